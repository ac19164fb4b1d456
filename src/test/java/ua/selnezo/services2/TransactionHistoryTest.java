/*
 * Checks that the loyalty card's score history loads and lists newest first. A logged-in user
 * opens the history screen. waitFrames runs the main looper frame by frame until the list has rows
 * and the empty text is gone. The test then checks that the load request carried the user's API
 * key and reads the type and date of both rows.
 */
package ua.selnezo.services2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.TransactionHistoryActivity;
import ua.selnezo.data.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {

    /** The profile's "history" row opens the card's scores history: loaded from the server, newest first, zero rows left out. */
    @Test
    public void cardHistoryIsLoadedAndListedNewestFirst() throws Exception {
        Context context = Ui.phone();
        // logIn leaves a signed-in profile, whose API key the history load must send.
        Ui.logIn("380501127701");
        Activity history = Screens.open(new Intent(context, TransactionHistoryActivity.class));
        ListView list = history.findViewById(R.id.my_score_list);
        View empty = history.findViewById(R.id.list_empty_default);
        // The rows show as the loaded history is stored; the empty text goes when the load's end reaches the screen.
        Ui.waitFrames(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && empty.getVisibility() == View.GONE ? list : null);

        // The API key is a top-level field of the request envelope, not one of its
        // methodProperties.
        assertEquals(UserProfile.getInstance().getApiKey(), Ui.request("getLoyaltyCardTurnoverByApiKey").get("apiKey").getAsString());
        // Exactly two rows remain from what the server answered for this user.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, history.findViewById(R.id.list_empty_default).getVisibility());
        // getView with no recycled view inflates a fresh row for position 0, so its texts can be
        // read without laying out the list.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Списання", ((TextView) newest.findViewById(R.id.transaction_type_view)).getText().toString());
        // Row 0's date is later than row 1's, which is what newest first means here; dates show as
        // day.month.year, hours:minutes.
        assertEquals("12.03.2024, 14:20", ((TextView) newest.findViewById(R.id.transaction_date_view)).getText().toString());
        View older = list.getAdapter().getView(1, null, list);
        assertEquals("Нарахування", ((TextView) older.findViewById(R.id.transaction_type_view)).getText().toString());
        assertEquals("02.03.2024, 10:15", ((TextView) older.findViewById(R.id.transaction_date_view)).getText().toString());
    }
}
