/*
 * Checks that a tracked parcel archived from its swiped row shows up on the archive page. It signs
 * in, tracks the parcel and opens the track screen from MainActivity's button. It then swipes the
 * parcel's row, taps archive and follows the list's last row to the archive page. Finally it
 * checks the request the page sent and the archived copy stored locally.
 */
package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    /**
     * A tracked parcel's row, swiped open, archives it with a finger's tap on its archive button; the list's archive
     * entry then opens the archive page, which asks the server for the phone's archive and lists the parcel.
     */
    @Test
    public void aParcelArchivedFromItsSwipedRowIsListedOnTheArchivePage() throws Exception {
        Context context = Device.prepare();
        Ui.logIn("380501112202");
        Ui.track("20450000000001");
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        Ui.touch(main.findViewById(R.id.btnTrackDelivery));
        Activity screen = Screens.open(Screens.nextStarted(3000));
        Ui.dismissTrackHint(screen);
        View root = screen.getWindow().getDecorView();
        // The number is shown in groups of four; the loop below climbs from the matching text up
        // to the swipe layout that holds the row's menu.
        View row = Ui.waitFrames(() -> Ui.text(root, "2045 0000 0000 01"));
        while (!(row instanceof SwipeHorizontalMenuLayout)) row = (View) row.getParent();
        // the row scrolled to the list's top, clear of the floating menu at the bottom
        RecyclerView rows = screen.findViewById(R.id.srvTtn);
        ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(rows.getChildAdapterPosition((View) row.getParent()), 0);
        // Waits until the scroll has been laid out before swiping.
        Ui.waitFrames(() -> rows.isLayoutRequested() ? null : rows);

        Ui.swipeLeft(row);
        View archive = row.findViewById(R.id.restoreButton);
        int[] at = new int[2];
        // Polls until the archive button's right edge is within the window, so the tap lands on a
        // fully revealed button.
        Ui.waitFrames(() -> {
            archive.getLocationInWindow(at);
            return at[0] + archive.getWidth() <= root.getWidth() ? archive : null;
        });
        Ui.assertReadable(row.findViewById(R.id.deleteButton));
        Ui.assertReadable(row.findViewById(R.id.doc_archive_text));
        Ui.touch(archive);
        // Once the number has left the list, the last child is taken as the archive entry.
        View entry = Ui.waitFrames(() -> Ui.text(rows, "2045 0000 0000 01") == null
                ? rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.id_x0920) : null);
        Ui.touch(entry);

        assertTrue("the archive page asks the server", Device.waitFor(5000,
                () -> Device.methodsReceived().contains("getArchiveDocumentsByPhone")));
        // The archive request carries the signed-in phone.
        assertEquals("380501112202", Device.lastRequest("getArchiveDocumentsByPhone").get("Phone").getAsString());
        assertTrue("the archive is listed", Device.waitFor(5000, () -> Device.texts(root).contains("2045 0000 0000 01")));
        // The archived copy stored locally keeps the status text the server gave for the parcel.
        StatusDocuments stored = DBHelper.getArchivedDocuments(DBHelper.getRealmInstance())
                .where().equalTo("number", "20450000000001").findFirst();
        assertEquals("Прибув у відділення", stored.getStatus());
    }
}
