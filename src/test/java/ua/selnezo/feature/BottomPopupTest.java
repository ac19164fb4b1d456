/*
 * Checks that the debug menu's "Bottom popup" entry opens a dialog showing the logout header and
 * that its white button closes it. Robolectric's ShadowDialog exposes the latest dialog, and
 * FeatureScreens.waitFor runs the main looper until that dialog is showing and, after the tap,
 * until it is hidden. hasText searches the dialog's whole view tree for the header.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ua.selnezo.Screens;
import ua.selnezo.feature.debugmenu.DebugMenuActivity;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class BottomPopupTest {

    @Test
    public void bottomPopupShowsItsTextsAndClosesOnCancel() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Ui.click(FeatureScreens.viewWithText(menu, "Bottom popup"));
        // Both parts are needed: before the tap's work runs there may be no dialog at all, or one
        // that is not yet showing; the 3000 ms bound covers both looper time and wall time.
        FeatureScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);

        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        String header = context.getString(ua.selnezo.R.string.popupLogoutHeader);
        // The header is read from the app's resources, so the check follows whatever text the
        // string resource holds.
        assertTrue(hasText(popup.getWindow().getDecorView(), header));
        android.view.View cancel = popup.findViewById(ua.selnezo.R.id.item_bottom_popup_btn_white);
        Ui.click(cancel);
        // The wait's result is ignored; the assertion on the next line is what fails if the dialog
        // is still open.
        FeatureScreens.waitFor(() -> !popup.isShowing(), 3000);
        assertFalse(popup.isShowing());
    }

    /**
     * Depth-first search that stops at the first match. contentEquals compares the CharSequence
     * character by character, so styled text matches as well. A leaf that is not a TextView yields
     * false.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
