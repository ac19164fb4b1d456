/*
 * Checks the tracked list's sort panel after its floating action menu has been opened and closed.
 * After each tap, frames run for one more second so the menu's move can end. The panel must then
 * be collapsed to exactly the bar's height, flush with the bottom of the sliding layout, with the
 * rows ending above the bar. A tap on the sort icon must expand the panel while each frame is
 * drawn, and the sort-by-price option must lie inside the expanded panel.
 */
package ua.selnezo.parcels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class SortPanelTest {

    /**
     * The tracked list's sort panel lies collapsed as the bar at the bottom, the rows clear of it; its sort icon opens it,
     * also once the list's action menu (which hides the bar while open) has been opened and closed.
     */
    @Test
    public void sortPanelLiesCollapsedBelowTheRowsAndItsIconOpensIt() throws Exception {
        Activity list = Parcels.trackedList("380501127271");
        FloatingActionMenu menu = list.findViewById(R.id.menuActionTrack);
        View menuButton = null;
        // The menu's own toggle is taken as a FloatingActionButton child with no id; if several
        // match the last wins, and if none match menuButton stays null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) menuButton = menu.getChildAt(i);
        }
        Ui.click(menuButton);
        Ui.waitFrames(() -> menu.isOpened() ? menu : null);
        // A deadline 1000 ms ahead keeps frames running for a second after the menu reports open;
        // the close wait needs both the closed state and its own second.
        long shown = SystemClock.uptimeMillis() + 1000;
        Ui.waitFrames(() -> SystemClock.uptimeMillis() > shown ? menu : null);
        Ui.click(menuButton);
        long closed = SystemClock.uptimeMillis() + 1000;
        Ui.waitFrames(() -> !menu.isOpened() && SystemClock.uptimeMillis() > closed ? menu : null);

        SlidingUpPanelLayout panel = list.findViewById(R.id.sliding_layout);
        View bar = list.findViewById(R.id.dragView);
        View rows = list.findViewById(R.id.srvTtn);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(bar.getHeight(), panel.getPanelHeight());
        // Bottom edges must match: with the panel at top 0 and height 1000, a bar 60 high must
        // have its top at 940.
        assertEquals(Parcels.top(panel) + panel.getHeight(), Parcels.top(bar) + bar.getHeight());
        // A zero height would pass the bound trivially, so the rows must also have some height.
        assertTrue("the rows lie under the sort panel", rows.getHeight() > 0 && Parcels.top(rows) + rows.getHeight() <= Parcels.top(bar));

        Ui.click(list.findViewById(R.id.sortIconMain));
        // the screen draws each frame: the panel slides up as it is drawn
        View screen = list.getWindow().getDecorView();
        // Drawing the decor view into an ARGB_8888 bitmap the screen's size makes each frame run
        // the panel's draw pass.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        Ui.waitFrames(() -> {
            screen.draw(canvas);
            return panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? panel : null;
        });
        View byPrice = Ui.text(panel, list.getString(R.string.sort_by_delivery_price));
        assertNotNull(byPrice);
        // The option must lie within the panel's bounds: its top at or below the panel's top and
        // its bottom at or above the panel's bottom.
        assertTrue(Parcels.top(byPrice) >= Parcels.top(panel) && Parcels.top(byPrice) + byPrice.getHeight() <= Parcels.top(panel) + panel.getHeight());
    }
}
