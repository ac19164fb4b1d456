/*
 * Drives the redelivery input screen as the price calculator opens it: a holder with type "Money"
 * and amount "250" is passed under RedeliveryInputFragment.TAG. The first test changes the amount
 * and checks that tapping done finishes the screen with RESULT_OK and a holder carrying the same
 * type and the new amount. The second test checks that an amount too large for an int is cut to
 * Constants.branchLimit both in the field and in the returned holder.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.Screens;
import ua.selnezo.data.InputRedeliveryTypeHolder;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputRedeliveryTypeActivity;
import ua.selnezo.services2.Ui;
import unnamed.RedeliveryInputFragment;

@RunWith(RobolectricTestRunner.class)
public class RedeliveryInputTest {

    @Test
    public void enteredRedeliveryAmountIsReturnedToTheCaller() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        // as the price calculator opens it (startActivityForResult 666)
        InputRedeliveryTypeActivity screen = Screens.open(new Intent(context, InputRedeliveryTypeActivity.class)
                .putExtra(RedeliveryInputFragment.TAG, new InputRedeliveryTypeHolder("Money", "", "250")));
        EditText amount = screen.findViewById(ua.selnezo.R.id.tv_ru_num);
        // The field is prefilled from the third value of the incoming holder.
        assertEquals("250", amount.getText().toString());

        amount.setText("1200");
        Ui.click(screen.findViewById(ua.selnezo.R.id.btn_done));
        // The screen finishes through the looper, so the test waits up to 2 s for isFinishing
        // before reading the result.
        FeatureScreens.waitFor(screen::isFinishing, 2000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        InputRedeliveryTypeHolder chosen = (InputRedeliveryTypeHolder) Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra(RedeliveryInputFragment.TAG);
        // The type is passed through from the incoming holder unchanged.
        assertEquals("Money", chosen.getType());
        assertEquals("1200", chosen.getAmount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void amountBeyondTheIntRangeIsCutToTheLimit() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        InputRedeliveryTypeActivity screen = Screens.open(new Intent(context, InputRedeliveryTypeActivity.class)
                .putExtra(RedeliveryInputFragment.TAG, new InputRedeliveryTypeHolder("Money", "", "250")));
        EditText amount = screen.findViewById(ua.selnezo.R.id.tv_ru_num);

        // a pasted amount with more digits than an Int holds
        amount.setText("12000000000");
        // 12000000000 is larger than Integer.MAX_VALUE (2147483647), so the field cannot parse it
        // as an int.
        String limit = String.valueOf(unnamed.Constants.branchLimit);
        // This is checked without waiting: setText runs the field's text watchers at once, so the
        // field already holds the limit.
        assertEquals(limit, amount.getText().toString());
        Ui.click(screen.findViewById(ua.selnezo.R.id.btn_done));
        FeatureScreens.waitFor(screen::isFinishing, 2000);
        InputRedeliveryTypeHolder chosen = (InputRedeliveryTypeHolder) Shadows.shadowOf(screen).getResultIntent()
                .getSerializableExtra(RedeliveryInputFragment.TAG);
        // The returned holder must carry the limited value, not the pasted digits.
        assertEquals(limit, chosen.getAmount());
    }
}
