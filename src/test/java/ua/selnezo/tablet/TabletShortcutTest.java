package ua.selnezo.tablet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;
import unnamed.DocumentListFragment;

/**
 * The track shortcut on a tablet (NotificationActivity, DocumentListFragment as the target) shows the parcels screen in
 * the running tablet main screen. Alone in its class: the app publishes its shortcuts once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletShortcutTest {

    @Test
    public void trackShortcutShowsTheParcelsInTheRunningTabletMainScreen() throws Exception {
        MainTabletActivity main = Tablet.mainScreen("380671238004");
        // the shortcuts the app publishes when it starts
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        ShortcutInfo track = Ui.waitFor(() -> shortcuts.getDynamicShortcuts().stream()
                .filter(s -> "ACTION_TRACK_DELIVERY".equals(s.getIntent().getStringExtra("shortcutAction"))).findFirst().orElse(null));

        Phone.open(track.getIntent());
        Fragment parcels = Ui.waitFor(() -> Tablet.shown(main, DocumentListFragment.class));
        // its list page, where the tracked parcels are listed
        assertNotNull(Ui.waitFor(() -> parcels.getView().findViewById(R.id.srvTtn)));
        assertTrue(parcels.getView().getHeight() > 0);
    }
}
