/*
 * Form for requesting a password reset with card number, email and phone. The card number may
 * arrive in the card_number_key extra. Submitting sends all three texts to
 * APIHelper.forgotPassword, with a ForgotPasswordCallback that hides progress and shows the
 * outcome on this activity. onCreate has to bind the views before setupFields and
 * prefillCardNumber run, since both use the fields found there.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIHelper;
import ua.selnezo.view.np.NPToolBar;

import unnamed.FormValidator;

public class RestorePasswordUsingEmailActivity extends BaseActivity {

    private View cardNumberRow;
    private View lastNameRow;
    private View phoneRow;
    private View submitButton;

    private EditText cardNumberField;
    private EditText emailField;
    private EditText phoneField;

    /**
     * Takes the submit button and all three fields in setupFields, with submitForm as the button's
     * action.
     */
    private final FormValidator fieldWatcher = new FormValidator();

    private void prefillCardNumber() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (!intent.hasExtra("card_number_key")) return;

        String cardNumber = intent.getStringExtra("card_number_key");
        // A missing or empty extra leaves the card field as the layout has it.
        if (!TextUtils.isEmpty(cardNumber)) cardNumberField.setText(cardNumber);
    }

    private void setupToolbar() {
        NPToolBar toolbar = this.findViewById(R.id.main_toolbar);
        toolbar.setTitleResAndBack(this, R.string.restore_password_using_email_title, true);
        toolbar.titleText.setGravity(Gravity.CENTER);
    }

    private void bindViews() {
        cardNumberRow = this.findViewById(R.id.row_number_of_card);
        lastNameRow = this.findViewById(R.id.row_last_name);
        phoneRow = this.findViewById(R.id.row_phone_number);
        submitButton = this.findViewById(R.id.btn_restore);

        cardNumberField = this.findViewById(R.id.number_of_card);
        // The field with the last_name id is used as the email field and is sent as the email
        // argument.
        this.emailField = this.findViewById(R.id.last_name);
        this.phoneField = this.findViewById(R.id.phone_number);
    }

    private void submitForm(View view) {
        // The progress shown here is hidden by ForgotPasswordCallback on both failure and success.
        showProgress();
        APICallback callback = new ForgotPasswordCallback(this);
        APIHelper.forgotPassword(callback, cardNumberField.getText().toString(), emailField.getText().toString(), phoneField.getText().toString());
    }

    private void setupFields() {
        bindEditTextToView(cardNumberRow, cardNumberField);
        bindEditTextToView(lastNameRow, emailField);
        bindEditTextToView(phoneRow, phoneField);
        emailField.setTag("emailTag");

        fieldWatcher.bindTextViews(submitButton, this::submitForm, cardNumberField, emailField, phoneField);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password_using_email);

        setupToolbar();
        bindViews();
        setupFields();
        prefillCardNumber();
    }
}
