/*
 * Tests the screen where a safe-service payout type is chosen. Opened with
 * InputSafeServiceTypeArgs, the screen keeps confirm disabled until a card is picked, and it sends
 * an initPayout request and starts a card page in WebViewActivity for a result. It then shows the
 * returned masked card and hands the args back with the card filled in. A second test checks that
 * an amount too large for an int is clamped in the price field.
 */
package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeActivity;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeFragment.InputSafeServiceTypeArgs;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.services2.Ui;
import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class SafeServicePayoutTest {

    @Test
    public void cardPayoutIsOpenedAndTheEnteredCardIsHandedBack() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        String phone = "380501120001";
        FeatureScreens.signIn(phone);
        // as BaseInputFragment.startInputSafeServiceTypeActivity hands the args on a phone
        InputSafeServiceTypeArgs args = new InputSafeServiceTypeArgs();
        args.setPhone(phone);
        args.setIntDocNumber("20450000001201");
        args.setAmount("300");
        Bundle bundle = new Bundle();
        bundle.putParcelable("safeServiceArgs", args);
        bundle.putBoolean("BUNDLE_KEY_IS_POSTMAT", false);
        Activity screen = Screens.open(new Intent(context, InputSafeServiceTypeActivity.class).putExtras(bundle));
        View confirm = screen.findViewById(R.id.confirmButton);
        // With no card chosen yet, the confirm button starts disabled; it is later watched as the
        // sign that the card arrived.
        assertFalse(confirm.isEnabled());

        Ui.click(screen.findViewById(R.id.nextButton));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // peek does not consume the intent, so the get on the next line still returns it.
        assertTrue(FeatureScreens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 5000));
        ShadowActivity.IntentForResult card = shadow.getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), card.intent.getComponent().getClassName());
        JsonObject payout = FeatureScreens.received("initPayout").getAsJsonObject("methodProperties");
        assertEquals(phone, payout.get("Phone").getAsString());
        assertEquals("20450000001201", payout.get("IntDocNumber").getAsString());
        assertNotNull(card.intent.getStringExtra("url"));

        // the card page ends on the payout link, which WebViewActivity turns into its result
        shadow.receiveResult(card.intent, Activity.RESULT_OK, new Intent()
                .putExtra("Cash2CardPAN", "5168****1234").putExtra("Cash2CardAlias", "Моя картка"));
        assertTrue(FeatureScreens.waitFor(confirm::isEnabled, 5000));
        assertTrue(FeatureScreens.texts(screen).contains("5168****1234"));
        Ui.click(confirm);
        // After confirm, the screen has set RESULT_OK and a result intent that holds the updated
        // args under the same safeServiceArgs key.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        InputSafeServiceTypeArgs result = shadow.getResultIntent().getParcelableExtra("safeServiceArgs");
        assertEquals("5168****1234", result.getCardPAN());
        assertEquals("20450000001201", result.getCardIntDocNumber());
        // Besides the card, the result keeps the document number as CardIntDocNumber, gains a
        // non-empty id, and leaves the amount at 300.
        assertFalse(result.getId().isEmpty());
        assertEquals("300", result.getAmount());
    }

    @Test
    public void anAmountTooLongForAnIntBecomesTheMaximum() throws Exception {
        FeatureScreens.startApp();
        InputSafeServiceTypeArgs args = new InputSafeServiceTypeArgs();
        args.setPhone("380501120001");
        Activity screen = Screens.open(new Intent(ApplicationProvider.getApplicationContext(), InputSafeServiceTypeActivity.class)
                .putExtra("safeServiceArgs", args));
        EditText amount = screen.findViewById(R.id.tvServicePrice);
        // 123456789012 is larger than Integer.MAX_VALUE (2147483647). The field already shows
        // Constants.documentValueLimit on the next line, with no wait, so the rewrite happens
        // during setText itself.
        amount.setText("123456789012");
        assertEquals(String.valueOf(Constants.documentValueLimit), amount.getText().toString());
    }
}
