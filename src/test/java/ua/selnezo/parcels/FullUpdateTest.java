package ua.selnezo.parcels;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class FullUpdateTest {

    /**
     * Two parcels tracked before signing in: the login's full update of the tracked documents (as the sync worker's,
     * once the update window has passed) stores them as the user's own, and the tracked list shows both.
     */
    @Test
    public void fullUpdateKeepsTheTrackedParcelsListed() throws Exception {
        Ui.phone();
        Ui.track(Parcels.OWED);
        Ui.track(Parcels.PAID);
        Ui.logIn("380501127272");
        Activity list = Parcels.openList();
        assertNotNull(Parcels.card(list, "2045 0000 0000 01"));
        assertNotNull(Parcels.card(list, "2045 0000 0000 02"));
    }
}
