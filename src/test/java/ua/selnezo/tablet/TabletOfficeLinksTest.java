/*
 * Checks that office links, sent explicitly to TrackLinkActivity on a signed-in tablet, end at the
 * tablet office screens. Each test signs a phone in and starts the app with
 * Tablet.signedInAndStarted, builds the link with link(), and lets Phone.follow chase the started
 * screens up to the expected activity, then opens that intent and checks that the screen stays up.
 * The plain link must show the office's address once the office is stored. The safeservice link
 * must carry the office ref and the workplace as extras.
 */
package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.activity.TrackLinkActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;
import unnamed.ContactlessTabletActivity;
import unnamed.WarehouseDetailsTabletActivity;
import ua.selnezo.links.Phone;

/** Office links (TrackLinkActivity: office/view/id/{ref}/...) on a tablet open the *Tablet* office screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletOfficeLinksTest {

    /**
     * The office ref used in both links' paths; the details test also looks it up in the local
     * database.
     */
    private static final String OFFICE = "1ec09d88-e1c2-11e3-8c4a-0050568002cf";

    @Test
    public void officeLinkOpensTheTabletOfficeDetails() throws Exception {
        Tablet.signedInAndStarted("380671238011");
        // The link is followed only after findWareHouseByRef finds the office in the local
        // database, so the details screen opens with the office already stored; the lambda gives
        // null until then.
        Ui.waitFor(() -> DBHelper.findWareHouseByRef(DBHelper.getRealmInstance(), OFFICE));

        Intent details = Phone.follow(link("https://parcels.example/office/view/id/" + OFFICE + "/city/Київ"),
                WarehouseDetailsTabletActivity.class);
        Activity screen = Phone.open(details).get();
        assertFalse(screen.isFinishing());
        assertNotNull(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), "Пирогівський шлях, 135")));
    }

    @Test
    public void safeServiceLinkOpensTheTabletContactlessScreenWithTheOfficeAndWorkplace() throws Exception {
        Tablet.signedInAndStarted("380671238012");

        // The ref from the path and workplace=7 from the query must come out as the WAREHOUSE_REF
        // and WORKPLACE extras checked next.
        Intent contactless = Phone.follow(link("https://parcels.example/office/view/id/" + OFFICE + "?type=safeservice&workplace=7"),
                ContactlessTabletActivity.class);
        assertEquals(OFFICE, contactless.getStringExtra("WAREHOUSE_REF"));
        assertEquals("7", contactless.getStringExtra("WORKPLACE"));
        Activity screen = Phone.open(contactless).get();
        assertFalse(screen.isFinishing());
    }

    private static Intent link(String url) {
        Context context = ApplicationProvider.getApplicationContext();
        // setClass makes the view intent explicit, so it reaches TrackLinkActivity without any
        // intent filter resolution.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, TrackLinkActivity.class);
    }
}
