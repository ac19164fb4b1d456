package ua.selnezo.services2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
import ua.selnezo.Deadline;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.LoginFirstTabletActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.links.Phone;
import unnamed.AppPreferences2;
import unnamed.Callback2;
import unnamed.DeviceUtils;
import unnamed.DocumentUpdater;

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

    /**
     * Idles the main looper (letting the server answer) until the supplier gives a value; it times out once the
     * looper's clock has moved 30 s on and 30 s of wall time have passed (a Deadline).
     */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        Deadline deadline = new Deadline(30000);
        T result;
        while ((result = value.get()) == null) {
            assertTrue("timed out", !deadline.passed());
            idle(100);
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * As waitFor, but runs the main looper a task at a time with the clock moving a frame on: a running scroll
     * animation (the pull-to-refresh's) posts itself again at once, which idleFor would run without end. Bounded by
     * the frames it runs (30 s of the looper's clock), not by wall time alone: a busy machine makes it slower only.
     */
    public static <T> T waitFrames(Supplier<T> value) throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        Deadline deadline = new Deadline(30000);
        T result;
        while ((result = value.get()) == null) {
            assertTrue("timed out", !deadline.passed());
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        return result;
    }

    /** As waitFrames, the screen's window drawn each frame as a device draws it: a sliding panel slides as it is drawn. */
    public static <T> T waitDrawn(Activity screen, Supplier<T> value) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        return waitFrames(() -> {
            window.draw(canvas);
            return value.get();
        });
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
        click(hint);
        waitFrames(() -> AppPreferences2.isTrackListHintShown() ? hint : null);
        long synced = SystemClock.uptimeMillis() + 1000;
        waitFrames(() -> SystemClock.uptimeMillis() > synced && Shadows.shadowOf(Looper.getMainLooper()).isIdle() ? hint : null);
    }

    /**
     * Taps the view as a finger does, once the screen is drawn: scrolled into sight, a touch at its middle through its
     * window (touch), so the view lying there takes it (a list row's tap is its list's item click, a view drawn over the
     * given one takes it instead); a view not shown, 0 px or off the screen fails the test.
     */
    public static void click(View view) {
        frames();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        touch(view);
    }

    /**
     * A finger's tap at the middle of the view, sent through its window: it goes to whatever view lies there (a view that
     * takes taps drawn over the given one takes it instead); a view not shown, 0 px or with its middle off the screen
     * (or cut off by its parents) fails the test.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        Rect shown = new Rect();
        assertTrue("touched a view not shown, 0 px or off the screen: " + view, view.isShown() && view.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y));
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    /** A finger's swipe leftwards across the middle of the view's shown part, sent through its window. */
    public static void swipeLeft(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.right - 10;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, shown.centerY(), 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x - step * 20, shown.centerY(), 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x - 200, shown.centerY(), 0));
    }

    /** Fails unless the view is a finger's size (48dp high at least) and shows a word: a text, or the hint of an empty text. */
    public static void assertWorded(View view) {
        assertTrue("under 48dp: " + view, view.getHeight() >= 48 * view.getResources().getDisplayMetrics().density);
        assertTrue("shows no word: " + view, worded(view));
    }

    private static boolean worded(View view) {
        if (view instanceof TextView text && text.isShown() && (text.length() > 0 || !TextUtils.isEmpty(text.getHint()))) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (worded(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** Fails unless the text reads on the nearest solid colour under it (its own background or a parent's): their brightness differs by 125 at least (W3C's rule). */
    public static void assertReadable(TextView text) {
        View under = text;
        while (!(under.getBackground() instanceof ColorDrawable)) under = (View) under.getParent();
        int difference = Math.abs(brightness(text.getCurrentTextColor()) - brightness(((ColorDrawable) under.getBackground()).getColor()));
        assertTrue("unreadable on its colour: " + text.getText(), difference >= 125);
    }

    private static int brightness(int color) {
        return ((color >> 16 & 0xff) * 299 + (color >> 8 & 0xff) * 587 + (color & 0xff) * 114) / 1000;
    }

    private static void frames() {
        // a moment, frame by frame: an animation that posts itself again would keep idle() running without end
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int frame = 0; frame < 12; frame++) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        for (int i = 0; i < 200 && !looper.isIdle(); i++) looper.runOneTask();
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

    /**
     * The phone's account made on the server stand-in by the full registration form (its name known, the phone not
     * yet confirmed), then signed in through the app's own login as a user does: from the first login screen (the
     * splash run first) the phone, the password and the SMS code, the registration dialog's "login". The app stores
     * the profile from the server's answers and syncs the user's documents; the login screens are closed and the
     * main screen they start is not opened. Returns the user's profile as the server answers it.
     */
    public static JsonObject logIn(String phone) throws Exception {
        return logIn(phone, null);
    }

    /** As logIn(phone), the account registered with the e-mail (null: none) that the registration form's e-mail field gives. */
    public static JsonObject logIn(String phone, String email) throws Exception {
        Context context = phone();
        UserProfile.getInstance().clearUserData();
        JsonObject props = new JsonObject();
        props.addProperty("Phone", phone);
        props.addProperty("Password", "secret12");
        props.addProperty("LastName", "Шевченко");
        props.addProperty("FirstName", "Тарас");
        props.addProperty("MiddleName", "Григорович");
        if (email != null) props.addProperty("Email", email);
        post("LoyaltyUserGeneral", "registration", null, props);

        ActivityController<?> login = Phone.open(new Intent(context, DeviceUtils.isTablet() ? LoginFirstTabletActivity.class : LoginFirstActivity.class));
        Activity loginScreen = login.get();
        ((EditText) loginScreen.findViewById(R.id.phone_edit_text)).setText(phone.substring(2));
        click(loginScreen.findViewById(R.id.login_button));
        waitFor(() -> loginScreen.findViewById(R.id.password_container).isShown() ? Boolean.TRUE : null);
        ((EditText) loginScreen.findViewById(R.id.password_edit_text)).setText("secret12");
        click(loginScreen.findViewById(R.id.login_button));
        Intent confirmIntent = Screens.nextStarted(10000);
        assertNotNull("the login opens no SMS code screen", confirmIntent);
        ActivityController<?> confirm = Phone.open(confirmIntent);
        ((EditText) confirm.get().findViewById(R.id.code_input)).setText(TestNovaPoshtaApp.server().smsCode(phone));
        click(confirm.get().findViewById(R.id.smsContainer));
        String loginText = context.getString(R.string.msg_loyal_dialog_registration_btn_login);
        MaterialDialog dialog = waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && loginText.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).getText())
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        click(dialog.getActionButton(DialogAction.NEGATIVE));
        assertNotNull("the login opens no main screen", Screens.nextStarted(5000));
        // the login's starts are also listed with the starts for a result, which a test may read next: taken off
        while (Shadows.shadowOf(loginScreen).getNextStartedActivityForResult() != null) {
        }
        Phone.closeIfFinishing(confirm);
        Phone.closeIfFinishing(login);
        assertTrue("the login signs no user in", UserProfile.isAuthorized());
        // the user's documents, which the login syncs, are in
        waitFor(() -> DocumentUpdater.isUpdateRunning() ? null : Boolean.TRUE);
        return post("LoyaltyUserGeneral", "getLoyaltyInfoByApiKey", UserProfile.getInstance().getApiKey(), new JsonObject())
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The parcel loaded and stored as tracked, as the app does for a number the user adds. */
    public static void track(String number) throws Exception {
        boolean[] loaded = new boolean[1];
        DocumentUpdater.updateSingleDocument(number, new Callback2() {
            @Override public void onError(List docNumbers, APIError error) { }
            @Override public void onMessage(String message) { }
            @Override public void onComplete() { loaded[0] = true; }
        });
        waitFor(() -> loaded[0] ? Boolean.TRUE : null);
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
