/*
 * Draws a square logo: a filled rounded square rotated 45 degrees about the centre, with two
 * vertical bars and one horizontal bar painted over it in the line colour. Every size comes from
 * the radius worked out in onMeasure, and the animation methods change only the shared fields
 * boxWidth, lineWidth and horizontalLineWidth, calling postInvalidate so that onDraw repaints from
 * them. The public entry points chain animators through end listeners. hideViewsThenAnimateIn
 * fades two views out, collapses the logo, plays playSequence and fades the views back in.
 * transitionBoxesFirstAndThenSetImageBackgroundInViews fades the views out, collapses the logo and
 * swaps a GifImageView drawable. expandBoxes grows the logo and then fades the views in. Every
 * size field stays 0 until the first measure pass, so an animation started before layout draws
 * nothing.
 */
package ua.selnezo.view.np;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ua.selnezo.R;

import unnamed.ResourceStrings;
import unnamed.VersionUtils;

public class NPBoxLogoView extends View {
    /**
     * Half of the measured square side, and the centre coordinate on both axes; for a 180 px view
     * it is 90.
     */
    private float radius;
    private int diameter;
    private float lineWidth;
    /**
     * Full bar width, radius·√2/5; for radius 90 it is about 25.46. The expanding animations stop
     * at this value and the collapsing ones start from it.
     */
    private float originalLineWidth;
    /**
     * Height of the horizontal bar; onDraw limits its drawn length to the length of the vertical
     * bars.
     */
    private float horizontalLineWidth;
    /**
     * Half the side of the rotated square, so the square spans radius ± boxWidth before rotation.
     */
    private float boxWidth;
    private float originalBoxWidth;
    private float firstBoxWidth;
    private float secondBoxWidth;
    private float thirdBoxWidth;
    /**
     * Set to 0 in onMeasure; the starting width for playSequence and expandBoxes.
     */
    private float nullBoxWidth;
    /**
     * Corner radius of the bars; the rotated square uses three times this value.
     */
    private float roundRadius;

    /**
     * getResources() in this initializer belongs to the enclosing view, which can be used here
     * because field initializers run after the View super constructor. readAttributes replaces
     * this colour right after.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setStyle(Style.FILL);
            setColor(getResources().getColor(2131100346));
        }
    };

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            setDither(true);
            setAntiAlias(true);
            setColor(Color.WHITE);
            setStyle(Style.FILL);
        }
    };

    /**
     * A single rectangle reused for every shape in onDraw, so drawing a frame allocates nothing.
     */
    private RectF boxRect = new RectF();

