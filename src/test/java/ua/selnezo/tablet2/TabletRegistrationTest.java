/*
 * Drives a tablet-sized app through a full sign-up, starting at the splash screen, which must open
 * the tablet login, whose registration link opens the tablet form. The name and city pickers run
 * as separate PopUpActivity screens, and their results are handed back to the form with
 * receiveResult because Robolectric returns no result from a started activity on its own. After
 * the form is sent, the test reads the registration request and the SMS code the test server
 * recorded. It then leaves the form, signs the same phone in with its password, and enters a
 * freshly issued code on the tablet confirm screen. The run ends on the tablet main screen with
 * the user authorised.
 */
package ua.selnezo.tablet2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ConfirmRegisterTabletActivity;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginFirstTabletActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.RegisterTabletActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.services2.Ui;

/**
 * On a tablet the login opens the tablet registration form (pickers in PopUpActivity), which sends the registration;
 * the phone then signs in and is confirmed with its SMS code on the tablet confirm screen, which leads to the tablet main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletRegistrationTest {

    @Test
    public void tabletLoginOpensTheTabletFormAndConfirmsANewPhoneWithItsSmsCode() throws Exception {
        Context context = Ui.phone();
        // The profile is cleared before the splash opens, so no stored user is present when the
        // splash picks its first screen.
        UserProfile.getInstance().clearUserData();
        Screens.open(new Intent(context, StarterActivity.class));
        // The splash starts its next screen on its own, so the test waits for that intent with
        // 10000 as the limit; null here means nothing was started.
        Intent first = Screens.nextStarted(10000);
        assertNotNull("the splash opens no screen", first);
        assertEquals(LoginFirstTabletActivity.class.getName(), first.getComponent().getClassName());
        // The lambda yields null until DBHelper reports a valid database, so the login is opened
        // only after that.
        Ui.waitFor(() -> DBHelper.isDBValid() ? Boolean.TRUE : null);
        LoginActivity login = Screens.open(first);

        // the registration link: the tablet form, empty, can't be sent; "back" closes it
        Ui.click(login.findViewById(R.id.register_text_view));
        Intent register = Screens.nextStarted(3000);
        assertNotNull("the registration link opens nothing", register);
        assertEquals(RegisterTabletActivity.class.getName(), register.getComponent().getClassName());
        RegisterTabletActivity form = Screens.open(register);
        View send = form.findViewById(R.id.register_b_register);
        // The same send view is checked again once every field is filled, so both states of its
        // enabled flag are covered.
        assertFalse("an empty form can be sent", send.isEnabled());

        // on a tablet the name and city pickers open in the pop-up screen
        Ui.click(form.findViewById(R.id.register_et_fio_birth));
        // Tapping the name field starts PopUpActivity on this screen size, not an input inside the
        // form.
        Intent fioIntent = Screens.nextStarted(3000);
        assertEquals(PopUpActivity.class.getName(), fioIntent.getComponent().getClassName());
        PopUpActivity fio = Screens.open(fioIntent);
        ((EditText) fio.findViewById(R.id.lastNameInput)).setText("Шевченко");
        ((EditText) fio.findViewById(R.id.firstNameInput)).setText("Тарас");
        ((EditText) fio.findViewById(R.id.patroNameInput)).setText("Григорович");
        // Lets pending main-looper work run after the three names are typed, before Add is
        // pressed.
        Ui.idle(300);
        Ui.click(fio.findViewById(R.id.btnAdd));
        // The pop-up's result intent is delivered to the form as if it had come back with
        // RESULT_OK for the same request intent.
        shadowOf(form).receiveResult(fioIntent, Activity.RESULT_OK, shadowOf(fio).getResultIntent());

        Ui.click(form.findViewById(R.id.register_rl_use_catalog));
        Intent cityIntent = Screens.nextStarted(3000);
        assertEquals(PopUpActivity.class.getName(), cityIntent.getComponent().getClassName());
        PopUpActivity cities = Screens.open(cityIntent);
        Ui.idle(500);
        // Clicks the first row the city list shows; the checks after sending expect that row's
        // city ref in the request.
        Ui.click(((ListView) cities.findViewById(R.id.abstract_list_of)).getChildAt(0));
        shadowOf(form).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Ui.idle(300);

        Ui.click(form.findViewById(R.id.register_pb_birth));
        Ui.idle(300);
        // The date picker is the latest dialog once the birth field is clicked and the looper has
        // idled; updateDate counts months from zero, so month 4 is the fifth month.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 12);
        Ui.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.idle(300);
        Ui.click(form.findViewById(R.id.register_cb_woman));
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("0671239101");
        ((EditText) form.findViewById(R.id.send_pack_email_et)).setText("taras@example.com");
        ((EditText) form.findViewById(R.id.register_et_password)).setText("secret12");
        ((EditText) form.findViewById(R.id.register_et_password_repeat)).setText("secret12");
        // The agreement box is ticked last; only with it and every field set is the send view
        // expected to be enabled.
        Ui.click(form.findViewById(R.id.register_cb_agreementTwo));
        assertEquals("Київ", ((TextView) form.findViewById(R.id.register_tv_city_birth)).getText().toString());
        assertEquals("Шевченко Тарас Григорович", ((TextView) form.findViewById(R.id.register_tv_fio_birth)).getText().toString());
        assertTrue("the filled form can't be sent", send.isEnabled());
        Ui.click(send);
        // The lambda yields the recorded registration request once the form has posted it, and its
        // methodProperties hold the fields sent.
        JsonObject sent = Ui.waitFor(() -> Ui.request("registration")).getAsJsonObject("methodProperties");
        // The typed local number 0671239101 is sent with the 38 prefix, as 380671239101.
        assertEquals("380671239101", sent.get("Phone").getAsString());
        assertEquals("Тарас", sent.get("FirstName").getAsString());
        assertEquals("8d5a980d-391c-11dd-90d9-001a92567626", sent.get("CityRef").getAsString()); // Kyiv, the list's first city
        // Reading the code here only proves one was sent; the sign-in further down makes the
        // server issue another, which is read again.
        String code = TestNovaPoshtaApp.server().smsCode("380671239101");
        assertNotNull("no SMS code sent", code);
        // the pager moves on to the SMS code page; "back" closes the form, and the phone signs in instead
        Ui.waitFor(() -> ((ViewPager) form.findViewById(R.id.register_pager)).getCurrentItem() == 1 ? Boolean.TRUE : null);
        // Finishing the form leaves the login activity opened earlier, which the test still holds
        // and drives directly next.
        form.onBackPressed();
        assertTrue(form.isFinishing());

        // the registered phone signs in with its password and is confirmed on the tablet SMS code screen
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText("0671239101");
        // The first press, with only the phone filled in, makes the login show its password
        // container; the second press, after the password, sends the sign-in.
        Ui.click(login.findViewById(R.id.login_button));
        Ui.waitFor(() -> login.findViewById(R.id.password_container).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret12");
        Ui.click(login.findViewById(R.id.login_button));
        // Signing in a phone that is not yet confirmed starts the tablet confirm screen instead of
        // a main screen.
        Intent confirm = Screens.nextStarted(10000);
        assertNotNull("no SMS code screen", confirm);
        assertEquals(ConfirmRegisterTabletActivity.class.getName(), confirm.getComponent().getClassName());
        // the sign-in of a phone not yet confirmed has the server send a new code
        code = TestNovaPoshtaApp.server().smsCode("380671239101");

        ConfirmRegisterTabletActivity confirmScreen = Screens.open(confirm);
        ((EditText) confirmScreen.findViewById(R.id.code_input)).setText(code);
        // The newly read code is typed and smsContainer is clicked to send it.
        Ui.click(confirmScreen.findViewById(R.id.smsContainer));
        String loginText = context.getString(R.string.msg_loyal_dialog_registration_btn_login);
        // The lambda checks both that the latest dialog is a MaterialDialog and that its negative
        // action carries the login text, so an unrelated dialog is never clicked.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && loginText.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).getText())
                ? Boolean.TRUE : null);
        Ui.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));

        // Choosing that action must start the tablet main screen, mark the user authorised and
        // finish the confirm screen.
        Intent main = Screens.nextStarted(5000);
        assertNotNull("login opens no main screen", main);
        assertEquals(MainTabletActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserProfile.isAuthorized());
        assertTrue(confirmScreen.isFinishing());
    }
}
