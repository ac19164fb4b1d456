package ua.selnezo.view.np;

import android.content.Context;
import android.util.AttributeSet;

import com.dd.CircularProgressButton;

import unnamed.MuseoSansTypefaces;

public class NPProgressButton extends CircularProgressButton {

    public NPProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    /**
     * Told once the morph to the state set last (complete or error) has played.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /** The library's normal morph duration (its MorphingAnimation is package-private). */
    private static final int MORPH_DURATION_MS = 400;

    private OnAnimationEndListener animationEndListener;

    private final Runnable notifyAnimationEnd = () -> {
        if (animationEndListener != null) {
            animationEndListener.onAnimationEnd();
        }
    };

    /**
     * The listener runs when the morph started by the last setProgress call ends; a null listener
     * cancels a pending call.
     */
    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        animationEndListener = listener;
        removeCallbacks(notifyAnimationEnd);
        if (listener != null) {
            postDelayed(notifyAnimationEnd, MORPH_DURATION_MS);
        }
    }

    private void initStyle() {
        // The typeface is applied only at runtime and is skipped in the layout editor preview.
        if (!isInEditMode()) {
            MuseoSansTypefaces.setMuseoSans300(this);
        }
    }
}
