/*
 * Builds a TextView bar from the Builder's message, colours and duration. It is shown by adding it
 * at the top of the activity's content frame and hidden by removing it from its parent. show needs
 * an activity that is not finishing and has a content view. A positive duration schedules dismiss
 * on the bar's own message queue. dismiss and isShowing both go by whether the bar has a parent,
 * so a second dismiss does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A coloured message bar over the top of the screen that goes away by itself after its duration
 * (a tap hides it at once).
 */
public class NotificationBar {

    private final Activity activity;
    private final TextView barView;
    private final long duration;

    private NotificationBar(Builder builder) {
        activity = builder.activity;
        duration = builder.duration;
        barView = new TextView(activity);
        barView.setText(builder.message);
        barView.setGravity(Gravity.CENTER);
        // Converts 16dp of padding to pixels: at density 2.0 this is 32 pixels on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        barView.setPadding(padding, padding, padding, padding);
        // A colour resource of 0 means none was set, and the TextView keeps its default colour.
        if (builder.backgroundColorRes != 0) {
            barView.setBackgroundColor(ContextCompat.getColor(activity, builder.backgroundColorRes));
        }
        if (builder.textColorRes != 0) {
            barView.setTextColor(ContextCompat.getColor(activity, builder.textColorRes));
        }
        // A tap removes the bar at once; the scheduled dismiss then finds no parent and does
        // nothing.
        barView.setOnClickListener(v -> dismiss());
    }

    public void show() {
        // A finishing activity is skipped, so no view is added to a window that is going away.
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Zero or a negative duration leaves the bar up until it is tapped or dismiss is called.
        if (duration > 0) {
            barView.postDelayed(this::dismiss, duration);
        }
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) barView.getParent();
        if (parent != null) {
            parent.removeView(barView);
        }
    }

    public boolean isShowing() {
        // A bar never shown or already dismissed has no parent and reports false.
        return barView.getParent() != null && barView.getVisibility() == View.VISIBLE;
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence message;
        private int backgroundColorRes;
        private int textColorRes;
        private long duration;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The string is resolved at once through the activity, so the resource id must be valid
         * when this is called.
         */
        public Builder setMessage(int messageRes) {
            this.message = activity.getString(messageRes);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Takes a colour resource id, not a colour value; it is resolved when the bar is built.
         */
        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder setTextColor(int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Builds and shows in one step; keep the returned bar to dismiss it early.
         */
        public NotificationBar show() {
            NotificationBar bar = new NotificationBar(this);
            bar.show();
            return bar;
        }
    }
}
