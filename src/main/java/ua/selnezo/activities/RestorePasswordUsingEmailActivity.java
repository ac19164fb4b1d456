/*
 * Final step of the card-based password restore. It shows the card number passed in under
 * card_number_key and, once the email and password fields pass validation, sends the card number,
 * email and password to APIHelper.forgotPassword. A response with success true sets RESULT_OK,
 * which the card screen uses to close itself, and shows a success dialog; error lists and request
 * failures open error dialogs. onCreate must find the views before setUI and getArguments use
 * them.
 */
package ua.selnezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.views.np.NPToolBar;

public class RestorePasswordUsingEmailActivity extends NovaPoshtaActivity {

    private View mEmailWrapper;
    private View mPasswordWrapper;

    private View mRestorePassword;

    private EditText mEmail;
    private EditText mPassword;

    private TextView mCardNumber;

    private final FieldsValidator mFieldsValidator = new FieldsValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password_using_email);

        initToolBar();
        initUI();
        setUI();
        getArguments();
    }

    private void initToolBar() {
        NPToolBar toolBar = (NPToolBar) findViewById(R.id.toolbar);
        toolBar.initDefault(this, R.string.restore_password_title, true);
        toolBar.titleBar.setGravity(Gravity.CENTER);
    }

    private void initUI() {
        mEmailWrapper = findViewById(R.id.email_wrapper);
        mPasswordWrapper = findViewById(R.id.password_wrapper);

        mRestorePassword = findViewById(R.id.restore_password);
        mCardNumber = (TextView) findViewById(R.id.card_number);

        mEmail = (EditText) findViewById(R.id.email);
        mPassword = (EditText) findViewById(R.id.password);
    }

    private void setUI() {
        setEditField(mEmailWrapper, mEmail);
        setEditField(mPasswordWrapper, mPassword);

        mEmail.setTag("emailTag");

        // The validator gets the restore button, the request listener and the two fields it
        // checks, email and password.
        mFieldsValidator.setTargetButtonAndFieldsWithShake(mRestorePassword, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                // The card number is read back from the text view, so it is whatever getArguments
                // wrote there, or the view's initial text when no usable extra arrived.
                APIHelper.forgotPassword(mCardNumber.getText().toString(), mEmail.getText().toString(), mPassword.getText().toString(), new APICallback<APIResponse>() {

                    @Override
                    public void onSuccess(APIResponse model) {
                        hideProgressDialog();
                        // Only a response with success true counts as success; the error dialog
                        // appears when success is false and errors are present.
                        if (!model.success) {
                            if (model.errors != null && model.errors.length > 0) {
                                parseAndShowErrorDialog(model.errors);
                            }
                        } else {
                            // RESULT_OK is set before the dialog, so the calling card screen
                            // finishes when this one returns.
                            setResult(Activity.RESULT_OK);
                            showSuccessDialogDialog(getString(R.string.successful_restore_password_text));
                        }

                    }

                    @Override
                    public void onFailure(APIError error) {
                        hideProgressDialog();
                        showNPServerErrorDialog(error);
                    }


                });
            }
        }, mEmail, mPassword);
    }

    /**
     * A missing intent, a missing extra or an empty card number leaves the text view unchanged.
     */
    private void getArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("card_number_key")) {
                String cardNumber = intent.getStringExtra("card_number_key");
                if (!TextUtils.isEmpty(cardNumber)) {
                    mCardNumber.setText(cardNumber);

                }

            }

        }
    }

}
