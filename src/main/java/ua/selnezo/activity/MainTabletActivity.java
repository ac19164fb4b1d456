package ua.selnezo.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import unnamed.BaseFragment;
import unnamed.EventSubscriber;
import unnamed.NotificationEvent;

/**
 * Tablet variant of the main screen; MainActivity switches to its tablet navigation when
 * DeviceUtils.isTablet() holds.
 */
public class MainTabletActivity extends MainActivity {

    /** A notification or shortcut tapped while this screen runs (NotificationActivity): handled as a new intent. */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationEvent event) {
        handleIntent(new Intent().putExtras(event.extras));
    }

    /**
     * The back key: while a page is shown over the home menu, the page's back handler or the back navigation, as
     * BaseActivity.onBackPressed gives them; on the home menu, MainActivity's own.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragmentClass() == null) {
            super.onBackPressed();
        } else if (backPressHandler != null) {
            backPressHandler.onBackPressed();
        } else {
            navigateBack();
        }
    }

    /** Back from a page: the page before it, or, with none, the home menu below (the page leaves its container). */
    @Override
    public void navigateBack() {
        setBackPressHandler(null);
        if (!popPreviousFragment()) {
            clearFragmentStack();
            Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container);
            if (page != null) {
                getSupportFragmentManager().beginTransaction().remove(page).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Points an intent sent while a main screen runs at its target: an activity as it is; a fragment (a tablet's
     * target) goes to this running screen, which shows the "targetActivity" extra as a new intent.
     */
    public static void setTarget(Context context, Intent intent, Class<?> target) {
        if (BaseFragment.class.isAssignableFrom(target)) {
            intent.setClass(context, MainTabletActivity.class);
            intent.putExtra("targetActivity", target);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.setClass(context, target);
        }
    }
}
