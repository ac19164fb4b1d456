/*
 * Lets the user ask for their card number to be restored by phone. onCreate sets the layout, a
 * centered toolbar title and the phone field, and the field validator wires the restore button. A
 * valid tap runs makeRequest, which hides the keyboard, shows progress and calls
 * APIHelper.forgotCard with the entered text. Success shows a confirmation dialog and failure
 * shows the server error dialog, with progress hidden in both cases.
 */
package ua.selnezo.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.views.np.NPToolBar;

public class RestoreCardNumberActivity extends NovaPoshtaActivity {

    /**
     * Ties the restore button to the phone field; its click listener is the one that calls
     * makeRequest.
     */
    private final FieldsValidator mFieldsValidator = new FieldsValidator();

    private View mRestoreButton;


    private EditText mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_card_number);

        initToolBar();
        initUI();
    }

    private void initToolBar() {
        NPToolBar toolBar = (NPToolBar) findViewById(R.id.toolbar);
        toolBar.initDefault(this, R.string.restore_card_title, true);
        toolBar.titleBar.setGravity(Gravity.CENTER);
    }

    private void initUI() {
        mRestoreButton = findViewById(R.id.button_restore);

        mPhoneNumber = (EditText) findViewById(R.id.edit_phone);
        mPhoneNumber.setTag("phoneTag");

        final View rippleWrapper = findViewById(R.id.ripple_wrapper_phone);
        setEditField(rippleWrapper, mPhoneNumber);

        // The validator is given the button, its click action and the phone field to check.
        mFieldsValidator.setTargetButtonAndFieldsWithShake(mRestoreButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeRequest();
            }
        }, mPhoneNumber);

        // After 111 ms the wrapper is clicked programmatically, triggering what setEditField
        // attached to it.
        mPhoneNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                rippleWrapper.performClick();
            }
        }, 111);
    }

    void makeRequest() {
        hideSoftKeyboard(mPhoneNumber);

        showProgressDialog();

        APIHelper.forgotCard(mPhoneNumber.getText().toString(), new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                // Logs the raw response data under the android Log tag forgotCard.
                Log.i("forgotCard", response.data.toString());
                hideProgressDialog();
                showSuccessDialogDialog(getString(R.string.successful_restore_card_number_text));
            }

            @Override
            public void onFailure(APIError error) {
                hideProgressDialog();
                showNPServerErrorDialog(error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling runs.
        hideSoftKeyboard(mPhoneNumber);
        super.onBackPressed();
    }

}
