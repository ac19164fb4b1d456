package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.services2.Ui;
import unnamed.CreateDocumentFragment;
import unnamed.DocumentListFragment;

/** A page the tablet's home menu opens lies over the menu alone, and the back key leaves it for the menu again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletPageBackTest {

    @Test
    public void theDocumentFormKeepsItsTouchesAndTheBackKeyReturnsToTheHomeMenu() throws Exception {
        MainTabletActivity main = Tablet.mainScreen("380671238041");
        View track = main.findViewById(R.id.btnTrackDelivery);
        Ui.touch(main.findViewById(R.id.btnCalcDelivery));
        Ui.waitFor(() -> Tablet.shown(main, CreateDocumentFragment.class));
        Ui.touch(track); // under the form's title bar
        assertNull("the home menu took a touch on the form", Screens.nextStarted(500));

        main.onBackPressed(); // the parcels screen the form was opened from, not the form again
        Ui.waitFor(() -> Tablet.shown(main, DocumentListFragment.class));
        main.onBackPressed();
        Ui.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container) == null ? main : null);
        Ui.touch(track);
        Intent started = Screens.nextStarted(3000);
        assertEquals(TrackDeliveryActivity.class.getName(), started.getComponent().getClassName());
    }
}
