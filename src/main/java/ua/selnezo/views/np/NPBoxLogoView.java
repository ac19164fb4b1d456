/*
 * Draws and animates a logo made of a rounded square turned 45 degrees, with two vertical bars and
 * one horizontal bar laid over its centre. onMeasure fixes a square size and derives every target
 * width from its half-size. The start and finish methods build ValueAnimator chains whose update
 * listeners write boxWidth, lineWidth and horizontalLineWidth and request a redraw, and onDraw
 * reads those three fields on each frame. The post sequences also fade two title views out and
 * back in, keep the view disabled meanwhile, and pass control from one stage to the next through
 * end listeners. Dimension fields stay zero until the first measure pass, so animations started
 * before layout have nothing to grow to.
 */
package ua.selnezo.views.np;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.stanko.tools.DeviceInfo;
import com.stanko.tools.ResHelper;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ua.selnezo.R;

public class NPBoxLogoView extends View {

    /**
     * Anonymous Paint subclass whose initializer runs with the view's field initializers, after
     * the View constructor, so getResources() here resolves to the enclosing view; its colour is
     * replaced by parseAttributes on every constructor path.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Paint.Style.FILL);
            setColor(getResources().getColor(R.color.colorBrandBlue));
        }
    };
    /**
     * Fill for the rotated square; the white set here is replaced by the box colour read in
     * parseAttributes.
     */
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setColor(Color.WHITE);
            setStyle(Paint.Style.FILL);
        }
    };
    private int diameter;
    private float radius;
    private float roundRadius;
    /**
     * Half-sides of the square at the pulse stages, each a fraction of radius; for radius 180 they
     * are 0, 10, 22.5 and 36 pixels.
     */
    private float nullBoxWidth, firstBoxWidth, secondBoxWidth, thirdBoxWidth;
    /**
     * Full half-side of the square, radius / 2, which is 90 for radius 180.
     */
    private float originalBoxWidth;
    /**
     * Half-side that onDraw uses on the current frame; the animators overwrite it on every update.
     */
    private float boxWidth;
    /**
     * Full width of each bar, sqrt(2) * radius / 5, about 50.9 for radius 180.
     */
    private float originalLineWidth;
    /**
     * Current width of each vertical bar; every bar is drawn three times as tall as it is wide.
     */
    private float lineWidth;
    /**
     * Current height of the horizontal bar; onDraw caps its length at three times
     * originalLineWidth.
     */
    private float horizontalLineWidth;
    /**
     * Reused for every shape in onDraw, so drawing allocates no rectangles.
     */
    private RectF rectF = new RectF();

    /**
     * The other constructors delegate here, so colours are read from attributes on every
     * construction path.
     */
    public NPBoxLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    public NPBoxLogoView(Context context) {
        this(context, null);
    }

    public NPBoxLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read and the measure modes are ignored; the smaller side is kept so
        // the view is square and the logo fits both axes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (width < height) {
            size = width;
        } else {
            size = height;
        }

        diameter = size;

        // Every dimension below scales from radius, so the logo keeps its proportions at any size;
        // these values are recomputed only here.
        radius = diameter / 2.0f;
        nullBoxWidth = 0;
        firstBoxWidth = radius / 18;
        secondBoxWidth = radius / 8;
        thirdBoxWidth = radius / 5;
        originalBoxWidth = radius / 2f;
        originalLineWidth = (float) (Math.sqrt(2) * radius / 5);
        // Corners are one eighth of the full bar width, about 6.4 pixels for radius 180.
        roundRadius = originalLineWidth / 8;

        setMeasuredDimension(size, size);
    }

    /**
     * Accessors for the current and target dimensions; all of them return zero before the first
     * measure pass.
     */
    public int getDiameter() {
        return diameter;
    }

    public float getRadius() {
        return radius;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public float getBoxWidth() {
        return boxWidth;
    }

    public float getNullBoxWidth() {
        return nullBoxWidth;
    }

    public float getFirstBoxWidth() {
        return firstBoxWidth;
    }

    public float getSecondBoxWidth() {
        return secondBoxWidth;
    }

    public float getThirdBoxWidth() {
        return thirdBoxWidth;
    }

    public float getOriginalBoxWidth() {
        return originalBoxWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getHorizontalLineWidth() {
        return horizontalLineWidth;
    }

    public float getOriginalLineWidth() {
        return originalLineWidth;
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setBoxColor(int color) {
        boxPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save and restore limit the 45 degree turn to the square, so the bars are drawn upright.
        canvas.save();

        canvas.rotate(45f, radius, radius);

        // Square of half-side boxWidth around the centre, which after the turn shows as a diamond
        // whose tips lie boxWidth * sqrt(2) from the centre; the int casts truncate coordinates to
        // whole pixels.
        rectF.set(
                (int) (radius - boxWidth),
                (int) (radius - boxWidth),
                (int) (radius + boxWidth),
                (int) (radius + boxWidth)
        );
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, boxPaint);

        canvas.restore();

        // Left bar, lineWidth wide and 3 * lineWidth tall, ending half a bar width left of the
        // centre; with radius 180 and lineWidth 50.9 it spans x 103 to 154 and y 103 to 256.
        rectF.set(
                (int) (radius - lineWidth - lineWidth / 2),
                (int) (radius - lineWidth - lineWidth / 2),
                (int) (radius - lineWidth / 2),
                (int) (radius + lineWidth + lineWidth / 2)
        );
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, linePaint);

        // The right bar mirrors the left, leaving a gap of one lineWidth between them that the
        // horizontal bar crosses.
        rectF.set(
                (int) (radius + lineWidth / 2),
                (int) (radius - lineWidth - lineWidth / 2),
                (int) (radius + lineWidth + lineWidth / 2),
                (int) (radius + lineWidth + lineWidth / 2)
        );
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, linePaint);

        // radius appears on both sides, so this only compares horizontalLineWidth with
        // originalLineWidth. Below full width the bar is 3h long and h tall; at or above it, as
        // during an overshoot, the length stays 3 * originalLineWidth and only the height keeps
        // growing.
        if (radius + horizontalLineWidth + horizontalLineWidth / 2 < radius + originalLineWidth + originalLineWidth / 2) {
            rectF.set(
                    (int) (radius - horizontalLineWidth - horizontalLineWidth / 2),
                    (int) (radius - horizontalLineWidth / 2),
                    (int) (radius + horizontalLineWidth + horizontalLineWidth / 2),
                    (int) (radius + horizontalLineWidth / 2)
            );
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, linePaint);
        } else {
            rectF.set(
                    (int) (radius - originalLineWidth - originalLineWidth / 2),
                    (int) (radius - horizontalLineWidth / 2),
                    (int) (radius + originalLineWidth + originalLineWidth / 2),
                    (int) (radius + horizontalLineWidth / 2)
            );
            canvas.drawRoundRect(rectF, roundRadius, roundRadius, linePaint);
        }
    }

    /**
     * Repeats a 600 ms grow-and-shrink of the bare square between firstBoxWidth and thirdBoxWidth
     * until the cycle listener reports that it should finish; both listeners are dereferenced, so
     * neither may be null.
     */
    public void startCyclePulseAnimation(final Animator.AnimatorListener endAnimatorListener,
                                         final CycleAnimatorListener cycleAnimatorListener) {
        horizontalLineWidth = 0;
        lineWidth = 0;

        boxWidth = firstBoxWidth;

        final ValueAnimator fromFirstToThird = new ValueAnimator();
        fromFirstToThird.setFloatValues(0.0f, 1.0f);
        fromFirstToThird.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The default interpolator shapes this fraction; for radius 180 the half-side
                // moves from 10 to 36.
                boxWidth = firstBoxWidth + (animation.getAnimatedFraction()) * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fromFirstToThird.setDuration(300);

        final ValueAnimator fromThirdToFirst = new ValueAnimator();
        fromThirdToFirst.setFloatValues(0.0f, 1.0f);
        fromThirdToFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boxWidth = thirdBoxWidth - (animation.getAnimatedFraction()) * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fromThirdToFirst.setDuration(300);

        fromFirstToThird.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clears the initial 300 ms delay so every later cycle starts right after the
                // previous one ends.
                fromFirstToThird.setStartDelay(0);
                fromThirdToFirst.start();
            }
        });
        fromThirdToFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The cycle listener is told first, so calling setNeedFinish(true) inside its
                // onAnimationEnd ends the loop on this same cycle.
                cycleAnimatorListener.onAnimationEnd(animation);
                if (cycleAnimatorListener.isNeedFinish()) {
                    endAnimatorListener.onAnimationEnd(animation);
                    // With the update listeners gone, the two animators no longer write boxWidth
                    // or redraw if started again; their end listeners stay attached.
                    fromThirdToFirst.removeAllUpdateListeners();
                    fromFirstToThird.removeAllUpdateListeners();
                } else {
                    fromFirstToThird.start();
                }
            }
        });

        // Only the first cycle waits 300 ms before it starts.
        fromFirstToThird.setStartDelay(300);
        fromFirstToThird.start();

    }

    /**
     * Grows the square from nothing through three pulses, then opens the full logo. The steps are
     * 0 to first (400 ms), first to second and back, first to third and back (375 ms each), then
     * first to full size with the bars (400 ms), about 2.3 s in all. The caller's listener is
     * attached only to the last step.
     */
    public void startPulseAnimation(final Animator.AnimatorListener animatorListener) {
        horizontalLineWidth = 0;
        lineWidth = 0;

        boxWidth = 0;

        final ValueAnimator fromNullToFirst = new ValueAnimator();
        fromNullToFirst.setFloatValues(0.0f, 1.0f);
        fromNullToFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boxWidth = nullBoxWidth + (animation.getAnimatedFraction()) * (firstBoxWidth - nullBoxWidth);
                postInvalidate();
            }
        });
        fromNullToFirst.setDuration(400);
        // OvershootInterpolator pushes the fraction past 1 before settling, so the square briefly
        // exceeds firstBoxWidth.
        fromNullToFirst.setInterpolator(new OvershootInterpolator());

        final ValueAnimator fromFirstToSecond = new ValueAnimator();
        fromFirstToSecond.setFloatValues(0.0f, 1.0f);
        fromFirstToSecond.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boxWidth = firstBoxWidth + (animation.getAnimatedFraction()) * (secondBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fromFirstToSecond.setDuration(375);

        final ValueAnimator fromSecondToFirst = new ValueAnimator();
        fromSecondToFirst.setFloatValues(0.0f, 1.0f);
        fromSecondToFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boxWidth = secondBoxWidth - (animation.getAnimatedFraction()) * (secondBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fromSecondToFirst.setDuration(375);

        final ValueAnimator fromFirstToThird = new ValueAnimator();
        fromFirstToThird.setFloatValues(0.0f, 1.0f);
        fromFirstToThird.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boxWidth = firstBoxWidth + (animation.getAnimatedFraction()) * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fromFirstToThird.setDuration(375);

        final ValueAnimator fromThirdToFirst = new ValueAnimator();
        fromThirdToFirst.setFloatValues(0.0f, 1.0f);
        fromThirdToFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boxWidth = thirdBoxWidth - (animation.getAnimatedFraction()) * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fromThirdToFirst.setDuration(375);

        final ValueAnimator fromFirstToOriginal = new ValueAnimator();
        fromFirstToOriginal.setFloatValues(0.0f, 1.0f);
        fromFirstToOriginal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the overshoot interpolator this fraction can exceed 1, so every width
                // briefly passes its full value.
                float interpolatedTime = animation.getAnimatedFraction();

                boxWidth = firstBoxWidth + (originalBoxWidth - firstBoxWidth) * interpolatedTime;

                lineWidth = originalLineWidth * interpolatedTime;

                // The horizontal bar stays at zero for the first half and then grows twice as
                // fast: at fraction 0.75 it is half of originalLineWidth while the vertical bars
                // are at three quarters.
                if (interpolatedTime > 0.5f) {
                    horizontalLineWidth = (interpolatedTime - 0.5f) * 2 * originalLineWidth;
                }

                // Pins both bars to exactly full width on the final frame, whatever values the
                // interpolator produced before it.
                if (interpolatedTime == 1.0f) {
                    horizontalLineWidth = originalLineWidth;
                    lineWidth = originalLineWidth;
                }

                postInvalidate();
            }
        });
        fromFirstToOriginal.setDuration(400);
        fromFirstToOriginal.setInterpolator(new OvershootInterpolator());

        fromNullToFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each chaining listener removes itself once it has fired, so it cannot start the
                // next step a second time.
                animation.removeListener(this);
                fromFirstToSecond.start();
            }
        });
        fromFirstToSecond.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                fromSecondToFirst.start();
            }
        });
        fromSecondToFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                fromFirstToThird.start();

            }
        });
        fromFirstToThird.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                fromThirdToFirst.start();

            }
        });
        fromThirdToFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                fromFirstToOriginal.start();

            }
        });
        // This listener is not removed, and it receives the callbacks of the final step.
        fromFirstToOriginal.addListener(animatorListener);

        fromNullToFirst.start();
    }

    /**
     * Shows the full logo at once, without animating.
     */
    public void startStaticPulseAnimation() {
        horizontalLineWidth = originalLineWidth;
        lineWidth = originalLineWidth;

        boxWidth = originalBoxWidth;

        postInvalidate();
    }

    /**
     * Sets only the square to its smallest pulse size; the bar widths are left as they are.
     */
    public void setFirstBoxWidth() {
        boxWidth = firstBoxWidth;
        postInvalidate();
    }

    /**
     * Opens the logo from the small bare square to full size after a 300 ms delay, over 300 ms
     * with overshoot; the bars are zeroed first so the expand starts without them.
     */
    public void startExpandAnimation(final Animator.AnimatorListener animatorListener) {
        horizontalLineWidth = 0;
        lineWidth = 0;
        setFirstBoxWidth();

        final ValueAnimator fromFirstToOriginal = new ValueAnimator();
        fromFirstToOriginal.setFloatValues(0.0f, 1.0f);
        fromFirstToOriginal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = animation.getAnimatedFraction();

                boxWidth = firstBoxWidth + (originalBoxWidth - firstBoxWidth) * interpolatedTime;

                lineWidth = originalLineWidth * interpolatedTime;

                if (interpolatedTime > 0.5f) {
                    horizontalLineWidth = (interpolatedTime - 0.5f) * 2 * originalLineWidth;
                }

                if (interpolatedTime == 1.0f) {
                    horizontalLineWidth = originalLineWidth;
                    lineWidth = originalLineWidth;
                }

                postInvalidate();
            }
        });
        fromFirstToOriginal.setDuration(300);
        fromFirstToOriginal.setStartDelay(300);
        fromFirstToOriginal.setInterpolator(new OvershootInterpolator());

        fromFirstToOriginal.addListener(animatorListener);

        fromFirstToOriginal.start();

    }

    /**
     * Starts the post sequence. It disables the view and lifts and fades both titles for 400 ms,
     * then collapses the logo and replays startPulseAnimation. Finally it brings the titles back
     * and enables the view again.
     */
    public void startPostAnimation(
            final View titleLeft, final View titleRight, final float titleHeight, final int birthdayTitleWidth
    ) {
        setEnabled(false);

        Interpolator anticipateInterpolator = new AnticipateInterpolator();
        // The left title rises 5 dp further than the right one.
        titleLeft.animate()
                .setDuration(400)
                .alpha(0)
                .setInterpolator(anticipateInterpolator)
                .translationY(-titleHeight / 2 - DeviceInfo.dp2px(5f));
        // Only the right title carries the listener that continues the chain; both title
        // animations start together with the same 400 ms duration.
        titleRight.animate()
                .setDuration(400)
                .alpha(0)
                .translationY(-titleHeight / 2)
                .setInterpolator(anticipateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        startPostCollapseAnimation(titleLeft, titleRight, titleHeight, birthdayTitleWidth);
                    }
                });
    }

    /**
     * Replays the whole pulse sequence from an empty square. When its final step ends, it returns
     * both titles to full opacity and zero offset with overshoot, and the view is enabled again
     * only when the right title's animation ends.
     */
    public void startPostExpandAnimation(final View titleLeft, final View titleRight,
                                         float titleHeight, int birthdayTitleWidth) {
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);

                setEnabled(true);
            }
        };

        Interpolator overshootInterpolator = new OvershootInterpolator();
        startPulseAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                titleLeft.animate()
                        .setDuration(400)
                        .alpha(1)
                        .setInterpolator(overshootInterpolator)
                        .translationY(0);
                titleRight.animate()
                        .setDuration(400)
                        .alpha(1)
                        .translationY(0)
                        .setInterpolator(overshootInterpolator)
                        .setListener(animatorListenerAdapter);
            }
        });

    }

    /**
     * Shrinks the whole logo to nothing over 400 ms on an anticipate curve, then hands over to
     * startPostExpandAnimation.
     */
    private void startPostCollapseAnimation(final View titleLeft, final View titleRight,
                                            final float titleHeight, final int birthdayTitleWidth) {
        final ValueAnimator fromOriginalToFirst = new ValueAnimator();
        fromOriginalToFirst.setFloatValues(0.0f, 1.0f);
        fromOriginalToFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = animation.getAnimatedFraction();

                // AnticipateInterpolator first yields negative fractions, so the square and bars
                // briefly grow past full size before shrinking.
                boxWidth = originalBoxWidth - (originalBoxWidth) * interpolatedTime;

                lineWidth = originalLineWidth - (originalLineWidth) * interpolatedTime;

                // The horizontal bar shrinks twice as fast and is near zero by the midpoint; later
                // frames leave it at its last value until the final frame sets it to 0.
                if (interpolatedTime < 0.5f) {
                    horizontalLineWidth = originalLineWidth - 2 * interpolatedTime * originalLineWidth;
                }

                if (interpolatedTime == 1.0f) {
                    horizontalLineWidth = 0;
                    lineWidth = 0;
                }

                postInvalidate();
            }
        });
        fromOriginalToFirst.setDuration(400);
        fromOriginalToFirst.setInterpolator(new AnticipateInterpolator());

        fromOriginalToFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                startPostExpandAnimation(titleLeft, titleRight, titleHeight, birthdayTitleWidth);
            }
        });

        fromOriginalToFirst.start();
    }

    /**
     * Reopens the logo from zero to full size over 400 ms with overshoot, then returns the titles.
     * Meant to follow startCoolPostAnimation, whose collapse leaves horizontalLineWidth at 0; this
     * animator relies on that value through its first half instead of resetting it.
     */
    public void finishCoolPostAnimation(final View titleLeft, final View titleRight,
                                        final float titleHeight, final int birthdayTitleWidth) {
        final ValueAnimator fromFirstToOriginal = new ValueAnimator();
        fromFirstToOriginal.setFloatValues(0.0f, 1.0f);
        fromFirstToOriginal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = animation.getAnimatedFraction();

                // nullBoxWidth is 0, so the half-side runs from 0 to originalBoxWidth.
                boxWidth = nullBoxWidth + originalBoxWidth * interpolatedTime;

                lineWidth = originalLineWidth * interpolatedTime;

                if (interpolatedTime > 0.5f) {
                    horizontalLineWidth = (interpolatedTime - 0.5f) * 2 * originalLineWidth;
                }

                if (interpolatedTime == 1.0f) {
                    horizontalLineWidth = originalLineWidth;
                    lineWidth = originalLineWidth;
                }

                postInvalidate();
            }
        });
        fromFirstToOriginal.setDuration(400);
        fromFirstToOriginal.setInterpolator(new OvershootInterpolator());

        fromFirstToOriginal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                startCoolPostShowAnimation(titleLeft, titleRight, titleHeight, birthdayTitleWidth);
            }
        });

        fromFirstToOriginal.start();
    }


    /**
     * Starts the first half of the alternative sequence. It disables the view, lifts and fades the
     * titles with AntiAnticipateInterpolator and collapses the logo, then sets the GIF drawable on
     * gifImageView. The view stays disabled until finishCoolPostAnimation completes.
     */
    public void startCoolPostAnimation(final View titleLeft, final View titleRight, final float titleHeight,
                                       final int birthdayTitleWidth, final GifImageView gifImageView,
                                       final GifDrawable gifDrawable) {
        setEnabled(false);

        Interpolator anticipateInterpolator = new AntiAnticipateInterpolator();

        titleLeft.animate()
                .setDuration(400)
                .alpha(0)
                .translationY(-titleHeight / 2 - DeviceInfo.dp2px(5f))
                .setInterpolator(anticipateInterpolator);

        titleRight.animate()
                .setDuration(400)
                .alpha(0)
                .translationY(-titleHeight / 2)
                .setInterpolator(anticipateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        startCoolPostCollapseAnimation(gifImageView, gifDrawable);
                    }
                });
    }

    /**
     * Same collapse curve as startPostCollapseAnimation, but it ends by showing the GIF instead of
     * replaying the pulse.
     */
    private void startCoolPostCollapseAnimation(final GifImageView gifImageView, final GifDrawable gifDrawable) {
        final ValueAnimator fromOriginalToFirst = new ValueAnimator();
        fromOriginalToFirst.setFloatValues(0.0f, 1.0f);
        fromOriginalToFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = animation.getAnimatedFraction();

                boxWidth = originalBoxWidth - (originalBoxWidth) * interpolatedTime;

                lineWidth = originalLineWidth - (originalLineWidth) * interpolatedTime;

                if (interpolatedTime < 0.5f) {
                    horizontalLineWidth = originalLineWidth - 2 * interpolatedTime * originalLineWidth;
                }

                if (interpolatedTime == 1.0f) {
                    horizontalLineWidth = 0;
                    lineWidth = 0;
                }

                postInvalidate();
            }
        });
        fromOriginalToFirst.setDuration(400);
        fromOriginalToFirst.setInterpolator(new AnticipateInterpolator());

        fromOriginalToFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                // Runs from the end callback, so the GIF appears only once the logo has shrunk to
                // nothing.
                gifImageView.setImageDrawable(gifDrawable);
            }
        });

        fromOriginalToFirst.start();
    }

    /**
     * Brings both titles back to full opacity and zero offset over 400 ms with overshoot, and
     * re-enables the view when the right title finishes.
     */
    private void startCoolPostShowAnimation(final View titleLeft, final View titleRight,
                                            float titleHeight, int birthdayTitleWidth) {
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);

                setEnabled(true);
            }
        };

        Interpolator overshootInterpolator = new OvershootInterpolator();
        titleLeft.animate()
                .setDuration(400)
                .alpha(1)
                .setInterpolator(overshootInterpolator)
                .translationY(0);
        // A view's property animator keeps its listener for later animations, so setting this one
        // replaces the listener that started the collapse.
        titleRight.animate()
                .setDuration(400)
                .alpha(1)
                .translationY(0)
                .setInterpolator(overshootInterpolator)
                .setListener(animatorListenerAdapter);
    }

    /**
     * Index 0 is the line colour and index 1 the box colour, in the order of the NPBoxLogoView
     * styleable; each one falls back to a brand colour when neither the attribute set nor the
     * theme supplies a value.
     */
    private void parseAttributes(AttributeSet attributes) {

        TypedArray attr = getContext().obtainStyledAttributes(attributes, R.styleable.NPBoxLogoView);
        setLineColor(attr.getColor(0, ResHelper.getColor(R.color.colorBrandBlue)));
        setBoxColor(attr.getColor(1, ResHelper.getColor(R.color.colorBrandYellow)));

        // Recycled once both colours are read; the typed array must not be used after this.
        attr.recycle();
        requestLayout();
    }

    /**
     * Curve t*t*(6t - 5), the anticipate shape with a tension of 5 instead of the platform default
     * of 2. It is 0 at t=0 and 1 at t=1, but dips to about -0.51 near t=0.56, so the titles first
     * move well past their start in the opposite direction before travelling to their target.
     */
    private class AntiAnticipateInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return input * input * (6 * input - 5);
        }
    }
    /**
     * Passed to startCyclePulseAnimation, which calls its onAnimationEnd after each shrink and
     * then reads isNeedFinish; setting the flag to true, even from inside that callback, stops the
     * loop after the current cycle.
     */
    public static class CycleAnimatorListener extends AnimatorListenerAdapter {
        private boolean mNeedFinish;

        public boolean isNeedFinish() {
            return mNeedFinish;
        }

        public void setNeedFinish(boolean needFinish) {
            mNeedFinish = needFinish;
        }
    }
}
