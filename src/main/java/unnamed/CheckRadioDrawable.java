/*
 * Draws a radio-button indicator as a ring, with a filled inner dot when checked, and animates
 * between the two looks. onStateChange reads the checked flag and a color from the ColorStateList
 * and starts the animation when the checked flag flips. start() and tick() reschedule the updater
 * about every 16 ms through the overridden scheduleSelf, which sets running. tick() turns elapsed
 * uptime into progress in [0, 1]. draw() then picks drawChecked or drawUnchecked, and each of
 * those splits progress into two phases. Builder reads sizes, colors and duration from styled
 * attributes and passes them to the private constructor.
 */
package unnamed;

import com.rey.material.util.ColorUtil;
import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.rey.material.R;

public class CheckRadioDrawable extends Drawable implements Animatable
{
	private int strokeWidth;
	private int intrinsicWidth;
	private int intrinsicHeight;
	private int innerRadius;
	private int outerRadius;
	/**
	 * fromColor is the start of the color blend during an animation and toColor is the current
	 * state's color; both are 0 until onStateChange first runs.
	 */
	private int fromColor;
	private int toColor;
	private ColorStateList colorStates;

	private Paint paint;

	/**
	 * Set by scheduleSelf and cleared when tick reaches progress 1 or stop() is called; the draw
	 * methods use it to choose animated or static drawing.
	 */
	private boolean running = false;
	private boolean checked = false;
	private boolean animationLocked = false;
	private boolean animateOnChange = true;

	private final Runnable updater = new Runnable()
	{
		@Override
		public void run()
		{
			tick();
		}
	};

	private int duration;
	private long startTime;
	private float progress;

