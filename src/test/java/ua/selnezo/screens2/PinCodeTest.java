package ua.selnezo.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.SecurityQuestionActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NpPinCodeView;
import ua.selnezo.feature.FeatureScreens;

@RunWith(RobolectricTestRunner.class)
public class PinCodeTest {

    /** A user with a security question but no PIN sets one: the server gets it and the profile records it. */
    @Test
    public void userSetsAPin() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380502220002");
        // a question the user set on another device: the server has it, the cabinet's profile reload brings it into the app
        JsonObject question = new JsonObject();
        question.addProperty("Phone", "380502220002");
        question.addProperty("QuestionDescription", "Дівоче прізвище матері");
        question.addProperty("AnswerDescription", "Коваленко");
        question.addProperty("Language", "ua");
        Ui.post("LoyaltyUserGeneral", "sendAnswer", null, question);
        UserProfile profile = UserProfile.getInstance();
        Context context = ApplicationProvider.getApplicationContext();
        Screens.open(new Intent(context, CabinetActivity.class));
        assertTrue(FeatureScreens.waitFor(profile::isCheckQuestion, 10000));
        // as MainActivity.openSecurityQuestion builds it
        Intent intent = new Intent(context, SecurityQuestionActivity.class)
                .putExtra("isQuestionMode", !profile.isCheckQuestion())
                .putExtra("isPinMode", !profile.isPinCode());
        Activity screen = Screens.open(intent);
        FeatureScreens.waitFor(() -> false, 500);

        // without a PIN the form is refused and nothing is sent
        JsonObject earlier = received("sendAnswer");
        Ui.click(screen.findViewById(R.id.verifyPinTo));
        FeatureScreens.waitFor(() -> false, 300);
        assertSame(earlier, received("sendAnswer"));

        ((NpPinCodeView) screen.findViewById(R.id.verifyPinToSender)).setText("4071");
        Ui.click(screen.findViewById(R.id.verifyPinTo));
        assertTrue(FeatureScreens.waitFor(profile::isPinCode, 10000));
        JsonObject sent = received("sendAnswer").getAsJsonObject("methodProperties");
        assertEquals("4071", sent.get("PinCode").getAsString());
        assertEquals("380502220002", sent.get("Phone").getAsString());
    }

    /** Typing over the whole PIN at once (select all, then a digit) leaves only the new digit in the cells. */
    @Test
    public void typingOverTheWholePinShowsOnlyTheNewDigit() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, SecurityQuestionActivity.class)
                .putExtra("isQuestionMode", false)
                .putExtra("isPinMode", true);
        Activity screen = Screens.open(intent);
        FeatureScreens.waitFor(() -> false, 500);

        NpPinCodeView pin = screen.findViewById(R.id.verifyPinToSender);
        pin.setText("4071");
        // the hidden input that takes the typing is the view's first child
        EditText input = (EditText) pin.getChildAt(0);
        input.getText().replace(0, input.length(), "5");

        assertEquals("5", pin.getPinCode());
        EditText[] cells = pin.getFields();
        assertEquals("5", cells[0].getText().toString());
        assertEquals("", cells[1].getText().toString());
        assertEquals("", cells[2].getText().toString());
        assertEquals("", cells[3].getText().toString());
    }

    private static JsonObject received(String calledMethod) {
        JsonObject last = null;
        for (JsonObject envelope : TestNovaPoshtaApp.server().received()) {
            if (calledMethod.equals(envelope.get("calledMethod").getAsString())) last = envelope;
        }
        return last;
    }
}
