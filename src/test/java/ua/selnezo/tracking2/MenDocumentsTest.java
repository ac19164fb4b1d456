/*
 * Opens the international documents screen for a signed-in phone and checks that its list is
 * filled from the server's getMoneyTransferDocuments answer. The request must carry that phone,
 * and the single returned row is checked field by field: number, date, route and cargo.
 */
package ua.selnezo.tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.fragment.track.MENDocumentsActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class MenDocumentsTest {

    /** The track list's MEN counter (openFragmentOrActivity, no extras) opens the phone's international documents, loaded from the server. */
    @Test
    public void phonesInternationalDocumentsAreLoadedAndListed() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380501150002");
        Activity screen = Screens.open(new Intent(context, MENDocumentsActivity.class));
        RecyclerView list = screen.findViewById(2131362429);
        // The lambda gives the list only once an adapter exists and holds at least one row; the
        // short idle after it lets the rows lay out.
        Ui.waitFrames(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
        Ui.idle(200);

        assertEquals("380501150002", Ui.request("getMoneyTransferDocuments").getAsJsonObject("methodProperties").get("Phone").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(2131363516).getVisibility());
        // getChildAt(0) is the first laid-out row, which after the idle is the only adapter item.
        View row = list.getChildAt(0);
        assertEquals("NP0000123456UA", ((TextView) row.findViewById(R.id.men_document_number)).getText().toString());
        assertEquals("04.03.2024", ((TextView) row.findViewById(R.id.men_document_date)).getText().toString());
        assertEquals("Польща, Варшава", ((TextView) row.findViewById(R.id.men_document_route)).getText().toString());
        assertEquals("Одяг", ((TextView) row.findViewById(R.id.men_document_cargo)).getText().toString());
        assertFalse(screen.isFinishing());
    }
}