	/**
	 * Draws the check transition in two phases, so that progress 0 matches the static unchecked
	 * ring and progress 1 matches the static checked ring plus dot.
	 */
	private void drawChecked(Canvas canvas)
	{
		final float cx = getBounds().exactCenterX();
		final float cy = getBounds().exactCenterY();

		if (isRunning())
		{
			// s1 is the share of the animation spent filling the ring inward. With stroke 2, outer
			// 10, inner 5 it is 9 / (9 + 3) = 0.75.
			float s1 = (outerRadius - strokeWidth / 2f) / (outerRadius - strokeWidth / 2f + outerRadius - strokeWidth - innerRadius);
			if (progress < s1)
			{
				float p = progress / s1;
				// A stroke of width r1 - r2 centered at (r1 + r2) / 2 covers radii r2..r1. Here r1
				// goes 11→10 and r2 goes 9→0, so the ring thickens until it becomes a solid disc.
				float r1 = outerRadius + (strokeWidth / 2f) * (1 - p);
				float r2 = outerRadius - strokeWidth / 2f;
				r2 = r2 * (1 - p);

				paint.setColor(ColorUtil.getMiddleColor(fromColor, toColor, p));
				paint.setStrokeWidth(r1 - r2);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, (r1 + r2) / 2f, paint);
			}
			else
			{
				// Second phase: the fill shrinks from outerRadius - strokeWidth (8) to innerRadius
				// (5), and the ring's center moves from 9 to 10 to land on the static position.
				float p = (progress - s1) / (1 - s1);
				paint.setColor(toColor);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, (outerRadius - strokeWidth) * (1 - p) + innerRadius * p, paint);

				float r = outerRadius + (strokeWidth / 2f) * p;
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, r - strokeWidth / 2f, paint);
			}
		}
		else
		{
			// A STROKE circle of radius outerRadius spans outerRadius ± strokeWidth/2, which is
			// 9..11 in the example.
			paint.setColor(toColor);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(cx, cy, outerRadius, paint);

			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(cx, cy, innerRadius, paint);
		}
	}

	private void drawUnchecked(Canvas canvas)
	{
		final float cx = getBounds().exactCenterX();
		final float cy = getBounds().exactCenterY();

		if (isRunning())
		{
			// p1 splits the unchecked animation the other way round. With the same sizes, s1 = 3
			// and s2 = 9, so p1 = 0.25, and the dot grows back before the ring hollows out.
			float s1 = (outerRadius - strokeWidth) - innerRadius;
			float s2 = outerRadius - strokeWidth / 2f;
			float p1 = s1 / (s1 + s2);
			if (progress < p1)
			{
				// The fill grows from innerRadius to outerRadius - strokeWidth while the ring
				// center moves from 10 to 9, and the color blends over this phase.
				float p = progress / p1;
				float r = innerRadius * (1 - p) + (outerRadius - strokeWidth) * p;
				float r1 = outerRadius + (strokeWidth / 2f) * (1 - p);
				paint.setColor(ColorUtil.getMiddleColor(fromColor, toColor, p));
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx, cy, r, paint);

				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, r1 - strokeWidth / 2f, paint);
			}
			else
			{
				// The ring's inner edge r2 grows from 0 to 9 and its outer edge r1 from 10 to 11,
				// leaving the 9..11 band that the static unchecked ring uses.
				float p = (progress - p1) / (1 - p1);
				float r1 = outerRadius + (strokeWidth / 2f) * p;
				float r2 = outerRadius - strokeWidth / 2f;
				r2 = r2 * p;

				paint.setColor(toColor);
				paint.setStrokeWidth(r1 - r2);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, (r1 + r2) / 2f, paint);
			}
		}
		else
		{
			paint.setColor(toColor);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(cx, cy, outerRadius, paint);
		}
	}

	private void resetAnimation()
	{
		startTime = SystemClock.uptimeMillis();
		progress = 0;
	}

	private void tick()
	{
		long curTime = SystemClock.uptimeMillis();
		// Progress is elapsed time over duration, clamped to 1; for example, 200 ms into a 400 ms
		// animation gives 0.5.
		progress = Math.min(1, (float) (curTime - startTime) / (float) duration);

		if (progress == 1)
			running = false;

		// The updater is rescheduled only while running. invalidateSelf still runs on the last
		// tick so that the static frame gets drawn.
		if (isRunning())
		{
			long next = SystemClock.uptimeMillis() + 16;
			scheduleSelf(updater, next);
		}

		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (checked)
			drawChecked(canvas);
		else
			drawUnchecked(canvas);
	}

	/**
	 * Use to indicate whether or not start animation when the view's state has changed.
	 *
	 * @param animateOnChange True if you want to start animation whenever the view's state has changed, false otherwise.
	 */
	public void setAnimateOnChange(boolean animateOnChange)
	{
		this.animateOnChange = animateOnChange;
	}

	public void setAnimationLocked(boolean locked)
	{
		animationLocked = locked;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return intrinsicHeight;
	}

	@Override
	public int getIntrinsicWidth()
	{
		return intrinsicWidth;
	}

	@Override
	public int getMinimumHeight()
	{
		return intrinsicHeight;
	}

	@Override
	public int getMinimumWidth()
	{
		return intrinsicWidth;
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public boolean isRunning()
	{
		return running;
	}

	@Override
	public boolean isStateful()
	{
		return true;
	}

	/**
	 * Returns true when the checked flag or the color changed, so the caller redraws.
	 */
	@Override
	protected boolean onStateChange(int[] stateSet)
	{
		boolean checked = ViewUtil.hasState(stateSet, android.R.attr.state_checked);
		boolean redraw = false;
		// toColor is the fallback, so a state set that the list doesn't match keeps the current
		// color.
		int color = colorStates.getColorForState(stateSet, toColor);

		if (this.checked != checked)
		{
			this.checked = checked;

			// start() runs before the color update below on purpose. That makes isRunning() true
			// there, so the old toColor becomes fromColor and the new color fades in.
			if (!animationLocked && animateOnChange)
				start();

			redraw = true;
		}

		if (toColor != color)
		{
			// While idle, fromColor is set equal to the new color, so any later animation starts
			// from it without a blend.
			fromColor = isRunning() ? toColor : color;
			toColor = color;

			redraw = true;
		}
		else
		{
			if (!isRunning())
				fromColor = color;
		}

		return redraw;
	}

	/**
	 * Every scheduling of the updater, from start() or tick(), goes through this override, which
	 * is what marks the drawable as running.
	 */
	@Override
	public void scheduleSelf(Runnable what, long when)
	{
		running = true;

		super.scheduleSelf(what, when);
	}

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		paint.setColorFilter(cf);
	}

	@Override
	public void start()
	{
		// Resetting first makes startTime the reference for the progress that tick computes.
		resetAnimation();
		scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
		invalidateSelf();
	}

	@Override
	public void stop()
	{
		// The pending updater is removed and a redraw is requested, so the static look for the
		// current checked state appears.
		running = false;
		unscheduleSelf(updater);
		invalidateSelf();
	}

	private CheckRadioDrawable(
			int intrinsicWidth, int intrinsicHeight,
			int strokeWidth, ColorStateList strokeColors,
			int outerRadius, int innerRadius,
			int duration)
	{
		super();

		this.duration = duration;
		this.strokeWidth = strokeWidth;
		this.intrinsicWidth = intrinsicWidth;
		this.intrinsicHeight = intrinsicHeight;
		this.outerRadius = outerRadius;
		this.innerRadius = innerRadius;
		this.colorStates = strokeColors;

		// The Paint is shared by both draw paths, which set color, style and stroke width before
		// each circle.
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	/**
	 * Collects sizes, colors and duration for a CheckRadioDrawable; each setter returns the
	 * builder for chaining.
	 */
	public static class Builder
	{
		private int animDuration;
		private int strokeSize;
		private int width;
		private int height;
		private int radius;
		private int innerRadius;
		private ColorStateList strokeColor;

		public Builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
		{
			// The constructor's setter calls replace all six of these literals, with attribute
			// values or the dp fallbacks below.
			animDuration = 400;
			strokeSize = 4;
			width = height = 64;
			radius = 18;
			innerRadius = 10;

			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonDrawable, defStyleAttr, defStyleRes);

			setWidth(a.getDimensionPixelSize(R.styleable.RadioButtonDrawable_rbd_width, ThemeColors.dpToPx(context, 32)));
			setHeight(a.getDimensionPixelSize(R.styleable.RadioButtonDrawable_rbd_height, ThemeColors.dpToPx(context, 32)));
			setStrokeSize(a.getDimensionPixelSize(R.styleable.RadioButtonDrawable_rbd_strokeSize, ThemeColors.dpToPx(context, 2)));
			setRadius(a.getDimensionPixelSize(R.styleable.RadioButtonDrawable_rbd_radius, ThemeColors.dpToPx(context, 10)));
			setInnerRadius(a.getDimensionPixelSize(R.styleable.RadioButtonDrawable_rbd_innerRadius, ThemeColors.dpToPx(context, 5)));
			setStrokeColor(a.getColorStateList(R.styleable.RadioButtonDrawable_rbd_strokeColor));
			// If the attribute is absent, the duration defaults to the platform's medium animation
			// time.
			setAnimDuration(a.getInt(R.styleable.RadioButtonDrawable_rbd_animDuration, context.getResources().getInteger(android.R.integer.config_mediumAnimTime)));

			a.recycle();

			// Without an rbd_strokeColor attribute, the list maps unchecked to the theme's normal
			// control color and checked to its activated color, with black passed to ThemeColors
			// as the fallback.
			if (strokeColor == null)
			{
				int colorControlNormal = ThemeColors.getControlNormalColor(context, Color.BLACK);
				int colorControlActivated = ThemeColors.getControlActivatedColor(context, Color.BLACK);

				int[][] states = new int[][]{
						new int[]{-android.R.attr.state_checked},
						new int[]{android.R.attr.state_checked}
				};
				int[] colors = new int[]{
						colorControlNormal,
						colorControlActivated
				};

				setStrokeColor(new ColorStateList(states, colors));
			}
		}

		public Builder setAnimDuration(int val)
		{
			animDuration = val;
			return this;
		}

		public CheckRadioDrawable build()
		{
			// Covers a null passed to setStrokeColor after construction by falling back to a
			// black-only list.
			if (strokeColor == null)
				strokeColor = ColorStateList.valueOf(Color.BLACK);

			return new CheckRadioDrawable(width, height, strokeSize, strokeColor, radius, innerRadius, animDuration);
		}

		public Builder setHeight(int val)
		{
			height = val;
			return this;
		}

		public Builder setInnerRadius(int val)
		{
			innerRadius = val;
			return this;
		}

		public Builder setRadius(int val)
		{
			radius = val;
			return this;
		}

		public Builder setStrokeColor(ColorStateList val)
		{
			strokeColor = val;
			return this;
		}

		public Builder setStrokeSize(int val)
		{
			strokeSize = val;
			return this;

		}

		public Builder setWidth(int val)
		{
			width = val;
			return this;

		}
	}
}
