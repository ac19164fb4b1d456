/*
 * Covers three tracking entries on a tablet: a selected parcel number, a push notification and a
 * tracking link. Each test signs a phone in through Tablet, drives one entry, and checks where it
 * ends. A tracked parcel ends as a ModernTrackDetailsActivity fragment in the tablet main screen,
 * checked by its DocNumber argument and a street name in its view. The user's own document ends in
 * InternetDocumentDetailsTabletActivity. That test first creates the document on the test server
 * with save() and waits until it is stored locally before selecting its number.
 */
package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.Screens;
import ua.selnezo.activity.DeepLinkActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.TrackLinkActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.services2.Ui;
import unnamed.DocumentUpdater;
import unnamed.InternetDocumentDetailsTabletActivity;
import unnamed.ModernTrackDetailsActivity;
import unnamed.PushMessageHandler;
import unnamed.TrackDeliveryDetailsTabletActivity;
import ua.selnezo.links.Phone;

/**
 * A selected parcel number ("process text", TrackLinkActivity) on a tablet opens the *Tablet* details screens (the
 * tracking details show in the tablet main screen): through StarterActivity -> LoginTabletActivity -> MainTabletActivity
 * ("targetActivity") when the app is not running, at once when the tablet main screen is open.
 * Where the code hands a fragment as the target (a push, a tracking link), the tablet main screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletTrackingTest {

    @Test
    public void selectedNumberOfATrackedParcelOpensTheTabletTrackingDetails() throws Exception {
        Tablet.signedInAndStarted("380671238001");
        String number = "20450000000001";
        Ui.track(number);

        // the main screen starts TrackDeliveryDetailsTabletActivity, which hands the details back to it
        @SuppressWarnings("unchecked")
        ActivityController<MainTabletActivity> main = (ActivityController<MainTabletActivity>) Phone.open(Phone.follow(selected(number), MainTabletActivity.class));
        // Opening the main screen with the selected number makes it start
        // TrackDeliveryDetailsTabletActivity; nextStarted waits up to 10 s for that intent.
        Intent tablet = Screens.nextStarted(10000);
        assertEquals(TrackDeliveryDetailsTabletActivity.class.getName(), tablet.getComponent().getClassName());
        // bringBack asserts that the intent returns to MainTabletActivity as a clear-top,
        // single-top start and hands it to the running main screen with newIntent, after which the
        // details fragment shows.
        Tablet.bringBack(main, tablet);
        Fragment details = Ui.waitFor(() -> Tablet.shown(main.get(), ModernTrackDetailsActivity.class));
        assertEquals(number, details.getArguments().getString("DocNumber"));
        // The street text shows only once the parcel's tracking data has loaded into the view.
        assertNotNull(Ui.waitFor(() -> Ui.text(details.getView(), "Пирогівський шлях")));
    }

    @Test
    public void selectedNumberOfTheUsersOwnDocumentOpensTheTabletDocumentDetails() throws Exception {
        // the app running: its tablet main screen open
        Tablet.mainScreen("380671238002");
        // The methodProperties of the save call that creates the user's document on the test
        // server.
        JsonObject props = new JsonObject();
        props.addProperty("CitySender", "8d5a980d-391c-11dd-90d9-001a92567626");
        props.addProperty("CityRecipient", "db5c88f5-391c-11dd-90d9-001a92567626");
        props.addProperty("ServiceType", "WarehouseWarehouse");
        props.addProperty("Weight", "1");
        props.addProperty("Cost", "500");
        props.addProperty("Description", "Книги");
        // The new document's number is read from IntDocNumber in the first entry of the reply's
        // data array.
        String number = save(props).getAsJsonArray("data").get(0).getAsJsonObject().get("IntDocNumber").getAsString();
        // as the login does once the user is signed in
        DocumentUpdater.updateRegisteredDocs();
        // Polls the local database for the number; the count must be exactly 1, so the test goes
        // on only once the update has stored the document, and stored it once.
        Ui.waitFor(() -> DBHelper.getRealmInstance().where(InternetDocument.class).equalTo("number", number).count() == 1 ? Boolean.TRUE : null);

        // A number the user owns leads to the tablet document details activity instead of the main
        // screen's fragment.
        Intent details = Phone.follow(selected(number), InternetDocumentDetailsTabletActivity.class);
        assertEquals(number, details.getStringExtra("DocNumber"));
        Activity screen = Phone.open(details).get();
        assertFalse(screen.isFinishing());
        // The number itself must appear somewhere in the opened screen's window.
        assertNotNull(Ui.waitFor(() -> Ui.text(screen.getWindow().getDecorView(), number)));
    }

    @Test
    public void pushAboutATrackedParcelShowsItInTheRunningTabletMainScreen() throws Exception {
        MainTabletActivity main = Tablet.mainScreen("380671238003");
        String number = "20450000000001";
        Ui.track(number);
        Bundle push = new Bundle();
        push.putString("product", "push_sms");
        push.putString("click_action", "open_parcel");
        push.putString("number", number);
        push.putString("body", "Parcel " + number + " has arrived");
        push.putString("message_id", "tablet-push-1");
        // The push bundle is handed to the handler directly; the notification it posts is then
        // read from the shadow NotificationManager.
        PushMessageHandler.onPushReceived(push);
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // get(0) takes the first posted notification, which is expected to be this push's, since
        // the test posts no other.
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);

        // the notification tapped: NotificationActivity hands it to the main screen
        Phone.open(Shadows.shadowOf(shown.contentIntent).getSavedIntent());
        Fragment details = Ui.waitFor(() -> Tablet.shown(main, ModernTrackDetailsActivity.class));
        assertEquals(number, details.getArguments().getString("DocNumber"));
        assertNotNull(Ui.waitFor(() -> Ui.text(details.getView(), "Пирогівський шлях")));
    }

    @Test
    public void trackingLinkShowsTheParcelInTheTabletMainScreen() throws Exception {
        // The context that the link intent below is built with.
        Context context = Ui.phone();
        Tablet.signedInAndStarted("380671238005");
        String number = "20450000000002"; // a parcel the server knows, not stored yet
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://parcels.example/tracking/?cargo_number=" + number))
                .setClass(context, DeepLinkActivity.class);

        // DeepLinkActivity -> StarterActivity -> LoginTabletActivity -> MainTabletActivity, which shows the details
        MainTabletActivity main = (MainTabletActivity) Phone.open(Phone.follow(link, MainTabletActivity.class)).get();
        Fragment details = Ui.waitFor(() -> Tablet.shown(main, ModernTrackDetailsActivity.class));
        assertEquals(number, details.getArguments().getString("DocNumber"));
        assertNotNull(Ui.waitFor(() -> Ui.text(details.getView(), "Балківська")));
    }

    /**
     * The intent the system sends for selected text: ACTION_PROCESS_TEXT, type text/plain and the
     * number as EXTRA_PROCESS_TEXT, aimed explicitly at TrackLinkActivity.
     */
    private static Intent selected(String number) {
        Context context = ApplicationProvider.getApplicationContext();
        return new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, number).setClass(context, TrackLinkActivity.class);
    }

    /** The user's document created on the server by another client of the API (the site). */
    private static JsonObject save(JsonObject props) throws Exception {
        // The request envelope: the signed-in user's apiKey, the model and method names, and the
        // document fields as methodProperties.
        JsonObject envelope = new JsonObject();
        envelope.addProperty("apiKey", UserProfile.getInstance().getApiKey());
        envelope.addProperty("modelName", "InternetDocumentGeneral");
        envelope.addProperty("calledMethod", "save");
        envelope.add("methodProperties", props);
        // Posted as JSON straight to the test server's URL with a fresh OkHttpClient, outside the
        // app's own request path.
        Request request = new Request.Builder().url(TestNovaPoshtaApp.server().url())
                .post(RequestBody.create(envelope.toString(), MediaType.get("application/json"))).build();
        // try-with-resources closes the response after its whole body has been read and parsed as
        // one JSON object.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
