/*
 * Two tests on the stack of pages in the tablet main screen's container. The first opens the
 * document form from the home menu and checks that a touch on a menu button under the form starts
 * no screen. It then presses back twice, first to the parcels list and then to an empty container,
 * after which the same touch starts TrackDeliveryActivity. The second pushes a list page carrying
 * a nested argument bundle and a form above it with showFragmentInStack, presses back, and checks
 * that the list rebuilt from the stack still holds its DocNumber.
 */
package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.fragment.app.Fragment;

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
        // Held from before the form opens, so the same menu button can be touched both while the
        // form covers it and after the back presses.
        View track = main.findViewById(R.id.btnTrackDelivery);
        Ui.touch(main.findViewById(R.id.btnCalcDelivery));
        Ui.waitFor(() -> Tablet.shown(main, CreateDocumentFragment.class));
        Ui.touch(track); // under the form's title bar
        // Screens.nextStarted must report that no screen started within 500 ms of the touch on the
        // covered button.
        assertNull("the home menu took a touch on the form", Screens.nextStarted(500));

        main.onBackPressed(); // the parcels screen the form was opened from, not the form again
        Ui.waitFor(() -> Tablet.shown(main, DocumentListFragment.class));
        main.onBackPressed();
        // An empty container means the home menu is showing; the lambda yields main then, and null
        // while a page is still there.
        Ui.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container) == null ? main : null);
        Ui.touch(track);
        Intent started = Screens.nextStarted(3000);
        assertEquals(TrackDeliveryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPageRebuiltFromTheStackKeepsItsBundleArgument() throws Exception {
        MainTabletActivity main = Tablet.mainScreen("380671238042");
        Bundle extras = new Bundle();
        extras.putString("DocNumber", "20450000000000");
        Bundle args = new Bundle();
        // The DocNumber sits in a bundle nested under Extra_Arguments, and that nesting has to
        // survive the rebuild from the stack.
        args.putBundle("Extra_Arguments", extras);
        DocumentListFragment list = new DocumentListFragment();
        list.setArguments(args);
        main.showFragmentInStack(list);
        Ui.waitFor(() -> Tablet.shown(main, DocumentListFragment.class));
        main.showFragmentInStack(new CreateDocumentFragment());
        Ui.waitFor(() -> Tablet.shown(main, CreateDocumentFragment.class));

        main.onBackPressed();
        Fragment rebuilt = Ui.waitFor(() -> Tablet.shown(main, DocumentListFragment.class));
        assertEquals("20450000000000", rebuilt.getArguments().getBundle("Extra_Arguments").getString("DocNumber"));
    }
}
