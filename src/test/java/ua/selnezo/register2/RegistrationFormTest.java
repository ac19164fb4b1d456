/*
 * Drives registration from the first login screen to the confirmation page, all under Robolectric.
 * The form starts separate screens for the name, the city and the date, and each result is passed
 * back into the form by hand before the next step. The filled form's request is then read back
 * from the test server. The SMS code the server stored for the phone is typed into the pager's
 * second page, and that page must move on to the third.
 */
package ua.selnezo.register2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.RegisterActivity;
import ua.selnezo.activity.input.InputFioActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.np.NPSmsView;

@RunWith(RobolectricTestRunner.class)
public class RegistrationFormTest {

    /**
     * City reference the form must send once the first row of the unfiltered city list is picked.
     */
    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";

    /**
     * The first login's registration link opens the registration pager, whose rows show their words at a finger's size
     * (the city list they open keeps its search's clear button free of its search bar): the filled form reaches the
     * server, and the SMS code sent to the phone, confirmed on the next page, leads to the last page.
     */
    @Test
    public void filledFormIsConfirmedWithTheSmsCode() throws Exception {
        Register.phone();
        LoginFirstActivity login = Screens.open(Register.startApp());
        Ui.click(login.findViewById(R.id.register_text_view));
        Intent opened = Screens.nextStarted(3000);
        assertEquals(RegisterActivity.class.getName(), opened.getComponent().getClassName());
        // The form's send button is kept from here on; the same view is checked disabled now and
        // enabled once every field is filled.
        RegisterActivity form = Screens.open(opened);
        View register = form.findViewById(R.id.register_b_register);
        assertFalse("an empty form can be sent", register.isEnabled());
        for (int row : new int[] {R.id.register_rl_use_catalog, R.id.register_pb_birth, R.id.register_et_fio_birth, R.id.register_rl_address_brith}) {
            Ui.assertWorded(form.findViewById(row));
        }

        // The name, from the name screen the form starts.
        Ui.click(form.findViewById(R.id.register_et_fio_birth));
        Intent fioIntent = Screens.nextStarted(3000);
        assertEquals(InputFioActivity.class.getName(), fioIntent.getComponent().getClassName());
        InputFioActivity fio = Screens.open(fioIntent);
        ((EditText) fio.findViewById(R.id.lastNameInput)).setText("Шевченко");
        ((EditText) fio.findViewById(R.id.firstNameInput)).setText("Тарас");
        ((EditText) fio.findViewById(R.id.patroNameInput)).setText("Григорович");
        Register.idle(300);
        Ui.click(fio.findViewById(R.id.btnAdd));
        // Robolectric does not hand a finished child's result back to its parent, so receiveResult
        // calls the form's onActivityResult with the intent the name screen stored through
        // setResult.
        shadowOf(form).receiveResult(fioIntent, Activity.RESULT_OK, shadowOf(fio).getResultIntent());

        // The city, from the city list the form starts.
        Ui.touch(form.findViewById(R.id.register_rl_use_catalog));
        Intent cityIntent = Screens.nextStarted(3000);
        assertEquals(InputUsingListActivity.class.getName(), cityIntent.getComponent().getClassName());
        InputUsingListActivity cities = Screens.open(cityIntent);
        // The pause lets the list screen load its rows before the search text is set.
        Register.idle(500);
        // the toolbar's search bar leaves its clear button a finger's touch
        EditText search = cities.findViewById(R.id.search_bar);
        search.setText("Льв");
        Register.idle(500);
        // Touching the wrapper at the bar's right end must empty the query, so the list goes back
        // to its full, unfiltered rows.
        Ui.touch(cities.findViewById(R.id.button_right_wrapper));
        assertEquals("", search.getText().toString());
        Register.idle(500);
        ListView list = cities.findViewById(R.id.abstract_list_of);
        // With the search cleared, the first row is the city whose name and reference the later
        // assertions expect.
        Ui.click(list.getChildAt(0));
        shadowOf(form).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Register.idle(300);

        // The birthday, from the date dialog.
        Ui.click(form.findViewById(R.id.register_pb_birth));
        Register.idle(300);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May, and the request must carry
        // "12.05.1990".
        date.updateDate(1990, 4, 12);
        Ui.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Register.idle(300);

        Ui.click(form.findViewById(R.id.register_cb_woman));
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("0501239001");
        ((EditText) form.findViewById(R.id.send_pack_email_et)).setText("taras@example.com");
        ((EditText) form.findViewById(R.id.register_et_password)).setText("secret12");
        ((EditText) form.findViewById(R.id.register_et_password_repeat)).setText("secret12");
        Ui.click(form.findViewById(R.id.register_cb_agreementTwo));
        // The city is checked only after the other fields are filled, so a row that lost its city
        // on a later result would fail here.
        assertNotNull("the city isn't shown in its row", Ui.text(form.findViewById(R.id.register_rl_use_catalog), "Київ"));
        assertEquals("Шевченко Тарас Григорович", ((TextView) form.findViewById(R.id.register_tv_fio_birth)).getText().toString());

        // The button must turn on only once every field, both matching passwords and the agreement
        // box are set.
        assertTrue("the filled form can't be sent", register.isEnabled());
        Ui.click(register);
        Register.waitFor(() -> Register.lastRequest("registration") != null);
        JsonObject sent = Register.lastRequest("registration");
        // The whole request is the failure message, so a wrong phone shows every field that was
        // sent. The typed national number 0501239001 must go out in international form as
        // 380501239001.
        assertEquals(sent.toString(), "380501239001", sent.get("Phone").getAsString());
        assertEquals("Тарас", sent.get("FirstName").getAsString());
        assertEquals("Шевченко", sent.get("LastName").getAsString());
        assertEquals("Григорович", sent.get("MiddleName").getAsString());
        assertEquals("taras@example.com", sent.get("Email").getAsString());
        // The "woman" box clicked earlier must map to "F".
        assertEquals("F", sent.get("Gender").getAsString());
        assertEquals("12.05.1990", sent.get("BirthDate").getAsString());
        assertEquals(KYIV, sent.get("CityRef").getAsString());
        // The server keeps the code under the international phone form, the same one the request
        // carried.
        String code = TestNovaPoshtaApp.server().smsCode("380501239001");
        assertNotNull("no SMS code sent", code);

        ViewPager pager = form.findViewById(R.id.register_pager);
        // the SMS page slides in as the pager is drawn
        Ui.waitDrawn(form, () -> pager.getCurrentItem() == 1 && pager.getScrollX() == pager.getWidth() ? pager : null);
        ((NPSmsView) form.findViewById(R.id.sms_view)).setText(code);
        Ui.click(form.findViewById(R.id.loyal_sms_confirm_button));
        // A confirmed code moves the pager to its third page, item 2.
        Register.waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(code, Register.lastRequest("activationLoyaltyUserByPhone").get("Code").getAsString());
        // The flow ends on the last page and the registration screen stays open.
        assertFalse(form.isFinishing());
    }
}
