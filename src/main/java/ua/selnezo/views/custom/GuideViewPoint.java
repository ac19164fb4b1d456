/*
 * Animates a guide line from a start point toward a target, then grows a dot at the target.
 * drawLineFromTo stores both points and starts DrawLineAnimation. Each frame of that animation
 * moves one coordinate from the start value to the target's value and invalidates the view, and
 * onDraw draws the line from the start point to that moving end. When the line finishes,
 * DrawCircleAnimation grows the dot's radius with an overshoot. The animations and onDraw share
 * their state through the offset, radius and flag fields.
 */
package ua.selnezo.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import ua.selnezo.R;

public class GuideViewPoint extends View {

    /**
     * paint fills the anti-aliased dot; paint2 strokes the line at the lineWidth dimension.
     */
    final Paint paint = new Paint();
    final Paint paint2 = new Paint();

    /**
     * Both dimensions are read during field initialization and truncated to whole pixels.
     */
    final int radius = (int) getResources().getDimension(R.dimen.draw_circle_init_radius);
    final int lineWidth = (int) getResources().getDimension(R.dimen.draw_line_width);

    Point from;
    Point to;

    /**
     * offset is the moving coordinate, copied each frame into xOffset or yOffset as the line's
     * current end. yOffset also gives the dot's centre y.
     */
    long offset;
    long xOffset;
    long yOffset;
    long drawRadius;

    boolean drawCircle;
    boolean drawLine;

    private boolean inverse;

    private boolean xAxisMode;

    DrawLineAnimation drawLineAnimation;
    DrawCircleAnimation drawCircleAnimation;

    AttributeSet attributeSet;

    public GuideViewPoint(Context context) {
        super(context);
        initView();
        drawLineAnimation = new DrawLineAnimation(getContext(), null);
        drawCircleAnimation = new DrawCircleAnimation(getContext(), null);
    }

    public GuideViewPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributeSet = attrs;
        initView();
        drawLineAnimation = new DrawLineAnimation(getContext(), attributeSet);
        drawCircleAnimation = new DrawCircleAnimation(getContext(), attributeSet);
    }

    public GuideViewPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        drawLineAnimation = new DrawLineAnimation(getContext(), attrs);
        drawCircleAnimation = new DrawCircleAnimation(getContext(), attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(-2, -2, oldw, oldh);
    }

    /**
     * Clears the dot and its radius first, so a repeated call starts over with only a growing
     * line.
     */
    public void drawLineFromTo(Point from, Point to, boolean xAxis) {
        this.from = from;
        this.to = to;
        xAxisMode = xAxis;
        drawLine = true;
        drawCircle = false;
        drawRadius = 0;
        startAnimation(drawLineAnimation);
    }

    /**
     * Returns start and end along the chosen axis, or {0, 0} while either point is null. Example:
     * in y mode, from (50, 400) and to (50, 100) give {400, 100}.
     */
    private int[] getPointsFromTo() {
        int[] pointsFromTo = new int[2];
        if (from != null && to != null) {
            if (xAxisMode) {
                pointsFromTo[0] = from.x;
                pointsFromTo[1] = to.x;
            } else {
                pointsFromTo[0] = from.y;
                pointsFromTo[1] = to.y;
            }
        }
        return pointsFromTo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawLine) {
            if (from != null)
                canvas.drawLine(from.x, from.y, xOffset, yOffset, paint2);
        }
        if (drawCircle) {
            if (to != null) {
                // In y mode, yOffset equals to.y once the line ends, so the dot sits on the
                // target.
                canvas.drawCircle(to.x, yOffset, drawRadius, paint);
            }
        }
    }

    private void initView() {
        paint.setDither(true);
        paint.setAntiAlias(true);

        paint.setColor(Color.WHITE);
        paint2.setColor(Color.WHITE);

        paint.setStyle(Paint.Style.FILL);
        paint2.setStyle(Paint.Style.STROKE);

        paint2.setStrokeWidth(lineWidth);
    }

    public class DrawLineAnimation extends Animation {

        public DrawLineAnimation(Context context, AttributeSet attrs) {
            super(context, attrs);
            setDuration(300);
            setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dot starts only after the line has reached its target.
                    startAnimation(drawCircleAnimation);
                    drawCircle = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (inverse) {
                // Example with from.y=400 and to.y=100: inverse gives 400 at t=0, 250 at t=0.5 and
                // 100 at t=1.
                offset = (long) (interpolatedTime * (getPointsFromTo()[0] - getPointsFromTo()[1]));
                offset = getPointsFromTo()[0] - offset;
            } else
                offset = (long) (getPointsFromTo()[0] + (getPointsFromTo()[1] - getPointsFromTo()[0])
                        * interpolatedTime);
            // With no target, the offsets keep their earlier values.
            if (to != null) {
                if (xAxisMode) {
                    xOffset = offset;
                    yOffset = to.y;
                } else {
                    xOffset = to.x;
                    yOffset = offset;
                }
            }
            invalidate();
        }
    }

    public class DrawCircleAnimation extends Animation {
        public DrawCircleAnimation(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The overshoot interpolator runs past 1 before settling, so the dot briefly grows
            // beyond radius and ends at exactly radius.
            setInterpolator(new OvershootInterpolator());
            setDuration(300);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            drawRadius = (long) (radius * interpolatedTime);
            invalidate();
        }
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }
}
