package ua.selnezo.screens;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;

/**
 * The phone the screens run on: free storage, the database restored on an earlier run, Retrofit on
 * the main looper as on Android, and (for jobs that need one) a profile registered on the server.
 */
final class Device {

    static {
        // Retrofit picks its Android platform (callbacks on the main looper) by the VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Device() {
    }

    static Context prepare() throws Exception {
        return Ui.phone();
    }

    /** Registers the phone on the server, confirms it with the SMS code and stores the profile as the login does. */
    static JsonObject logIn(String phone) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("Phone", phone);
        props.addProperty("Password", "secret12");
        post("registrationLoyaltyUserByPhone", props);
        props.addProperty("Code", TestNovaPoshtaApp.server().smsCode(phone));
        JsonObject profile = post("activationLoyaltyUserByPhone", props).getAsJsonArray("data").get(0).getAsJsonObject();
        UserProfile user = UserProfile.getInstance();
        user.setApiKey(profile.get("ApiKey").getAsString());
        user.setLoyaltyCardNumber(profile.get("LoyaltyCardNumber").getAsString());
        user.setPhoneNumber(phone);
        user.setCounterpartyRef(profile.get("CounterpartyRef").getAsString());
        user.setContactSender(profile.get("ContactSender").getAsString());
        return profile;
    }

    private static JsonObject post(String method, JsonObject props) throws Exception {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("modelName", "LoyaltyUserGeneral");
        envelope.addProperty("calledMethod", method);
        envelope.add("methodProperties", props);
        Request request = new Request.Builder().url(TestNovaPoshtaApp.server().url())
                .post(RequestBody.create(envelope.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper (background threads go on) until the condition holds or the time is up. */
    static boolean waitFor(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The texts of the shown views under the root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static List<String> methodsReceived() {
        List<String> methods = new ArrayList<>();
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            methods.add(envelope.get("calledMethod").getAsString());
        }
        return methods;
    }
}
