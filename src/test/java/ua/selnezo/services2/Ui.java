package ua.selnezo.services2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.links.Phone;
import unnamed.AppPreferences2;

/** Waiting for what a screen shows and for the requests it sends, for the tests of this folder. */
public final class Ui {

    static {
        // Retrofit picks its Android platform (callbacks on the main looper) by the VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Ui() {
    }

    /**
     * Free storage and the app started once from its splash, which restores the bundled database
     * (reference lists included) and hands over to the login: a phone where the app ran before.
     */
    public static Context phone() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowStatFs.registerStats(context.getFilesDir(), 100000, 50000, 50000);
        if (!AppPreferences2.isDbRestoredFromAssets()) {
            ActivityController<?> splash = Phone.open(new Intent(context, StarterActivity.class));
            assertNotNull("the splash opens no screen", Screens.nextStarted(10000));
            // its hand-over is also listed with the starts for a result, which a test may read next
            Shadows.shadowOf(splash.get()).getNextStartedActivityForResult();
            waitFor(() -> DBHelper.isDBValid() && NovaPoshtaApp.isInitialized() ? Boolean.TRUE : null);
            Phone.closeIfFinishing(splash);
        }
        return context;
    }

    /** Idles the main looper (letting the server answer) until the supplier gives a value. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T result;
        while ((result = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(100);
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * As waitFor, but runs the main looper a task at a time with the clock moving a frame on: a running scroll
     * animation (the pull-to-refresh's) posts itself again at once, which idleFor would run without end.
     */
    public static <T> T waitFrames(Supplier<T> value) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        T result;
        while ((result = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        return result;
    }

    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown text view whose text contains the given text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last request of the given method that the server stand-in received, or null. */
    public static JsonObject request(String method) {
        List<JsonObject> received = TestNovaPoshtaApp.server().received();
        for (int i = received.size() - 1; i >= 0; i--) {
            if (method.equals(received.get(i).get("calledMethod").getAsString())) {
                return received.get(i);
            }
        }
        return null;
    }

    /** How many requests of the given method the server stand-in received. */
    public static int count(String method) {
        int n = 0;
        for (JsonObject request : TestNovaPoshtaApp.server().received()) {
            if (method.equals(request.get("calledMethod").getAsString())) n++;
        }
        return n;
    }

    /**
     * Taps away the tracked list's first-run hint as a new user does, once it shows; its swipe demo
     * runs, then the list fills and syncs, frame by frame until its pull-to-refresh stops scrolling
     * (idling the looper while it scrolls never ends).
     */
    public static void dismissTrackHint(Activity list) throws InterruptedException {
        View hint = waitFor(() -> list.findViewById(R.id.trackDeliveryHelp).isShown() ? list.findViewById(R.id.trackDeliveryHelp) : null);
        hint.performClick();
        waitFrames(() -> AppPreferences2.isTrackListHintShown() ? hint : null);
        long synced = SystemClock.uptimeMillis() + 1000;
        waitFrames(() -> SystemClock.uptimeMillis() > synced && Shadows.shadowOf(Looper.getMainLooper()).isIdle() ? hint : null);
    }

    /** Clicks the nearest view around the given one that takes clicks. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing to click", view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        view.performClick();
        idle(100);
    }

    /** Registers the phone on the server stand-in and confirms it with its SMS code; the profile it answers. */
    public static JsonObject register(String phone) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("Phone", phone);
        props.addProperty("Password", "secret12");
        post("LoyaltyUserGeneral", "registrationLoyaltyUserByPhone", null, props);
        props.addProperty("Code", TestNovaPoshtaApp.server().smsCode(phone));
        return post("LoyaltyUserGeneral", "activationLoyaltyUserByPhone", null, props).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** register(), then the profile stored in the app as the login stores it. */
    public static JsonObject logIn(String phone) throws Exception {
        JsonObject profile = register(phone);
        UserProfile user = UserProfile.getInstance();
        user.setApiKey(profile.get("ApiKey").getAsString());
        user.setLoyaltyCardNumber(profile.get("LoyaltyCardNumber").getAsString());
        user.setPhoneNumber(phone);
        user.setCounterpartyRef(profile.get("CounterpartyRef").getAsString());
        user.setContactSender(profile.get("ContactSender").getAsString());
        user.setUserName("Шевченко Тарас Григорович");
        return profile;
    }

    /** Sends one request to the server stand-in as the user with the API key (null: none) would; returns its answer. */
    public static JsonObject post(String model, String method, String apiKey, JsonObject props) throws Exception {
        JsonObject envelope = new JsonObject();
        if (apiKey != null) envelope.addProperty("apiKey", apiKey);
        envelope.addProperty("modelName", model);
        envelope.addProperty("calledMethod", method);
        envelope.add("methodProperties", props);
        Request request = new Request.Builder().url(TestNovaPoshtaApp.server().url())
                .post(RequestBody.create(envelope.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
