/*
 * Shows a confirmation dialog for a document number and feedback text passed as intent extras, and
 * closes itself when that dialog's callback fires. The boolean extra picks which of two helper
 * dialogs is used. Back presses are swallowed, so the dialog callback is the only way out of this
 * screen.
 */
package ua.selnezo.feature.postomat;

import android.content.DialogInterface;
import android.os.Bundle;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;

public class ConfirmActivity extends BaseActivity {
    /**
     * Extra keys read in onCreate, so callers must build the intent with these same keys.
     */
    static String DOC_NUMBER_EXTRA = "docNumber";
    static String FEEDBACK_EXTRA = "feedback";
    static String IS_EN_EXTRA = "isEn";

    private void closeAfterDialogEn(DialogInterface dialog) {
        finish();
    }

    private void closeAfterDialog(DialogInterface dialog) {
        finish();
    }
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_test);
        // A missing flag defaults to false, which selects the second helper's dialog.
        if (getIntent().getBooleanExtra(IS_EN_EXTRA, false)) {
            PostomatHelper.showConfirmationPostomatDialog(getIntent().getStringExtra(DOC_NUMBER_EXTRA),
                    getIntent().getStringExtra(FEEDBACK_EXTRA),
                    null, this, (dialog) -> this.closeAfterDialogEn(dialog), null);
        } else {
            PostomatHelper2.showConfirmationDialog(getIntent().getStringExtra(DOC_NUMBER_EXTRA),
                    getIntent().getStringExtra(FEEDBACK_EXTRA),
                    null, this, (dialog) -> this.closeAfterDialog(dialog), null);
        }
    }
}