    public NPBoxLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPBoxLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // Keeps onDraw switched on for this view.
        setWillNotDraw(false);
    }

    private void readAttributes(AttributeSet attrs) {
        // Colours from the layout attributes override the paint defaults, with ResourceStrings
        // colours as the fallbacks; the TypedArray must be recycled once both values are read.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NPBoxLogoView);
        setLineColor(typedArray.getColor(R.styleable.NPBoxLogoView_lineColor, ResourceStrings.getColor(2131100346)));
        setBoxColor(typedArray.getColor(R.styleable.NPBoxLogoView_boxColor, ResourceStrings.getColor(2131101024)));

        typedArray.recycle();
        requestLayout();
    }

    /**
     * Grows the logo from nothing to full size in 400 ms and then calls fadeInViews, which brings
     * the two views back to full alpha and their resting position and enables this view again.
     */
    public void expandBoxes(final View firstView, final View secondView, final float offset, final int duration) {
        final ValueAnimator boxAnimator = new ValueAnimator();
        boxAnimator.setFloatValues(0, 1);
        boxAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                // nullBoxWidth is 0 after measuring, so at fraction 0.5 with radius 90 this gives
                // 22.5, half of originalBoxWidth. Under the overshoot interpolator the fraction
                // briefly passes 1, so the square grows past full size before it settles.
                boxWidth = nullBoxWidth + animatedValue * originalBoxWidth;
                lineWidth = animatedValue * originalLineWidth;
                // The horizontal bar begins only in the second half. At fraction 0.75 it is
                // (0.25)·2·L = 0.5L, while the vertical bars are already 0.75L.
                if (animatedValue > 0.5f) {
                    horizontalLineWidth = (animatedValue - 0.5f) * 2 * originalLineWidth;
                }
                // The overshoot interpolator returns exactly 1 on the last frame, so both bar
                // widths settle at their full value.
                if (animatedValue == 1) {
                    horizontalLineWidth = originalLineWidth;
                    lineWidth = originalLineWidth;
                }
                postInvalidate();
            }
        });
        boxAnimator.setDuration(400);
        boxAnimator.setInterpolator(new OvershootInterpolator());
        boxAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                // Only the first end of this animator moves on to the fade-in, because the
                // listener removes itself.
                fadeInViews(firstView, secondView, offset, duration);
            }
        });
        boxAnimator.start();
    }

    /**
     * Fades out the given views, collapses the logo and then sets the given
     * drawable on the image view.
     *
     * @param view       First view to hide.
     * @param otherView  Second view to hide.
     * @param offset     Transition distance.
     * @param imageView  Image view to replace content for.
     * @param background New image view content.
     */
    public void transitionBoxesFirstAndThenSetImageBackgroundInViews(View view,
                                                                     View otherView,
                                                                     float offset,
                                                                     int duration,
                                                                     final GifImageView imageView,
                                                                     final GifDrawable background) {
        // Disables this view until a later chain calls setEnabled(true). Both views fade out over
        // 400 ms; the first also rises by an extra VersionUtils.dpToPx(5f).
        this.setEnabled(false);
        // The pulse curve dips below 0 before rising to 1, so the views first move downward: at
        // fraction 5/9 it is about -0.51, putting translationY near +offset/4.
        final PulseInterpolator interpolator = new PulseInterpolator();
        view.animate()
                .setDuration(400)
                .alpha(0)
                .translationY(-offset / 2 - VersionUtils.dpToPx(5f))
                .setInterpolator(interpolator);
        // Only the second view carries the end listener. Both fades last 400 ms, so the logo
        // starts collapsing when the pair finishes.
        otherView.animate()
                .setDuration(400)
                .alpha(0)
                .translationY(-offset / 2)
                .setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        animateImageChange(imageView, background);
                    }
                });
    }

    /**
     * Plays six chained animators that set boxWidth, in this order: 0 → first (400 ms, overshoot),
     * first → second, second → first, first → third, third → first (375 ms each), then first →
     * full size with the bars growing (400 ms, overshoot). That is about 2300 ms in all.
     */
    public void playSequence(AnimatorListener listener) {
        // Bars start hidden and the square starts empty; only the last step draws the bars again.
        lineWidth = 0;
        horizontalLineWidth = 0;
        boxWidth = 0;
        ValueAnimator firstAnimator = new ValueAnimator();
        firstAnimator.setFloatValues(0, 1);
        firstAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                // With radius 90, this step ends at 5 px and the next peaks at 11.25 px; the
                // fourth peaks at 18 px.
                boxWidth = nullBoxWidth + animatedValue * (firstBoxWidth - nullBoxWidth);
                postInvalidate();
            }
        });
        firstAnimator.setDuration(400);
        firstAnimator.setInterpolator(new OvershootInterpolator());
        final ValueAnimator secondAnimator = new ValueAnimator();
        secondAnimator.setFloatValues(0, 1);
        secondAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = firstBoxWidth + animatedValue * (secondBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        // Steps two to five set no interpolator, so they use the ValueAnimator default.
        secondAnimator.setDuration(375);
        final ValueAnimator thirdAnimator = new ValueAnimator();
        thirdAnimator.setFloatValues(0, 1);
        thirdAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = secondBoxWidth - animatedValue * (secondBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        thirdAnimator.setDuration(375);
        final ValueAnimator fourthAnimator = new ValueAnimator();
        fourthAnimator.setFloatValues(0, 1);
        fourthAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = firstBoxWidth + animatedValue * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fourthAnimator.setDuration(375);
        final ValueAnimator fifthAnimator = new ValueAnimator();
        fifthAnimator.setFloatValues(0, 1);
        fifthAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = thirdBoxWidth - animatedValue * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        fifthAnimator.setDuration(375);
        final ValueAnimator sixthAnimator = new ValueAnimator();
        sixthAnimator.setFloatValues(0, 1);
        sixthAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = firstBoxWidth + animatedValue * (originalBoxWidth - firstBoxWidth);
                lineWidth = animatedValue * originalLineWidth;
                if (animatedValue > 0.5f) {
                    horizontalLineWidth = (animatedValue - 0.5f) * 2 * originalLineWidth;
                }
                if (animatedValue == 1) {
                    horizontalLineWidth = originalLineWidth;
                    lineWidth = originalLineWidth;
                }
                postInvalidate();
            }
        });
        sixthAnimator.setDuration(400);
        sixthAnimator.setInterpolator(new OvershootInterpolator());
        // Each end listener removes itself and starts the next step, so one call to playSequence
        // runs the chain once, in order.
        firstAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                secondAnimator.start();
            }
        });
        secondAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                thirdAnimator.start();
            }
        });
        thirdAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                fourthAnimator.start();
            }
        });
        fourthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                fifthAnimator.start();
            }
        });
        fifthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                sixthAnimator.start();
            }
        });
        // The caller's listener is attached to the last step only, so its onAnimationEnd fires
        // once the whole sequence is done.
        sixthAnimator.addListener(listener);
        firstAnimator.start();
    }

    public int getDiameter() {
        return diameter;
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

    public float getBoxWidth() {
        return boxWidth;
    }

    public float getOriginalBoxWidth() {
        return originalBoxWidth;
    }

    public float getNullBoxWidth() {
        return nullBoxWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getOriginalLineWidth() {
        return originalLineWidth;
    }

    public float getHorizontalLineWidth() {
        return horizontalLineWidth;
    }

    public float getRadius() {
        return radius;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    /**
     * Puts the square back to its small resting size without animating the bars.
     */
    public void resetBoxWidth() {
        boxWidth = firstBoxWidth;
        postInvalidate();
    }

    /**
     * animateBoxesLoop calls onAnimationEnd on this listener after each pulse and then reads
     * isFinished, so a subclass can call setFinished(true) there to stop the loop after the
     * current pulse.
     */
    public abstract static class FinishFlagListener extends AnimatorListenerAdapter {
        private boolean finished;

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    private class PulseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float x) {
            // 6x³ − 5x² maps 0 to 0 and 1 to 1; at 0.5 it gives −0.5.
            return (6 * x * x * x) - (5 * x * x);
        }
    }

    /**
     * Pulses the square between firstBoxWidth and thirdBoxWidth, 300 ms each way, until
     * loopFinishListener reports finished. Each pulse ends back at firstBoxWidth, so the loop
     * always stops at the resting size.
     */
    public void animateBoxesLoop(final AnimatorListener simpleListener, final FinishFlagListener loopFinishListener) {
        lineWidth = 0;
        horizontalLineWidth = 0;
        boxWidth = firstBoxWidth;
        final ValueAnimator firstAnimator = new ValueAnimator();
        firstAnimator.setFloatValues(0, 1);
        firstAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = firstBoxWidth + animatedValue * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        firstAnimator.setDuration(300);
        final ValueAnimator secondAnimator = new ValueAnimator();
        secondAnimator.setFloatValues(0, 1);
        secondAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = thirdBoxWidth - animatedValue * (thirdBoxWidth - firstBoxWidth);
                postInvalidate();
            }
        });
        secondAnimator.setDuration(300);
        firstAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The 300 ms start delay applies only to the first pulse; clearing it here makes
                // later pulses follow with no gap.
                firstAnimator.setStartDelay(0);
                secondAnimator.start();
            }
        });
        secondAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is read straight after the listener's callback, so setting it inside
                // that callback takes effect at once.
                loopFinishListener.onAnimationEnd(animation);
                if (loopFinishListener.isFinished()) {
                    simpleListener.onAnimationEnd(animation);
                    // With the update listeners removed, the animators no longer change boxWidth
                    // if they run again.
                    secondAnimator.removeAllUpdateListeners();
                    firstAnimator.removeAllUpdateListeners();
                } else {
                    firstAnimator.start();
                }
            }
        });
        firstAnimator.setStartDelay(300);
        firstAnimator.start();
    }

    public void setBoxColor(int color) {
        this.boxPaint.setColor(color);
    }

    public void setLineColor(int color) {
        this.linePaint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the smaller of the two spec sizes whatever the spec modes are, and measures as a
        // square of that side.
        int size = width < height ? width : height;
        this.diameter = size;
        this.radius = (float) size / 2;
        this.nullBoxWidth = 0;
        // With radius 90 the box widths are 5, 11.25, 18 and 45 px, in rising order, which the
        // pulse and sequence steps rely on.
        this.firstBoxWidth = radius / 18;
        this.secondBoxWidth = radius / 8;
        this.thirdBoxWidth = radius / 5;
        this.originalBoxWidth = radius / 2;
        // L = radius·√2/5, so the outer bar corners at (radius ± 1.5L, radius ± 1.5L) lie
        // 0.6·radius from the centre.
        this.originalLineWidth = (float) (radius * Math.sqrt(2) / 5);
        this.roundRadius = originalLineWidth / 8;
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Only the square is rotated; restore() below returns the bars to an upright canvas.
        canvas.rotate(45, radius, radius);
        // Coordinates are truncated to int, so sizes snap to whole pixels.
        boxRect.set((int) (radius - boxWidth),
                (int) (radius - boxWidth),
                (int) (radius + boxWidth),
                (int) (radius + boxWidth));
        canvas.drawRoundRect(boxRect, roundRadius * 3, roundRadius * 3, boxPaint);
        canvas.restore();
        // Left bar, L wide and 3L tall, from radius − 1.5L to radius − 0.5L. The right bar mirrors
        // it, leaving a gap L wide in the middle.
        boxRect.set((int) (radius - lineWidth - lineWidth / 2),
                (int) (radius - lineWidth - lineWidth / 2),
                (int) (radius - lineWidth / 2),
                (int) (radius + lineWidth + lineWidth / 2));
        canvas.drawRoundRect(boxRect, roundRadius, roundRadius, linePaint);
        boxRect.set((int) (radius + lineWidth / 2),
                (int) (radius - lineWidth - lineWidth / 2),
                (int) (radius + lineWidth + lineWidth / 2),
                (int) (radius + lineWidth + lineWidth / 2));
        canvas.drawRoundRect(boxRect, roundRadius, roundRadius, linePaint);
        // Same as horizontalLineWidth < lineWidth's full value. Below it, the horizontal bar is 3H
        // long; once H reaches L, for example during an overshoot, its length is held at 3L to
        // match the vertical bars while its height keeps growing.
        if (radius + horizontalLineWidth + horizontalLineWidth / 2 < radius + originalLineWidth + originalLineWidth / 2) {
            boxRect.set((int) (radius - horizontalLineWidth - horizontalLineWidth / 2),
                    (int) (radius - horizontalLineWidth / 2),
                    (int) (radius + horizontalLineWidth + horizontalLineWidth / 2),
                    (int) (radius + horizontalLineWidth / 2));
            canvas.drawRoundRect(boxRect, roundRadius, roundRadius, linePaint);
        } else {
            boxRect.set((int) (radius - originalLineWidth - originalLineWidth / 2),
                    (int) (radius - horizontalLineWidth / 2),
                    (int) (radius + originalLineWidth + originalLineWidth / 2),
                    (int) (radius + horizontalLineWidth / 2));
            canvas.drawRoundRect(boxRect, roundRadius, roundRadius, linePaint);
        }
    }

    /**
     * Collapses the logo, then sets the given drawable on the image view.
     *
     * @param imageView  Image view to replace content for.
     * @param background GifDrawable object.
     */
    private void animateImageChange(final GifImageView imageView, final GifDrawable background) {
        final ValueAnimator boxAnimator = new ValueAnimator();
        boxAnimator.setFloatValues(0, 1);
        boxAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                // Runs the expansion in reverse. The anticipate interpolator first gives a
                // negative fraction, so the square and bars briefly grow before they shrink.
                boxWidth = originalBoxWidth - animatedValue * originalBoxWidth;
                lineWidth = originalLineWidth - animatedValue * originalLineWidth;
                // The horizontal bar shrinks twice as fast and reaches 0 at fraction 0.5; at 0.25
                // it is 0.5L.
                if (animatedValue < 0.5f) {
                    horizontalLineWidth = originalLineWidth - 2 * animatedValue * originalLineWidth;
                }
                // The last frame zeroes both bar widths, whatever the earlier frames left.
                if (animatedValue == 1) {
                    horizontalLineWidth = 0;
                    lineWidth = 0;
                }
                postInvalidate();
            }
        });
        boxAnimator.setDuration(400);
        boxAnimator.setInterpolator(new AnticipateInterpolator());
        boxAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                // The image is replaced only after the logo has fully collapsed.
                imageView.setImageDrawable(background);
            }
        });
        boxAnimator.start();
    }

    /**
     * Fade in the given views.
     *
     * @param firstView  First view.
     * @param secondView Second view.
     */
    private void fadeInViews(View firstView, View secondView, float offset, int duration) {
        // Re-enables this view when the second view's fade-in ends; both fades last 400 ms.
        final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                setEnabled(true);
            }
        };
        final OvershootInterpolator interpolator = new OvershootInterpolator();
        firstView.animate()
                .setDuration(400)
                .alpha(1)
                .setInterpolator(interpolator)
                .translationY(0);
        secondView.animate()
                .setDuration(400)
                .alpha(1)
                .translationY(0)
                .setInterpolator(interpolator)
                .setListener(listener);
    }

    /**
     * Collapses the logo, then plays the reveal sequence for the given views.
     *
     * @param firstView  First view.
     * @param secondView Second view.
     */
    private void animateBoxesIn(final View firstView, final View secondView, final float offset, final int duration) {
        // Collapses the logo exactly as animateImageChange does, then calls revealViews to replay
        // the full sequence before the views fade back in.
        final ValueAnimator boxAnimator = new ValueAnimator();
        boxAnimator.setFloatValues(0, 1);
        boxAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = originalBoxWidth - animatedValue * originalBoxWidth;
                lineWidth = originalLineWidth - animatedValue * originalLineWidth;
                if (animatedValue < 0.5f) {
                    horizontalLineWidth = originalLineWidth - 2 * animatedValue * originalLineWidth;
                }
                if (animatedValue == 1) {
                    horizontalLineWidth = 0;
                    lineWidth = 0;
                }
                postInvalidate();
            }
        });
        boxAnimator.setDuration(400);
        boxAnimator.setInterpolator(new AnticipateInterpolator());
        boxAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                revealViews(firstView, secondView, offset, duration);
            }
        });
        boxAnimator.start();
    }

    /**
     * Jumps straight to the fully expanded state, with both bars and the square at full size.
     */
    public void resetToOriginal() {
        lineWidth = originalLineWidth;
        horizontalLineWidth = originalLineWidth;
        boxWidth = originalBoxWidth;
        postInvalidate();
    }

    /**
     * Starts the full hide-and-reveal chain: fade out (400 ms), collapse (400 ms), playSequence
     * (about 2300 ms), then fade in (400 ms). This view stays disabled until the fade-in ends.
     */
    public void hideViewsThenAnimateIn(final View view, final View otherView, final float offset, final int duration) {
        this.setEnabled(false);
        // The anticipate curve makes the views dip slightly before they rise and fade out.
        final AnticipateInterpolator interpolator = new AnticipateInterpolator();
        view.animate()
                .setDuration(400)
                .alpha(0)
                .setInterpolator(interpolator)
                .translationY(-offset / 2 - VersionUtils.dpToPx(5f));
        otherView.animate()
                .setDuration(400)
                .alpha(0)
                .translationY(-offset / 2)
                .setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animation.removeListener(this);
                        animateBoxesIn(view, otherView, offset, duration);
                    }
                });
    }

    /**
     * Starts from the resting square with no bars, then grows everything to full size.
     */
    public void playExpandAnimation(AnimatorListener listener) {
        lineWidth = 0;
        horizontalLineWidth = 0;
        resetBoxWidth();
        ValueAnimator expandAnimator = new ValueAnimator();
        expandAnimator.setFloatValues(0, 1);
        expandAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animatedValue = animation.getAnimatedFraction();
                boxWidth = firstBoxWidth + animatedValue * (originalBoxWidth - firstBoxWidth);
                lineWidth = animatedValue * originalLineWidth;
                if (animatedValue > 0.5f) {
                    horizontalLineWidth = (animatedValue - 0.5f) * 2 * originalLineWidth;
                }
                if (animatedValue == 1) {
                    horizontalLineWidth = originalLineWidth;
                    lineWidth = originalLineWidth;
                }
                postInvalidate();
            }
        });
        expandAnimator.setDuration(300);
        // The animator waits 300 ms before starting and then takes 300 ms; the caller's listener
        // receives all of its events.
        expandAnimator.setStartDelay(300);
        expandAnimator.setInterpolator(new OvershootInterpolator());
        expandAnimator.addListener(listener);
        expandAnimator.start();
    }

    /**
     * Plays the logo sequence, then fades the given views back in.
     *
     * @param view       First view to show.
     * @param otherView  Second view to show.
     */
    public void revealViews(final View view, final View otherView, final float offset, final int duration) {
        // Re-enables this view once the second view has faded back in.
        final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                setEnabled(true);
            }
        };
        final Interpolator interpolator = new OvershootInterpolator();
        // The views stay hidden until playSequence has finished, then both return to alpha 1 and
        // translationY 0 with an overshoot.
        playSequence(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeListener(this);
                view.animate()
                        .setDuration(400)
                        .alpha(1)
                        .setInterpolator(interpolator)
                        .translationY(0);
                otherView.animate()
                        .setDuration(400)
                        .alpha(1)
                        .translationY(0)
                        .setInterpolator(interpolator)
                        .setListener(listener);
            }
        });
    }
}
