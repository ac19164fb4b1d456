/*
 * Signs a user in, opens the tracked list, clears its hint and adds two shipment numbers through
 * the add screen. Because the list animates while it syncs, each step waits frame by frame instead
 * of idling the looper. It checks that both numbers appear in their grouped display form, the
 * second one only after scrolling to the last card.
 */
package ua.selnezo.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.AddTtnActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class TrackedListTest {

    /**
     * On a fresh install the tracked list opens under its first-run hint; tapped away, the list takes the two numbers
     * the user adds.
     */
    @Test
    public void addedNumbersAreListed() throws Exception {
        Context context = Phone.signedInAndStarted("380671239101");
        Activity list = Screens.open(new Intent(context, TrackDeliveryActivity.class));
        Ui.dismissTrackHint(list);

        // the list's pull-to-refresh animates while it syncs: the screen is run frame by frame;
        // the action menu opens from its own button (its child without an id)
        FloatingActionMenu menu = list.findViewById(R.id.menuActionTrack);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only the button with no id opens the menu; the other floating buttons carry ids and
            // are left untouched.
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) Ui.click(menu.getChildAt(i));
        }
        Ui.waitFrames(() -> menu.isOpened() ? menu : null);
        Ui.click(list.findViewById(R.id.new_addition_button));
        Intent add = Ui.waitFrames(() -> Shadows.shadowOf(list.getApplication()).getNextStartedActivity());
        assertEquals(AddTtnActivity.class.getName(), add.getComponent().getClassName());
        AddTtnActivity screen = Screens.open(add);
        EditText number = screen.findViewById(R.id.add_ttn_number_value);
        number.setText("20450000000001");
        // The field empties once a number is taken, so each wait marks that entry as accepted
        // before the next one is typed.
        Ui.waitFrames(() -> number.getText().length() == 0 ? number : null);
        number.setText("20450000000002");
        Ui.waitFrames(() -> number.getText().length() == 0 ? number : null);
        Ui.click(screen.findViewById(R.id.add_ttn_number_btn_wrapper));
        Ui.waitFrames(() -> screen.isFinishing() ? screen : null);

        View root = list.getWindow().getDecorView();
        // Numbers are shown in groups of four with two at the end, so 20450000000002 appears as
        // "2045 0000 0000 02".
        Ui.waitFrames(() -> Ui.text(root, "2045 0000 0000 02"));
        RecyclerView cards = list.findViewById(R.id.srvTtn);
        // The first number added is reached by scrolling to the last card, since it may be off
        // screen.
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        Ui.waitFrames(() -> Ui.text(root, "2045 0000 0000 01"));
    }
}
