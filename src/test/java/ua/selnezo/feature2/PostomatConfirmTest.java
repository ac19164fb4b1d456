/*
 * Drives the locker confirmation screen for two hand-offs, after signing in and setting the remote
 * config's feedback texts. Each ConfirmActivity opens with a document number and a feedback code,
 * shows a dialog with that number, sends one server request when its confirm button is tapped, and
 * then finishes. The sender's code leads to an uploadConfirmationByInternetDocument request and
 * the recipient's to a recipientConfirmation request. Each request carries the number in its
 * methodProperties.
 */
package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.feature.postomat.ConfirmActivity;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PostomatConfirmTest {

    /**
     * Remote config value for postomat_upload_feedback_config: the button and alert texts of the
     * feedback dialog, grouped by the part of the flow they label.
     */
    private static final String FEEDBACK_CONFIG = "{\"feedback\":{\"confirm\":\"Посилку покладено\",\"reopen\":\"Відкрити ще раз\","
            + "\"needBiggerCell\":\"Потрібна більша комірка\",\"contactSupport\":\"Підтримка\",\"close\":\"Закрити\"},"
            + "\"confirmAlert\":{\"title\":\"Точно?\",\"backToParcel\":\"До посилки\",\"backToFeedback\":\"Назад\"},"
            + "\"needBiggerAlert\":{\"title\":\"Більша комірка\"}}";

    @Test
    public void lockerConfirmationsHandedToTheConfirmScreenAreSentToTheServer() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380501130001");
        // the feedback texts come from the remote config
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("postomat_upload_feedback_config", FEEDBACK_CONFIG));
        Context context = ApplicationProvider.getApplicationContext();
        String number = "20450000001301";
        // as PostomatHelper2.showConfirmationDialog hands on when its screen is gone (cell opened, feedback "1012")
        Activity screen = Screens.open(new Intent(context, ConfirmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("docNumber", number).putExtra("feedback", "1012").putExtra("isEn", false));
        // ConfirmActivity shows its dialog while it is being opened, so the latest dialog
        // Robolectric tracks is the one it just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertEquals(number, ((TextView) content.findViewById(2131364315)).getText().toString());

        Ui.click(content.findViewById(R.id.button_ok));
        // received is polled until it stops returning null for that method, which waits for the
        // request the click sends.
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.received("uploadConfirmationByInternetDocument") != null, 5000));
        assertEquals(number, FeatureScreens.received("uploadConfirmationByInternetDocument").getAsJsonObject("methodProperties").get("Number").getAsString());
        // Finishing is polled rather than checked at once, because it may come some time after the
        // click.
        assertTrue(FeatureScreens.waitFor(screen::isFinishing, 5000));

        // the recipient's locker (PostomatHelper) hands its receipt confirmation on the same way
        String received = "20450000001302";
        Activity receipt = Screens.open(new Intent(context, ConfirmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("docNumber", received).putExtra("feedback", "*2012#").putExtra("isEn", true));
        // With the other feedback code and isEn true, the dialog has different views, found by
        // tvDocCode and btnConfirm instead of button_ok.
        View receiptContent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(received, ((TextView) receiptContent.findViewById(R.id.tvDocCode)).getText().toString());
        Ui.click(receiptContent.findViewById(R.id.btnConfirm));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.received("recipientConfirmation") != null, 5000));
        assertEquals(received, FeatureScreens.received("recipientConfirmation").getAsJsonObject("methodProperties").get("Number").getAsString());
        assertTrue(FeatureScreens.waitFor(receipt::isFinishing, 5000));
    }
}
