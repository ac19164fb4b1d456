/*
 * Holds one animation keyframe: start and end values, up to three interpolators and a frame span.
 * Progress and numeric values are cached after first use. getStartProgress and getEndProgress turn
 * frames into a 0..1 fraction of the composition's duration, and containsProgress tests a progress
 * against that half-open range. Keyframes built without a composition cover the whole range from 0
 * to 1, whatever their frames.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {

    private final LottieComposition composition;
    public final Object startValue;
    /**
     * endValue and endFrame are not final, so they can be set after construction.
     */
    public Object endValue;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;// may be null
    public final Interpolator zInterpolator;
    /**
     * This keyframe's time value in frames.
     */
    public final float startFrame;
    /**
     * The end frame for the keyframe where the value stops being used.
     */
    public Float endFrame;

    /**
     * These starting values mark a cache slot as not yet filled; a real value equal to one is
     * simply read again on each call.
     */
    private float cachedStartFloat = -3.9876458E6f;
    private float cachedEndFloat = -3.9876458E6f;
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;
    /**
     * Cached start and end progress, also used to determine whether a progress value
     * falls within this keyframe.
     */
    private float cachedStartProgress = Float.MIN_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float and serves as "not computed"; a real progress
     * equal to it is recomputed every time.
     */
    private float cachedEndProgress = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        // This constructor's single interpolator goes to xInterpolator, leaving y and z null.
        this.xInterpolator = interpolator;
        this.yInterpolator = null;
        this.zInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    Interpolator yInterpolator, Interpolator zInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xInterpolator = null;
        this.yInterpolator = yInterpolator;
        this.zInterpolator = zInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(LottieComposition composition, Object startValue, Object endValue,
                       Interpolator xInterpolator, Interpolator yInterpolator, Interpolator zInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.zInterpolator = zInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Starts and ends at the same value with no interpolator, so isStatic is true. Without a
     * composition, it covers progress 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.zInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    private Keyframe(Object startValue, Object endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.zInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open: with start 0.25 and end 0.5, progress 0.25 is inside and 0.5 is
        // not.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public Keyframe create(Object startValue, Object endValue) {
        // The new keyframe has no composition or interpolators, so it is static and spans progress
        // 0 to 1 whatever this keyframe's frames are.
        return new Keyframe(startValue, endValue);
    }

    /**
     * A keyframe without any interpolator is static.
     */
    public boolean isStatic() {
        return xInterpolator == null && yInterpolator == null && zInterpolator == null;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (cachedStartProgress == Float.MIN_VALUE) {
            // Example: a composition start frame of 0, 100 duration frames and a startFrame of 25
            // give 0.25.
            cachedStartProgress =
                    (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (cachedEndProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end, at progress 1.
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                // Adds the frame span, as a fraction of the duration, to the start progress:
                // startFrame 25 and endFrame 50 over 100 frames give 0.25 + 0.25 = 0.5.
                double progressDuration = (double) (endFrame - startFrame) / composition.getDurationFrames();
                cachedEndProgress = (float) (getStartProgress() + progressDuration);
            }
        }
        return cachedEndProgress;
    }

    public int getStartInt() {
        if (cachedStartInt == 784923401) {
            // The cast throws ClassCastException if startValue is not an Integer, and unboxing a
            // null value throws NullPointerException.
            cachedStartInt = (Integer) startValue;
        }
        return cachedStartInt;
    }

    public int getEndInt() {
        if (cachedEndInt == 784923401) {
            cachedEndInt = (Integer) endValue;
        }
        return cachedEndInt;
    }

    /**
     * As with the int getters, the value must be a Float here, or the cast throws.
     */
    public float getStartFloat() {
        if (cachedStartFloat == -3.9876458E6f) {
            cachedStartFloat = (Float) startValue;
        }
        return cachedStartFloat;
    }

    public float getEndFloat() {
        if (cachedEndFloat == -3.9876458E6f) {
            cachedEndFloat = (Float) endValue;
        }
        return cachedEndFloat;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + xInterpolator +
                '}';
    }
}
