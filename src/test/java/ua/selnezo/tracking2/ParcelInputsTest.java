/*
 * Covers the parcel input screens: the dimensions form, the default box chosen by weight, and the
 * redelivery screen with its cash and card paths. Each screen is opened directly with the extras
 * its callers would put, and its answer is read from the shadow activity's result code and intent.
 * The card path goes through the server: initPayout is requested and a WebViewActivity payout page
 * is started. The card that page returns is handed back with receiveResult before confirming. The
 * postomat test checks the amount cap from PriceHelper and that dismissing the notice requests no
 * payout.
 */
package ua.selnezo.tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.activity.input.InputDimensionsActivity;
import ua.selnezo.data.InputDimensionsHolder;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeIE3Fragment;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeNewActivity;
import ua.selnezo.services2.Ui;
import unnamed.PriceHelper;
import unnamed.RedeliveryInputFragment;

@RunWith(RobolectricTestRunner.class)
public class ParcelInputsTest {

    /** The price calculator's dimensions button opens the form with its current dimensions; the typed ones go back as numbers. */
    @Test
    public void typedDimensionsAreNormalisedAndReturned() throws Exception {
        Context context = Ui.phone();
        // The form starts from the holder's three strings, which appear unchanged in the length,
        // width and height fields.
        Activity form = Screens.open(new Intent(context, InputDimensionsActivity.class)
                .putExtra("dimensions_result", new InputDimensionsHolder("16", "11", "10")));
        EditText length = form.findViewById(R.id.edt_length);
        EditText width = form.findViewById(R.id.edt_width);
        assertEquals("16", length.getText().toString());
        assertEquals("11", width.getText().toString());
        assertEquals("10", ((EditText) form.findViewById(R.id.edt_height)).getText().toString());

        // The field rewrites input as it arrives: 045,5 becomes 45.5, with the comma turned into a
        // point and the leading zero dropped.
        length.setText("045,5");
        width.setText("20");
        assertEquals("a comma is the decimal point, a leading zero goes", "45.5", length.getText().toString());
        Ui.click(form.findViewById(R.id.btn_parcel_dimensions_confirm));
        Ui.idle(100);

        ShadowActivity shadow = Shadows.shadowOf(form);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned holder carries numbers, so 45.5, 20 and the untouched height 10 are
        // compared as doubles with zero tolerance.
        InputDimensionsHolder result = (InputDimensionsHolder) shadow.getResultIntent().getSerializableExtra("dimensions_result");
        assertEquals(45.5, result.mLength, 0);
        assertEquals(20, result.mWidth, 0);
        assertEquals(10, result.mHeight, 0);
    }

    /** A light parcel's default box keeps its own weight when another weight falls to the default box too. */
    @Test
    public void defaultBoxKeepsItsOwnWeight() {
        // byWeight(3) is called only for its effect; the check fails if that second call changes
        // the weight of the holder the first call returned.
        InputDimensionsHolder light = InputDimensionsHolder.byWeight(0.5);
        InputDimensionsHolder.byWeight(3);
        assertEquals(0.5, light.packageWeight, 0);
    }

    /**
     * The new document's redelivery row (BaseInputFragment.startInputRedeliveryTypeActivity, IE3 design off): cash goes back
     * at once; the card asks the server for a payout page and, with the card entered there, goes back with its payout.
     */
    @Test
    public void redeliveryGoesBackAsCashOrAsTheCardEnteredOnThePayoutPage() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380501150003");
        // The args and the holder both give Money and 500, and the phone set here matches the
        // signed-in one.
        InputRedeliveryTypeIE3Fragment.InputRedeliveryTypeArgs args = new InputRedeliveryTypeIE3Fragment.InputRedeliveryTypeArgs();
        args.setType("Money");
        args.setPhone("380501150003");
        args.setAmount("500");
        Intent intent = new Intent(context, InputRedeliveryTypeNewActivity.class)
                .putExtra(RedeliveryInputFragment.TAG, new InputRedeliveryTypeHolder("Money", "", "500"))
                .putExtra("redeliveryArgs", args)
                .putExtra("selected_cargo_type", "Parcel")
                .putExtra("BUNDLE_KEY_IS_POSTMAT", false);

