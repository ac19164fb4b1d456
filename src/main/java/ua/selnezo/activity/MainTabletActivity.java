package ua.selnezo.activity;

import android.content.Intent;

import org.greenrobot.eventbus.ThreadMode;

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
}
