package ua.selnezo.parcels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.services2.Ui;

/** The tracked list as a new user has it, for the tests of this folder. */
final class Parcels {

    /** The recipient pays its delivery, 70 (stub-data.json). */
    static final String OWED = "20450000000001";
    /** The sender pays its delivery. */
    static final String PAID = "20450000000002";

    private Parcels() {
    }

    /** Signed in, the two parcels tracked, the tracked list opened from the main screen and its help tapped away. */
    static Activity trackedList(String phone) throws Exception {
        Ui.logIn(phone);
        Ui.track(OWED);
        Ui.track(PAID);
        return openList();
    }

    /** The tracked list opened from the main screen, its help tapped away, once it lists a parcel. */
    static Activity openList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));
        Ui.click(main.findViewById(R.id.btnTrackDelivery));
        Intent intent = Screens.nextStarted(3000);
        assertEquals(TrackDeliveryActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Screens.open(intent);
        Ui.dismissTrackHint(list);
        View root = list.getWindow().getDecorView();
        Ui.waitFrames(() -> Ui.text(root, "2045 0000 0000 0"));
        return list;
    }

    /** The parcel's card, scrolled to the top of the list, once the list shows it. */
    static View card(Activity list, String spacedNumber) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.srvTtn);
        View root = list.getWindow().getDecorView();
        for (int i = 0; i < rows.getAdapter().getItemCount() && Ui.text(root, spacedNumber) == null; i++) {
            rows.scrollToPosition(i);
            Ui.waitFrames(() -> rows.isLayoutRequested() ? null : rows);
        }
        View item = Ui.waitFrames(() -> Ui.text(root, spacedNumber));
        while (item.getParent() != rows) item = (View) item.getParent();
        ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(rows.getChildAdapterPosition(item), 0);
        Ui.waitFrames(() -> rows.isLayoutRequested() ? null : rows);
        return Ui.waitFrames(() -> Ui.text(root, spacedNumber));
    }

    /** Where the view's top lies in its window. */
    static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
