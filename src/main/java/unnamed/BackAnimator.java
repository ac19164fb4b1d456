/*
 * Base for back-gesture animations on one view: the constructor reads an easing curve and three
 * durations from the view's theme, and subclasses hold at most one pending back event that can be
 * stored, swapped or taken out.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.R;

public abstract class BackAnimator {
    protected final int durationBrief;
    protected final int durationMedium;
    protected final int durationShort;
    private final TimeInterpolator interpolator;
    private BackEventCompat backEvent = null;
    protected final View view;

    public BackAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        // The fallback passed here is a decelerating cubic curve with control points (0,0) and
        // (0,1).
        this.interpolator = ThemeMotion.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        // 300, 150 and 100 are the fallbacks passed for the three theme duration attributes.
        this.durationMedium = ThemeMotion.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        this.durationShort = ThemeMotion.resolveDuration(context, R.attr.motionDurationShort3, 150);
        this.durationBrief = ThemeMotion.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }

    public float interpolate(float input) {
        return this.interpolator.getInterpolation(input);
    }

    /**
     * pollBackEvent and consumeBackEvent both return the stored event and clear it, so a second
     * call returns null until a new event is set.
     */
    public BackEventCompat pollBackEvent() {
        BackEventCompat tmp = this.backEvent;
        this.backEvent = null;
        return tmp;
    }

    protected BackEventCompat consumeBackEvent() {
        BackEventCompat tmp = this.backEvent;
        this.backEvent = null;
        return tmp;
    }

    /**
     * Stores the new event and returns the previous one, which may be null.
     */
    protected BackEventCompat swapBackEvent(BackEventCompat newBackEvent) {
        BackEventCompat tmp = this.backEvent;
        this.backEvent = newBackEvent;
        return tmp;
    }

    protected void setBackEvent(BackEventCompat newBackEvent) {
        this.backEvent = newBackEvent;
    }
}
