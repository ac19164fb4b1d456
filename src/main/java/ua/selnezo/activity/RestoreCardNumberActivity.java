/*
 * Screen for requesting recovery of a card number. The user types into one field, and the submit
 * button, bound through FormValidator, sends that text with APIHelper.forgotCard. The outcome is
 * shown as an API error or as a confirmation dialog. A progress indicator covers the request, and
 * the keyboard is hidden before sending and on back.
 */
package ua.selnezo.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.view.np.NPToolBar;

import unnamed.FormValidator;

public class RestoreCardNumberActivity extends BaseActivity {

    private final FormValidator inputHelper = new FormValidator();
    private EditText cardNumberField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_card);
        setupToolbar();
        setupPhoneInput();
    }

    private void setupToolbar() {
        NPToolBar npToolBar = findViewById(R.id.toolBar);
        npToolBar.setTitleResAndBack(this, R.string.restore_card_activity_title, true);
        npToolBar.titleText.setGravity(Gravity.CENTER);
    }

    private void setupPhoneInput() {
        View submitBtn = findViewById(R.id.submitBtn);
        cardNumberField = findViewById(R.id.input_card_number);
        cardNumberField.setTag("phoneTag");
        View contactsBtn = findViewById(R.id.button_text_clear_field);
        bindEditTextToView(contactsBtn, cardNumberField);
        // FormValidator binds the submit button to the field and routes its clicks to
        // onSubmitClicked.
        inputHelper.bindTextViews(submitBtn, v -> onSubmitClicked(v), cardNumberField);

        // The clear-field button is clicked programmatically once, 111 ms after setup, on the UI
        // thread.
        cardNumberField.postDelayed(
                () -> contactsBtn.performClick(),
                111);
    }

    private void onSubmitClicked(View v) {
        requestCardRestore();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(cardNumberField);
        super.onBackPressed();
    }

    void requestCardRestore() {
        hideKeyboard(cardNumberField);
        showProgress();
        // Both outcomes hide the progress indicator first. Success always shows the fixed recovery
        // message from resources, whatever the response holds. The field text is sent exactly as
        // typed, without trimming.
        APIHelper.forgotCard(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                hideProgressOnUi();
                showApiError(error);
            }

            @Override
            public void onSuccess(APIResponse apiResponse) {
                apiResponse.data.toString();
                hideProgressOnUi();
                showStringDialog(getString(R.string.card_recovery_message));
            }
        }, cardNumberField.getText().toString());
    }
}
