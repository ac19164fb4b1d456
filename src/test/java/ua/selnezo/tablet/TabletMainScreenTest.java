package ua.selnezo.tablet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.services2.Ui;
import unnamed.CreateDocumentFragment;
import unnamed.DocumentListFragment;

/** The tablet main screen's entries show their screens in it, as fragments in its container. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletMainScreenTest {

    @Test
    public void makeDocumentCourierAndCreateDocumentShowTheirScreensInTheMainScreen() throws Exception {
        MainTabletActivity main = Tablet.mainScreen("380671238021");

        // "make document": the parcels screen, which opens the document form
        Ui.click(main.findViewById(R.id.btnCalcDelivery));
        Fragment form = Ui.waitFor(() -> Tablet.shown(main, CreateDocumentFragment.class));
        assertTrue(form.getView().getHeight() > 0);

        // "courier": the parcels screen, to pick the parcels for the courier
        backToTheMenu(main);
        Ui.click(main.findViewById(R.id.btnCallCourier));
        Fragment parcels = Ui.waitFor(() -> Tablet.shown(main, DocumentListFragment.class));
        assertTrue(parcels.getView().getHeight() > 0);

        // "create document": the document form again
        backToTheMenu(main);
        Ui.click(main.findViewById(R.id.calculate_item));
        Ui.waitFor(() -> Tablet.shown(main, CreateDocumentFragment.class));
        assertFalse(main.isFinishing());
    }

    /** The back key, as often as it takes the shown page off the home menu. */
    private static void backToTheMenu(MainTabletActivity main) throws InterruptedException {
        Ui.waitFor(() -> {
            if (main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container) == null) return main;
            main.onBackPressed();
            return null;
        });
    }
}