        Activity cash = Screens.open(intent);
        // Given Money and 500, the screen opens on cash with the amount filled in and confirm
        // already enabled.
        assertTrue(((CompoundButton) cash.findViewById(R.id.moneyCheckBox)).isChecked());
        assertTrue(((CompoundButton) cash.findViewById(R.id.cashCheckBox)).isChecked());
        assertEquals("500", ((EditText) cash.findViewById(R.id.tvServicePrice)).getText().toString());
        assertTrue(cash.findViewById(R.id.confirmButton).isEnabled());
        Ui.click(cash.findViewById(R.id.confirmButton));
        Ui.idle(100);
        InputRedeliveryTypeHolder chosen = (InputRedeliveryTypeHolder) Shadows.shadowOf(cash).getResultIntent()
                .getSerializableExtra(RedeliveryInputFragment.TAG);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cash).getResultCode());
        assertEquals("Money", chosen.getType());
        assertEquals("500", chosen.getAmount());
        assertNull("cash carries no card", chosen.getPanVal());

        // The same intent opens a fresh activity for the card path, so nothing chosen on the cash
        // screen carries over.
        Activity card = Screens.open(intent);
        // The toggle switches to the card, which sends initPayout and starts the payout page
        // without a confirm.
        Ui.click(card.findViewById(R.id.toggleButton));
        JsonObject payout = Ui.waitFor(() -> Ui.request("initPayout")).getAsJsonObject("methodProperties");
        assertEquals("380501150003", payout.get("Phone").getAsString());
        Intent page = Screens.nextStarted(5000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url is passed as the failure message, so a mismatch shows it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("SecurePayment/card?Id="));
        assertFalse("no card yet", card.findViewById(R.id.confirmButton).isEnabled());

        // The payout page's answer is simulated; its alias and masked PAN extras are what the
        // screen reads back and shows.
        Shadows.shadowOf(card).receiveResult(page, Activity.RESULT_OK, new Intent()
                .putExtra("Cash2CardAlias", "Моя картка").putExtra("Cash2CardPAN", "5168****1234"));
        Ui.idle(100);
        assertEquals("5168****1234", ((TextView) card.findViewById(R.id.cardText)).getText().toString());
        assertTrue(card.findViewById(R.id.confirmButton).isEnabled());
        Ui.click(card.findViewById(R.id.confirmButton));
        Ui.idle(100);
        InputRedeliveryTypeHolder onCard = (InputRedeliveryTypeHolder) Shadows.shadowOf(card).getResultIntent()
                .getSerializableExtra(RedeliveryInputFragment.TAG);
        assertEquals("Money", onCard.getType());
        assertEquals("5168****1234", onCard.getPanVal());
        assertEquals("Моя картка", onCard.getAliasVal());
        // The payout id is the url's Id parameter: the regex keeps what follows Id= up to the next
        // ampersand or the end, so ?Id=abc&x=1 gives abc.
        String id = page.getStringExtra("url").replaceAll(".*Id=([^&]+).*", "$1");
        assertEquals(id, onCard.getCash2CardPayoutId());
    }

    /** A postomat parcel's cash amount too long for a number is cut to the limit; closing the notice keeps it cash. */
    @Test
    public void postomatCashAmountOverTheLimitIsCutToItAndStaysCash() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380501150004");
        InputRedeliveryTypeIE3Fragment.InputRedeliveryTypeArgs args = new InputRedeliveryTypeIE3Fragment.InputRedeliveryTypeArgs();
        args.setType("Money");
        args.setPhone("380501150004");
        args.setAmount("500");
        Activity cash = Screens.open(new Intent(context, InputRedeliveryTypeNewActivity.class)
                .putExtra(RedeliveryInputFragment.TAG, new InputRedeliveryTypeHolder("Money", "", "500"))
                .putExtra("redeliveryArgs", args)
                .putExtra("selected_cargo_type", "Parcel")
                .putExtra("BUNDLE_KEY_IS_POSTMAT", true));
        EditText amount = cash.findViewById(R.id.tvServicePrice);
        // The cap is read from PriceHelper rather than hard-coded; the twelve-digit input is over
        // it, so the field holds the cap's text.
        String max = String.valueOf(PriceHelper.getMaxAmount(true, false, 0));
        amount.setText("123456789012");
        assertEquals(max, amount.getText().toString());

        Ui.click(cash.findViewById(R.id.cardCheckBox));
        Ui.click(cash.findViewById(R.id.cashCheckBox));
        // The initPayout count is taken before the second over-limit entry, so the later check
        // counts only requests made after it.
        int asked = Ui.count("initPayout");
        amount.setText("123456789012");
        assertEquals(max, amount.getText().toString());
        // The over-limit entry after switching to card and back to cash shows a dialog, and
        // dismissing it must leave cash chosen.
        ShadowDialog.getLatestDialog().dismiss();
        // The check expects no new initPayout request within the 2000 wait.
        assertFalse("no payout asked", FeatureScreens.waitFor(() -> Ui.count("initPayout") > asked, 2000));
        assertTrue(((CompoundButton) cash.findViewById(R.id.cashCheckBox)).isChecked());
    }
}
