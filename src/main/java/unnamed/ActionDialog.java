/*
 * Shows a snackbar-like bar as a Dialog. The Builder collects text, styles, padding, colour,
 * interpolator, listener and duration, and build hands itself to the private constructor, which
 * creates the bar and makes the window a transparent, undimmed strip at the bottom. show slides
 * the bar up once it is laid out and schedules a timed dismiss; dismiss cancels that schedule and
 * closes only a showing dialog, so a timer, a tap or a cancel can each end it without clashing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * A message bar at the bottom of the screen with an optional action, shown as a dialog. It slides
 * in with the given interpolator and, with a duration, hides itself after that many milliseconds.
 * A tap on the action (or on the message when there is no action text) runs the listener and
 * closes the bar.
 */
public class ActionDialog extends Dialog {

    /**
     * The timed dismiss is posted here on the main thread; dismissRunnable is a single instance so
     * removeCallbacks can find it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private final Builder builder;
    private View bar;

    private ActionDialog(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setContentView(createBar());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the bar go to the window behind it instead
            // of being consumed by the dialog.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    private View createBar() {
        Activity activity = builder.activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        if (builder.overlayColorRes != 0) {
            layout.setBackgroundColor(ContextCompat.getColor(activity, builder.overlayColorRes));
        }

        TextView message = new TextView(activity);
        if (builder.secondaryTextAppearance != 0) {
            TextViewCompat.setTextAppearance(message, builder.secondaryTextAppearance);
        }
        message.setText(builder.message);
        // Zero width with weight 1 gives the message all the space the action leaves, so long text
        // wraps instead of pushing the action off.
        layout.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView action = new TextView(activity);
        if (builder.actionTextAppearance != 0) {
            TextViewCompat.setTextAppearance(action, builder.actionTextAppearance);
        }
        action.setText(builder.actionText);
        action.setPadding(builder.padding, 0, 0, 0);
        layout.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // With null or empty action text the action is hidden and the whole bar becomes the tap
        // target.
        View clickable = action;
        if (TextUtils.isEmpty(builder.actionText)) {
            action.setVisibility(View.GONE);
            clickable = layout;
        }
        clickable.setOnClickListener(v -> {
            if (builder.onActionClickListener != null) {
                builder.onActionClickListener.onClick(v);
            }
            // Every tap closes the bar after the listener runs, whether or not a listener was set.
            dismiss();
        });
        bar = layout;
        return layout;
    }

    @Override
    public void show() {
        super.show();
        if (builder.interpolatorRes != 0) {
            // Posted so the bar has its measured height: it is moved down by that height, below
            // the window's bottom, then animated back to 0.
            bar.post(() -> {
                bar.setTranslationY(bar.getHeight());
                bar.animate().translationY(0f)
                        .setInterpolator(AnimationUtils.loadInterpolator(getContext(), builder.interpolatorRes))
                        .start();
            });
        }
        // Clears a timer from an earlier show, so showing again restarts the countdown instead of
        // leaving two pending dismisses.
        handler.removeCallbacks(dismissRunnable);
        if (builder.duration > 0) {
            handler.postDelayed(dismissRunnable, builder.duration);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        // The guard makes repeated calls harmless, e.g. the timer firing after a tap has already
        // closed the bar.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence message;
        private CharSequence actionText;
        private int interpolatorRes;
        private View.OnClickListener onActionClickListener;
        /**
         * Covers both the back press and a touch outside the bar.
         */
        private boolean cancelable = true;
        private int actionTextAppearance;
        private int secondaryTextAppearance;
        private int padding;
        private int overlayColorRes;
        private long duration;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setActionText(CharSequence actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setInterpolator(int interpolatorRes) {
            this.interpolatorRes = interpolatorRes;
            return this;
        }

        public Builder setOnActionClickListener(View.OnClickListener listener) {
            this.onActionClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setActionTextAppearance(int styleRes) {
            this.actionTextAppearance = styleRes;
            return this;
        }

        public Builder setSecondaryTextAppearance(int styleRes) {
            this.secondaryTextAppearance = styleRes;
            return this;
        }

        /**
         * Pixels, used on all four sides of the bar and as the gap to the left of the action.
         */
        public Builder setPadding(int paddingPx) {
            this.padding = paddingPx;
            return this;
        }

        /**
         * Takes a colour resource id, not a colour value; 0 leaves the bar without a background
         * colour.
         */
        public Builder setOverlayColor(int colorRes) {
            this.overlayColorRes = colorRes;
            return this;
        }

        /** Milliseconds until the bar hides itself; 0 keeps it until it is closed. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ActionDialog build() {
            return new ActionDialog(this);
        }
    }
}
