package ua.selnezo.profile;

import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

/** The dialog showing now. */
final class Profiles {

    private Profiles() {
    }

    /** The root view of the dialog showing now, or null. */
    static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }
}
