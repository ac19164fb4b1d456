/*
 * Drives profile-related screens end to end under Robolectric. Each test opens a starting screen
 * with Screens.open and taps a row. It catches the intent that the tap starts with
 * Screens.nextStarted, opens that intent as the next screen, and fills in fields or picks an item
 * there. It then checks what the server received through Ui.request and what the calling screen or
 * the result intent holds. The name-editor and security tests sign a user in by phone number
 * first; the registration test only starts the app.
 */
package ua.selnezo.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.CourierActivity;
import ua.selnezo.activity.OwnerShipFormActivity;
import ua.selnezo.activity.RegisterActivity;
import ua.selnezo.activity.input.InputFioFromServerActivity;
import ua.selnezo.api.UserAgentInterceptor;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.InputOwnerShipFormHolder;
import ua.selnezo.documents.Device;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.feature.cabinet.CabinetEditActivity;
import ua.selnezo.feature.cabinet.CabinetSecurityActivity;
import ua.selnezo.feature.cabinet.UpdateFioActivity;
import ua.selnezo.services2.Ui;
import unnamed.CounterpartyInputFragment;

/**
 * Each test builds its activities by hand. A started intent is only recorded, never launched, so
 * every next screen is opened explicitly.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /** The profile's name row (ProfileFragment) opens the name editor with the current name; a Latin name is refused, a Cyrillic one sent and shown. */
    @Test
    public void nameEditorOpensWithTheNameAndSendsAndShowsTheNewOne() throws Exception {
        Context context = Ui.phone();
        // The editor is expected to open filled with Шевченко Тарас Григорович, so the account
        // behind this number must already hold that name.
        Ui.logIn("380671230501");
        Activity profile = Screens.open(new Intent(context, CabinetEditActivity.class));
        Ui.click(profile.findViewById(R.id.full_name_row));
        // nextStarted waits up to 3000 ms for the row to start a screen; the assertNotNull catches
        // a row that started nothing.
        Intent intent = Screens.nextStarted(3000);
        assertNotNull(intent);
        assertEquals(UpdateFioActivity.class.getName(), intent.getComponent().getClassName());

        Activity editor = Screens.open(intent);
        // These two checks show the editor opened in its edit state: the update view is visible
        // and the button carries title_edit.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.updateView).getVisibility());
        assertEquals(context.getString(R.string.title_edit), ((TextView) editor.findViewById(R.id.btnAdd)).getText().toString());
        EditText last = editor.findViewById(R.id.lastNameInput);
        assertEquals("Шевченко", last.getText().toString());
        assertEquals("Тарас", ((EditText) editor.findViewById(R.id.firstNameInput)).getText().toString());
        assertEquals("Григорович", ((EditText) editor.findViewById(R.id.patroNameInput)).getText().toString());
        // Only the last name is made Latin, so the refusal can come from that field alone.
        last.setText("Shevchenko");
        // Gives the screen 200 ms to take in the new text before the button is pressed.
        Ui.idle(200);
        Ui.click(editor.findViewById(R.id.btnAdd));
        Ui.idle(200);
        // (the screen's own hint toast comes a second after it opens)
        assertTrue(ShadowToast.showedToast(context.getString(R.string.enter_last_name_error)));
        // A refused name keeps the editor open; only an accepted one finishes it.
        assertFalse(editor.isFinishing());

        // Cyrillic with a hyphen must be accepted, so a double surname passes the check.
        last.setText("Шевченко-Коваль");
        Ui.idle(200);
        Ui.click(editor.findViewById(R.id.btnAdd));
        // waitFor keeps polling until the lambda returns non-null, that is, until the editor
        // finishes after sending.
        Ui.waitFor(() -> editor.isFinishing() ? editor : null);
        // Ui.request gives the request envelope for updateLoyaltyUser; the fields sent sit under
        // methodProperties.
        JsonObject sent = Ui.request("updateLoyaltyUser").getAsJsonObject("methodProperties");
        assertEquals("Шевченко-Коваль", sent.get("LastName").getAsString());
        // First and middle names were not touched but are still sent, so the update carries the
        // whole name.
        assertEquals("Тарас", sent.get("FirstName").getAsString());
        assertEquals("Григорович", sent.get("MiddleName").getAsString());
        // The profile screen, still alive under the editor, shows the parts joined as last, first,
        // middle without being reopened.
        assertEquals("Шевченко-Коваль Тарас Григорович",
                ((TextView) profile.findViewById(R.id.full_name_text_view)).getText().toString());
    }

    /** The registration form's ownership row (RegisterFragment) lists the stored ownership forms; the one picked goes back and is shown. */
    @Test
    public void pickedOwnershipFormIsShownInTheRegistrationForm() throws Exception {
        // No login here: the registration form is reached on a fresh install with no user.
        Context context = ApplicationProvider.getApplicationContext();
        // a fresh install: the splash restores the bundled database, which holds the ownership forms
        Device.startApp();
        Activity form = Screens.open(new Intent(context, RegisterActivity.class));
        Ui.click(form.findViewById(R.id.rb_company)); // the company's rows, the ownership form among them
        Ui.click(form.findViewById(R.id.v_ownership_form));
        Intent intent = Screens.nextStarted(3000);
        assertNotNull(intent);
        assertEquals(OwnerShipFormActivity.class.getName(), intent.getComponent().getClassName());

        Activity forms = Screens.open(intent);
        RecyclerView list = forms.findViewById(R.id.lv);
        // Rows are laid out only once the stored forms load, so the test waits until three are
        // there; index 2 is the third form.
        Ui.waitFor(() -> list.getChildCount() == 3 ? list : null);
        View fop = list.getChildAt(2);
        assertEquals("Фізична особа - підприємець", ((TextView) fop.findViewById(R.id.ownership_form_name)).getText().toString());
        Ui.click(fop);
        // Picking a form finishes the list at once, with no server round trip to wait for.
        assertTrue(forms.isFinishing());
        Intent result = Shadows.shadowOf(forms).getResultIntent();
        InputOwnerShipFormHolder holder = (InputOwnerShipFormHolder) result.getSerializableExtra("BUNDLE_KEY_INPUT_OWNERSHIP_FORM");
        // The holder brings back the stored reference of the form picked, not only its name.
        assertEquals("9259f6c4-ae6e-4cf4-bbc4-fcc8360a51a2", holder.ref);

        // The result is not delivered to the form by itself, so the test hands it over with the
        // same intent the form started.
        Shadows.shadowOf(form).receiveResult(intent, Activity.RESULT_OK, result);
        Ui.idle(200);
        // The form shows the short name ФОП, while the list row showed the full name.
        assertEquals("ФОП", ((TextView) form.findViewById(R.id.tv_ownership_form)).getText().toString());
    }

    /** The courier order's sender row (CourierFragment) opens the contact input; the typed contact is saved with the user's counterparty and returned. */
    @Test
    public void courierContactIsSavedAsAContactPerson() throws Exception {
        Context context = Ui.phone();
        // logIn returns the user's data; its CounterpartyRef is checked later against the save
        // request.
        JsonObject user = Ui.logIn("380671230503");
        Activity courier = Screens.open(new Intent(context, CourierActivity.class));
        Ui.idle(500);
        Ui.click(courier.findViewById(R.id.senderNamePhonePicker));
        Intent intent = Screens.nextStarted(3000);
        assertNotNull(intent);
        assertEquals(InputFioFromServerActivity.class.getName(), intent.getComponent().getClassName());

        Activity input = Screens.open(intent);
        Ui.idle(300);
        EditText phone = input.findViewById(R.id.et_input_phone);
        EditText last = input.findViewById(R.id.et_input_lname);
        EditText first = input.findViewById(R.id.et_input_fname);
        EditText middle = input.findViewById(R.id.et_input_pname);
        phone.setText("0671230599");
        last.setText("Українка");
        first.setText("Леся");
        middle.setText("Петрівна");
        // Waits 1.5 s after typing, longer than the other waits in this test, before the add
        // button is pressed.
        Ui.idle(1500);
        Ui.click(input.findViewById(R.id.btn_add));
        Ui.waitFor(() -> input.isFinishing() ? input : null);

        JsonObject saved = Ui.request("save").getAsJsonObject("methodProperties");
        // The contact is saved under the signed-in user's counterparty, taken from the login
        // reply.
        assertEquals(user.get("CounterpartyRef").getAsString(), saved.get("Counterparty").getAsString());
        assertEquals("Українка", saved.get("LastName").getAsString());
        assertEquals("Леся", saved.get("FirstName").getAsString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(input).getResultCode());
        InputNamePhoneHolder contact = (InputNamePhoneHolder) Shadows.shadowOf(input).getResultIntent()
                .getSerializableExtra(CounterpartyInputFragment.HOLDER_EXTRA);
        // contactRef is set only once a save has returned a reference, so a non-null value shows
        // the contact was stored.
        assertNotNull(contact.contactRef);
        assertEquals("Українка Леся Петрівна", contact.getFormattedName());
    }

    /** The cabinet's security row (ProfileFragment2) lists the clients the user signed in from; removing one removes it on the server. */
    @Test
    public void trustedDeviceIsListedAndRemoved() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671230504");
        Activity cabinet = Screens.open(new Intent(context, CabinetActivity.class));
        Ui.idle(500);
        Ui.click(cabinet.findViewById(R.id.prf_row_api_key));
        Intent intent = Screens.nextStarted(3000);
        assertNotNull(intent);
        assertEquals(CabinetSecurityActivity.class.getName(), intent.getComponent().getClassName());

        Activity security = Screens.open(intent);
        RecyclerView list = security.findViewById(R.id.recycler_view);
        // A freshly signed-in user has exactly one trusted client: the one this test logged in
        // with.
        Ui.waitFor(() -> list.getChildCount() == 1 ? list : null);
        View device = list.getChildAt(0);
        // the app's own client, which signed the user in
        assertEquals(UserAgentInterceptor.getUserAgent(), ((TextView) device.findViewById(R.id.device_name)).getText().toString());
        // The sign-in happened during the test, so its day is shown as today.
        assertEquals(context.getString(R.string.today), ((TextView) device.findViewById(R.id.day)).getText().toString());
        // With a single entry, the show-more control stays hidden.
        assertEquals(View.GONE, security.findViewById(R.id.show_more).getVisibility());

        Ui.click(device.findViewById(R.id.delete));
        // The row disappears only after the delete goes through, so the test waits for an empty
        // list.
        Ui.waitFor(() -> list.getChildCount() == 0 ? list : null);
        String ref = Ui.request("deleteTrustedDevice").getAsJsonObject("methodProperties").get("Ref").getAsString();
        // The delete request names the device by a non-empty Ref.
        assertFalse(ref.isEmpty());
    }
}
