/*
 * Shows and hides one progress dialog for an activity, creating it on the first show and reusing
 * it afterwards; setVisible(false) and dismiss() both just dismiss it.
 */
package unnamed;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/** The activity's modal, indeterminate progress dialog. */
public class ProgressHelper {
    private final Activity activity;
    private MaterialDialog dialog;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setVisible(boolean visible) {
        if (!visible) {
            dismiss();
            return;
        }
        if (dialog == null) {
            // Built once and non-cancelable, so back presses and outside taps cannot close it;
            // only setVisible(false) or dismiss() do.
            dialog = new MaterialDialog.Builder(activity)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
