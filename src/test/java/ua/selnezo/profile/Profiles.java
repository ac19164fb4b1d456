package ua.selnezo.profile;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.app.TestNovaPoshtaApp;

/** A user the server knows but the app has not signed in (Ui.logIn signs in too), and the shown dialog. */
final class Profiles {

    private Profiles() {
    }

    /** Registers and activates the phone on the server stand-in only; the profile it answers. */
    static JsonObject register(String phone) throws Exception {
        JsonObject props = new JsonObject();
        props.addProperty("Phone", phone);
        props.addProperty("Password", "secret12");
        post("registrationLoyaltyUserByPhone", props);
        props.addProperty("Code", TestNovaPoshtaApp.server().smsCode(phone));
        return post("activationLoyaltyUserByPhone", props).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The root view of the dialog showing now, or null. */
    static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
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
}
