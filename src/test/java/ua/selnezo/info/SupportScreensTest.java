/*
 * Checks three support screens under Robolectric: the documentation page's loaded URL, the
 * feedback form's send flow, and the contacts list fed by a fake contacts provider. Ui.request
 * gives the last recorded body for a method. The body held from before a click is compared by
 * identity, so only a newly recorded send ends the wait. PhoneBook is registered under the
 * contacts authority before the list screen opens, and rows are read after a forced layout because
 * the list is never drawn. Private helpers choose the first feedback topic, read a row's text and
 * dig an EditText out of a search widget.
 */
package ua.selnezo.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ContactsActivity;
import ua.selnezo.activity.DocumentationActivity;
import ua.selnezo.activity.FeedbackActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    /**
     * 28 characters, above the ten-character minimum that the second test hits with a
     * six-character word.
     */
    private static final String MESSAGE = "Посилка приїхала пошкодженою";

    /**
     * The main screen's documentation entry (openFragmentOrActivity: a plain intent) shows the terms page of the
     * app's language; the support form (opened by name, as nothing in the app starts it) sends a signed-in user's
     * message under the chosen topic and shows the ticket the server gives; the phone book lists the contacts that
     * have a valid number, by name, and finds them by name or number.
     */
    @Test
    public void termsPageMessageWithTicketAndPhoneBook() throws Exception {
        Context context = Ui.phone();
        Activity terms = Screens.open(new Intent(context, DocumentationActivity.class));
        WebView page = terms.findViewById(R.id.web_view);
        // The expected URL is picked by the app's locale at run time, so the check holds under
        // either language.
        assertEquals(context.getString(NovaPoshtaApp.isAppLocaleUa() ? R.string.terms_of_service_ua : R.string.terms_of_service_ru),
                Ui.waitFor(() -> shadowOf(page).getLastLoadedUrl()));

        // The returned profile is kept to compare its LoyaltyCardNumber with the one the form
        // sends.
        JsonObject profile = Ui.logIn("380671237301", "taras@example.com");
        Activity form = Screens.open(new Intent(context, FeedbackActivity.class));
        View send = form.findViewById(R.id.send_button);
        assertFalse("no topic, no text", send.isEnabled());
        chooseFirstTopic(form);
        ((EditText) form.findViewById(R.id.phone_edit_text)).setText(MESSAGE);
        assertTrue(send.isEnabled());
        // Snapshot of the last recorded body before sending; the wait below compares against it by
        // identity.
        JsonObject earlier = Ui.request("sendFeedbackMessageCrm");
        Ui.click(send);
        // Waits until the recorded body is a different object from the snapshot, then reads its
        // methodProperties; Ui.request is called again to return that newer body.
        JsonObject sent = Ui.waitFor(() -> Ui.request("sendFeedbackMessageCrm") != earlier ? Ui.request("sendFeedbackMessageCrm") : null)
                .getAsJsonObject("methodProperties");
        assertEquals("Шевченко", sent.get("LastName").getAsString());
        assertEquals("Тарас", sent.get("FirstName").getAsString());
        assertEquals("Григорович", sent.get("MiddleName").getAsString());
        // The signed-in phone 380671237301 is sent as 0671237301: the leading 38 is dropped,
        // leaving ten digits.
        assertEquals("0671237301", sent.get("Phone").getAsString());
        assertEquals("taras@example.com", sent.get("Email").getAsString());
        assertEquals(profile.get("LoyaltyCardNumber").getAsString(), sent.get("LoyaltyCardNumber").getAsString());
        // The form shows the topic's name string (checked in chooseFirstTopic), but the request
        // carries the separate value string.
        assertEquals(context.getString(R.string.feedback_topic01_value), sent.get("Subject").getAsString());
        assertEquals(MESSAGE, sent.get("Message").getAsString());
        // the dialog that shows the ticket (a progress dialog may show first)
        MaterialDialog done = (MaterialDialog) Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().matches(".*CS-\\d{6}.*")
                ? ShadowDialog.getLatestDialog() : null);
        // Confirming the ticket dialog finishes the form, which the next line waits for.
        Ui.click(done.getActionButton(DialogAction.POSITIVE));
        Ui.waitFor(() -> form.isFinishing() ? form : null);

        // Registered before the list screen opens, so the screen's contact queries reach
        // PhoneBook.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        Activity book = Screens.open(new Intent(context, ContactsActivity.class));
        RecyclerView list = book.findViewById(2131363752);
        // Contacts load asynchronously; this waits for the first rows before counting.
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        // Two of the four contacts remain: one has HAS_PHONE_NUMBER 0 and another's only number is
        // 12. The list is ordered by name, so Антоненко comes first even though the provider
        // returns Петренко first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Антоненко Іван", row(list, 0, R.id.user_name));
        // Of this contact's two numbers, only 0501112233 is shown; 123 is dropped.
        assertEquals("0501112233", row(list, 0, R.id.user_phone));
        assertEquals("Петренко Олена", row(list, 1, R.id.user_name));
        // The stored 380671234567 is shown formatted as +380 67 123 45 67.
        assertEquals("+380 67 123 45 67", row(list, 1, R.id.user_phone));
        EditText search = editText(book.findViewById(2131363347));
        // The lower-case query finds a name written with a capital letter, so the name search
        // ignores case.
        search.setText("олена");
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1 ? list : null);
        assertEquals("Петренко Олена", row(list, 0, R.id.user_name));
        search.setText("0501");
        // Waits on the row's name rather than the count: the previous filter already left one row,
        // so a count of 1 would pass before this filter applies.
        Ui.waitFor(() -> "Антоненко Іван".equals(row(list, 0, R.id.user_name)) ? list : null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A message under ten characters is refused on the phone; a document number the server does not know is its error. */
    @Test
    public void shortMessageIsRefusedAndTheServersErrorIsShown() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671237302", "olena@example.com");
        Activity form = Screens.open(new Intent(context, FeedbackActivity.class));
        chooseFirstTopic(form);
        EditText text = form.findViewById(R.id.phone_edit_text);
        // Six characters, under the ten required, so the form refuses it locally.
        text.setText("Погано");
        JsonObject earlier = Ui.request("sendFeedbackMessageCrm");
        Ui.click(form.findViewById(R.id.send_button));
        // Gives the toast time to appear before it is read.
        Ui.idle(500);
        assertEquals(context.getString(R.string.error_empty_fb), ShadowToast.getTextOfLatestToast());
        // The same object is still the latest body, so no new send was recorded.
        assertSame("nothing sent", earlier, Ui.request("sendFeedbackMessageCrm"));

        text.setText(MESSAGE);
        ((EditText) form.findViewById(R.id.loyalty_card_number_edit_text)).setText("20459999999999");
        Ui.click(form.findViewById(R.id.send_button));
        JsonObject message = Ui.waitFor(() -> Ui.request("sendFeedbackMessageCrm") != earlier ? Ui.request("sendFeedbackMessageCrm") : null)
                .getAsJsonObject("methodProperties");
        assertEquals("0671237302", message.get("Phone").getAsString());
        assertEquals("20459999999999", message.get("IntDocNumber").getAsString());
        // The server's error text is shown unchanged as a toast.
        Ui.waitFor(() -> "Document not found".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        Dialog last = ShadowDialog.getLatestDialog();
        // Passes when the latest dialog is either not a MaterialDialog or no longer showing, so no
        // ticket dialog is on screen.
        assertTrue("no ticket dialog", !(last instanceof MaterialDialog) || !last.isShowing());
        // The form stays open after the error, so the user can correct the input and send again.
        assertFalse(form.isFinishing());
    }

    /**
     * Opens the topic panel, waits until it is fully expanded and drawn, taps the first topic, and
     * checks the topic field shows that topic's name. It needs a feedback form whose panel starts
     * collapsed.
     */
    private static void chooseFirstTopic(Activity form) throws InterruptedException {
        Ui.click(form.findViewById(R.id.feedback_button));
        SlidingUpPanelLayout topics = form.findViewById(R.id.sliding_layout);
        Ui.waitDrawn(form, () -> topics.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ? topics : null);
        Ui.click(form.findViewById(R.id.feedback01_button));
        Ui.idle(1000);
        assertEquals(form.getString(R.string.feedback_topic01_name),
                ((TextView) form.findViewById(R.id.topic_edittext)).getText().toString());
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so RecyclerView binds view holders; without
     * layout, findViewHolderForAdapterPosition finds none. A position that does not fit fails the
     * assertion with the row number.
     */
    private static String row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first EditText at or below the view, or null when there
     * is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The phone's contacts: two with a valid number, one without a number, one whose only number is not valid. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Contacts.CONTENT_URI returns the four contacts; any other URI is treated as a phone
         * lookup, keyed by the contact id in args[0].
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contacts.addRow(new Object[]{"1", "Петренко Олена", "1"});
                contacts.addRow(new Object[]{"2", "Антоненко Іван", "1"});
                contacts.addRow(new Object[]{"3", "Без номера", "0"});
                contacts.addRow(new Object[]{"4", "Сусід", "1"});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // args must be non-null with the contact id first; ids with no case, such as 3, get an
            // empty cursor.
            switch (args[0]) {
                case "1":
                    phones.addRow(new Object[]{"380671234567"});
                    break;
                case "2":
                    phones.addRow(new Object[]{"0501112233"});
                    phones.addRow(new Object[]{"123"});
                    break;
                case "4":
                    phones.addRow(new Object[]{"12"});
                    break;
                default:
                    break;
            }
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
