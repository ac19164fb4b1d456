/*
 * Receives the outcome of the phone registration request started from DialogHelper. Failure hides
 * the progress indicator and shows the API error dialog. Success hides the progress indicator and
 * opens the tablet or phone confirmation screen, passing it the phone, password and email in a
 * Bundle.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;

import unnamed.DeviceUtils;

class RegistrationCallback extends APICallback {

    final EditText phoneField;
    final String password;
    final String email;
    final DialogHelper dialogHelper;

    RegistrationCallback(DialogHelper dialogHelper, EditText phoneField, String password, String email) {
        this.dialogHelper = dialogHelper;
        this.phoneField = phoneField;
        this.password = password;
        this.email = email;
    }


    @Override
    public void onFailure(APIError error) {
        // Progress is hidden before the error dialog, so both outcomes clear the indicator that
        // registerByPhone showed.
        DialogHelper.getActivity(dialogHelper).hideProgressOnUi();
        dialogHelper.showApiError(error);
    }

    @Override
    public void onSuccess(APIResponse response) {
        DialogHelper.getActivity(dialogHelper).hideProgressOnUi();

        Intent confirmPhone;
        Bundle confirmPhoneData = new Bundle();
        // The phone is read again from the field and stripped of spaces, the same way
        // registerByPhone prepared the value it sent.
        confirmPhoneData.putString("BUNDLE_KEY_PHONE", String.valueOf(phoneField.getText()).replace(" ", ""));
        confirmPhoneData.putString("BUNDLE_KEY_PASSWORD", password);
        confirmPhoneData.putString("BUNDLE_KEY_EMAIL", email);

        if (DeviceUtils.isTablet()) {
            confirmPhone = new Intent(DialogHelper.getActivity(dialogHelper), ConfirmRestorePhoneTabletActivity.class);
        } else {
            confirmPhone = new Intent(DialogHelper.getActivity(dialogHelper), ConfirmRestorePhoneActivity.class);
        }

        confirmPhone.putExtras(confirmPhoneData);

        DialogHelper.getActivity(dialogHelper).startActivity(confirmPhone);
    }
}
