/*
 * Shows a given view in a full-screen popup over an activity, fading it in, and fades it out
 * before dismissing it. attachView must run first, because showPopup, isShown and dismissPopup all
 * use the popup it creates. dismissPopup starts the fade-out only once per dismissal. The fade-out
 * listener then dismisses the popup and resets the flag, so dismissPopup works again next time.
 */
package ua.selnezo.views.custom;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;

public class NPPopupWindow {

    private View contentView;

    private Activity rootView;

    private PopupWindow popupWindow;

    private boolean isClicked;

    public void attachView(Activity rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
        // The popup fills the screen and is focusable from creation, so it takes key and touch
        // input while shown.
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
        );
    }

    protected final Animation fadeOut = AnimationUtils.loadAnimation(NovaPoshtaApp.getAppContext(), R.anim.faded_out);
    protected final Animation fadeIn = AnimationUtils.loadAnimation(NovaPoshtaApp.getAppContext(), R.anim.faded_in);

    final Animation.AnimationListener fadeInAnimation = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    final Animation.AnimationListener fadeOutAnimation = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Dismissal is posted instead of done inside the callback, so it runs after the
            // animation callback returns. The flag resets only after the popup is gone.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                    isClicked = false;
                }
            });
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void initAnimations() {
        fadeIn.setAnimationListener(fadeInAnimation);
        fadeOut.setAnimationListener(fadeOutAnimation);
    }

    public void showPopup() {
        initAnimations();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.startAnimation(fadeIn);
        // Anchored to the window root of the activity's content view and centred with no offset.
        popupWindow.showAtLocation(rootView.findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
    }

    public boolean isShown() {
        return popupWindow.isShowing();
    }

    public void dismissPopup() {
        // The flag makes repeated calls during a fade-out do nothing, and the content also stops
        // taking clicks.
        if (!isClicked) {
            isClicked = true;
            contentView.setClickable(false);
            contentView.setEnabled(false);
            contentView.startAnimation(fadeOut);
        }
    }
}
