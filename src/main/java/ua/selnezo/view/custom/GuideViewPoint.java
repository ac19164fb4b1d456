/*
 * Draws an animated guide: a white line that grows from a start point toward an end point, then a
 * filled white circle that pops open at the line's end. animatePoints stores the points and starts
 * LineAnimation. Each frame of that animation recomputes lineEndX and lineEndY and invalidates,
 * and onDraw draws from those fields. When the line animation ends, its listener makes the circle
 * visible and starts CircleAnimation, whose frames grow circleRadius. The horizontal flag picks
 * which axis moves and setInverse picks the interpolation branch, so both must be set before the
 * line animation runs.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

public class GuideViewPoint extends View {
	
	final Paint circlePaint = new Paint();
	final Paint linePaint = new Paint();
	
	final int circleMaxRadius = (int)getResources().getDimension(2131165443);
	final int lineStrokeWidth = (int)getResources().getDimension(2131165442);
	
	Point startPoint;
	Point endPoint;
	/**
	 * These fields are written by the two animations on each frame and read by onDraw. lineEndX
	 * and lineEndY stay unchanged while endPoint is null.
	 */
	long circleRadius;
	long lineEndX;
	long lineEndY;
	long currentCoordinate;
	
	private boolean horizontal;
	private boolean inverse;
	boolean lineVisible;
	boolean circleVisible;
	
	AttributeSet attributes;
	LineAnimation lineAnimation;
	CircleAnimation circleAnimation;
	
	public GuideViewPoint(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		attributes = attrs;
		
		initPaints();
		// Both animations are built once here and reused by every animatePoints call.
		// circleAnimation is read only when the line animation ends, so creating it second is
		// enough.
		lineAnimation = new LineAnimation(this.getContext(), attributes);
		circleAnimation = new CircleAnimation(this.getContext(), attributes);
	}

	private void initPaints() {
		circlePaint.setDither(true);
		circlePaint.setAntiAlias(true);
				
		circlePaint.setColor(Color.WHITE);
		linePaint.setColor(Color.WHITE);
		
		circlePaint.setStyle(Style.FILL);
		linePaint.setStyle(Style.STROKE);
		
		linePaint.setStrokeWidth(lineStrokeWidth);
	}
	
	/**
	 * Returns the start and end coordinate of the moving axis: x values when horizontal, y values
	 * otherwise. It returns {0, 0} if either point is null.
	 */
	private int[] getPointsFromTo() {
		final int[] points = new int[2];
		
		if (startPoint != null && endPoint != null) {
			if (horizontal) {
				points[0] = startPoint.x;
				points[1] = endPoint.x;		
			}
			else {
				points[0] = startPoint.y;
				points[1] = endPoint.y;								
			}
		}
		
		return points;
	}
	
	public void animatePoints(Point start, Point end, boolean horizontal) {
		startPoint = start;		
		endPoint = end;
		this.horizontal = horizontal;
		lineVisible = true;
		// Hiding the circle and zeroing its radius makes a repeated call draw the line first,
		// without the previous circle.
		circleVisible = false;
		circleRadius = 0;
		this.startAnimation(lineAnimation);
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if(lineVisible) {
			if(startPoint != null) {
				canvas.drawLine(startPoint.x, startPoint.y, lineEndX, lineEndY, linePaint);
			}
		}
		
		if(circleVisible) {
			if(endPoint != null) {
				// The circle is centred at endPoint.x and the line's current end y. In the
				// horizontal case that y is endPoint.y; in the vertical case it reaches endPoint.y
				// when the line animation finishes.
				canvas.drawCircle(endPoint.x, lineEndY, circleRadius, circlePaint);
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, oldw, oldh);
	}
	
	public class LineAnimation extends Animation {
		
		public LineAnimation(Context context, AttributeSet attrs) {
            super(context, attrs);
            setDuration(300);
            setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// This calls the outer view's startAnimation, so the circle animation replaces
					// the finished line animation on this view. The line stays drawn because
					// lineVisible remains true.
					startAnimation(circleAnimation);
					circleVisible = true;
				}
			});
        }
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final boolean inverse = isInverse(GuideViewPoint.this);
			
			// Both branches move from points[0] toward points[1]; going from 100 to 40 at time
			// 0.5, each gives 70. The inverse branch truncates the offset before subtracting,
			// while the other branch truncates the sum.
			if(inverse) {
				currentCoordinate = (long) (interpolatedTime * (getPointsOf(GuideViewPoint.this)[0] - getPointsOf(GuideViewPoint.this)[1]));
				currentCoordinate = getPointsOf(GuideViewPoint.this)[0] - currentCoordinate;
			}
			else {
				currentCoordinate = (long) (getPointsOf(GuideViewPoint.this)[0] + (getPointsOf(GuideViewPoint.this)[1] - getPointsOf(GuideViewPoint.this)[0]) * interpolatedTime);
			}
			
			if(endPoint != null) {
				
				// When horizontal, only x moves and y is pinned to endPoint.y. When vertical, x is
				// pinned to endPoint.x and y moves.
				if(isHorizontal(GuideViewPoint.this)) {
					lineEndX = currentCoordinate;
					lineEndY = endPoint.y;
				}
				else {
					lineEndX = endPoint.x;
					lineEndY = currentCoordinate;					
				}
			}
			
			invalidate();
		}
	}
	
	public class CircleAnimation extends Animation {
        public CircleAnimation(Context context, AttributeSet attrs) {
        	super(context, attrs);
        	// The overshoot interpolator takes interpolatedTime briefly above 1, so the radius
        	// passes circleMaxRadius before settling at it.
        	setInterpolator(new OvershootInterpolator());
        	setDuration(300);
        }

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			circleRadius = (long) (circleMaxRadius * interpolatedTime);
			invalidate();
		}
	}
	
	/**
	 * These static accessors let the inner animations read the view's private flags and its point
	 * range.
	 */
	static boolean isInverse(GuideViewPoint gvp) {
		return gvp.inverse;
	}
	
	static boolean isHorizontal(GuideViewPoint gvp) {
		return gvp.horizontal;
	}
	
	static int[] getPointsOf(GuideViewPoint gvp) {
		return gvp.getPointsFromTo();
	}

	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}
}
