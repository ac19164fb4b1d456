package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import ua.selnezo.Screens;
import ua.selnezo.fragment.track.TrackDeliveryActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.StatusDocuments;
import unnamed.EventBus2;
import unnamed.OpenScreenEvent;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    @Test
    public void archivedNumbersOfThePhoneAreLoadedIntoTheArchiveList() throws Exception {
        Context context = Device.prepare();
        Ui.logIn("380501112202");
        Device.startApp();
        AtomicBoolean archived = new AtomicBoolean();
        APIHelper.archiveDocument(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                archived.set(true);
            }

            @Override
            public void onFailure(APIError error) {
            }
        }, tracked("20450000000001"), tracked("20450000000002"));
        assertTrue("the server takes the numbers into the archive", Device.waitFor(5000, archived::get));

        TrackDeliveryActivity screen = Screens.open(new Intent(context, TrackDeliveryActivity.class));
        Device.waitFor(500, () -> false);
        // The track list's archive row opens page 1 of the documents screen.
        EventBus2.getDefault().post(new OpenScreenEvent(1));

        assertTrue("the archive page asks the server", Device.waitFor(5000,
                () -> Device.methodsReceived().contains("getArchiveDocumentsByPhone")));
        assertEquals("380501112202", Device.lastRequest("getArchiveDocumentsByPhone").get("Phone").getAsString());
        assertTrue("the archive is listed", Device.waitFor(5000, () -> Device.texts(screen.getWindow().getDecorView())
                .contains("2045 0000 0000 02")));
        assertEquals(2, DBHelper.getArchivedDocuments(DBHelper.getRealmInstance()).size());
        StatusDocuments stored = DBHelper.getArchivedDocuments(DBHelper.getRealmInstance())
                .where().equalTo("number", "20450000000001").findFirst();
        assertEquals("Прибув у відділення", stored.getStatus());
    }

    private static StatusDocuments tracked(String number) {
        StatusDocuments document = new StatusDocuments();
        document.setNumber(number);
        return document;
    }
}
