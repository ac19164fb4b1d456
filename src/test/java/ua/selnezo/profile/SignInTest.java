package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CompleteRegisterActivity;
import ua.selnezo.activity.LoginWithPhoneActivity;
import ua.selnezo.activity.RestorePasswordUsingCardActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NPSmsView;
import unnamed.InputNameFragment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The restore screen's "send by SMS" (RestorePasswordUsingCardActivity) asks a code for the phone and opens the
     * login by phone; the code the server sent signs the user in.
     */
    @Test
    public void phoneLoginWithTheSmsCodeSignsTheUserIn() throws Exception {
        Context context = Ui.phone();
        String apiKey = Ui.register("380671230201").get("ApiKey").getAsString();
        RestorePasswordUsingCardActivity restore = Screens.open(new Intent(context, RestorePasswordUsingCardActivity.class));
        ((EditText) restore.findViewById(R.id.iot_input_number_phone)).setText("0671230201");
        Ui.click(restore.findViewById(R.id.send_card_to_sms));

        Intent next = Screens.nextStarted(5000);
        assertNotNull("no screen after the code was asked", next);
        assertEquals(LoginWithPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("380671230201", Ui.request("getLoyaltyInfoByPhone").getAsJsonObject("methodProperties").get("Phone").getAsString());
        String code = TestNovaPoshtaApp.server().smsCode("380671230201");
        assertNotNull("no SMS code sent", code);

        Activity login = Screens.open(next);
        NPSmsView sms = login.findViewById(R.id.sms_email_edittext);
        sms.setText(code);
        Ui.idle(200);
        Ui.click(login.findViewById(R.id.confirm_login_text));
        Ui.waitFor(() -> login.isFinishing() ? login : null);
        JsonObject sent = Ui.request("checkVerificationCodeForLoyaltyInfo").getAsJsonObject("methodProperties");
        assertEquals(code, sent.get("VerificationCode").getAsString());
        assertEquals(apiKey, UserProfile.getInstance().getApiKey());
        assertTrue(UserProfile.isAuthorized());
    }

    /** The login by phone's "no code" asks the SMS again for the same phone, and the new code signs the user in. */
    @Test
    public void smsCodeAskedAgainSignsTheUserIn() throws Exception {
        Context context = Ui.phone();
        String apiKey = Ui.register("380671230203").get("ApiKey").getAsString();
        RestorePasswordUsingCardActivity restore = Screens.open(new Intent(context, RestorePasswordUsingCardActivity.class));
        ((EditText) restore.findViewById(R.id.iot_input_number_phone)).setText("0671230203");
        Ui.click(restore.findViewById(R.id.send_card_to_sms));
        Activity login = Screens.open(Screens.nextStarted(5000));

        int asked = Ui.count("getLoyaltyInfoByPhone");
        Ui.click(login.findViewById(R.id.sms_error_text));
        Ui.waitFor(() -> Ui.count("getLoyaltyInfoByPhone") > asked ? login : null);
        assertEquals("380671230203", Ui.request("getLoyaltyInfoByPhone").getAsJsonObject("methodProperties").get("Phone").getAsString());
        Ui.idle(200);
        String code = TestNovaPoshtaApp.server().smsCode("380671230203");
        assertNotNull("no SMS code sent", code);

        NPSmsView sms = login.findViewById(R.id.sms_email_edittext);
        sms.setText(code);
        Ui.idle(200);
        Ui.click(login.findViewById(R.id.confirm_login_text));
        Ui.waitFor(() -> login.isFinishing() ? login : null);
        assertEquals(apiKey, UserProfile.getInstance().getApiKey());
        assertTrue(UserProfile.isAuthorized());
    }

    /** A code pasted into the SMS row (NPSmsView) shows in every digit box, not only the last. */
    @Test
    public void pastedSmsCodeFillsEveryBox() throws Exception {
        NPSmsView sms = new NPSmsView(Ui.phone(), null);
        ((EditText) sms.getChildAt(0)).setText("1234");
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf("1234".charAt(i)), sms.getFields()[i].getText().toString());
        }
    }

    /**
     * The calculator's "register" answer (PriceCalculatorFragment) opens the short registration, whose rows show their
     * words at a finger's size (the city list its city row opens is left by its back button, free of its search bar);
     * its name row opens the name screen in registration mode and the name chosen there is shown in the form; its birth
     * date row, touched, opens the date picker and shows the date picked; its submit, a control of its own, sends
     * nothing with no city.
     */
    @Test
    public void shortRegistrationTakesTheNameAndTheBirthDateFromItsRows() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671230202");
        Activity form = Screens.open(new Intent(context, CompleteRegisterActivity.class)
                .putExtra("calculateCreateInternetDocumentOnLogin", true));
        for (int row : new int[] {R.id.address_city_wrapper, R.id.id_x0c42, R.id.birthday_layout}) {
            Ui.assertWorded(form.findViewById(row));
        }
        // the city row opens the city list, whose back button the toolbar's search bar leaves a finger's touch
        Ui.touch(form.findViewById(R.id.address_city_wrapper));
        Activity cities = Screens.open(Screens.nextStarted(3000));
        Ui.touch(cities.findViewById(R.id.button_left_wrapper));
        assertTrue("the city list's back button takes no touch", cities.isFinishing());
        Ui.click(form.findViewById(R.id.id_x0c42));

        Intent nameIntent = Screens.nextStarted(3000);
        assertNotNull(nameIntent);
        assertEquals(InputFioActivity.class.getName(), nameIntent.getComponent().getClassName());
        assertTrue(nameIntent.hasExtra("register_key"));
        Activity name = Screens.open(nameIntent);
        ((EditText) name.findViewById(R.id.lastNameInput)).setText("Косач");
        ((EditText) name.findViewById(R.id.firstNameInput)).setText("Лариса");
        ((EditText) name.findViewById(R.id.patroNameInput)).setText("Петрівна");
        Ui.idle(200);
        Ui.click(name.findViewById(R.id.btnAdd));
        Ui.idle(200);
        InputNameHolder holder = (InputNameHolder) Shadows.shadowOf(name).getResultIntent().getSerializableExtra(InputNameFragment.TAG);
        assertEquals("Косач Лариса Петрівна", holder.getFormattedName());

        Shadows.shadowOf(form).receiveResult(nameIntent, Activity.RESULT_OK, Shadows.shadowOf(name).getResultIntent());
        Ui.idle(200);
        assertEquals("Косач Лариса Петрівна", ((TextView) form.findViewById(R.id.id_x0c43)).getText().toString());

        ((EditText) form.findViewById(R.id.id_x0c3f)).setText("lesya@example.com");
        Ui.touch(form.findViewById(R.id.birthday_layout));
        assertTrue("the birth date row opens no date picker", ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1971, 1, 25);
        Ui.touch(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull("the picked date isn't shown", Ui.text(form.findViewById(R.id.birthday_layout), "1971"));
        int sent = Ui.count("registration");
        Ui.touch(form.findViewById(R.id.id_x074b));
        Ui.idle(500);
        assertEquals("sent with no city", sent, Ui.count("registration"));
    }
}
