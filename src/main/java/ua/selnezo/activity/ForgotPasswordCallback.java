/*
 * Handles the reply to the forgot-password request for the email restore form. Both outcomes first
 * hide the progress indicator; a failure shows the API error, and a success flagged by the
 * response marks the result OK and shows a confirmation dialog.
 */
package ua.selnezo.activity;

import android.app.Activity;
import android.text.TextUtils;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;

class ForgotPasswordCallback extends APICallback {

    final RestorePasswordUsingEmailActivity activity;

    ForgotPasswordCallback(RestorePasswordUsingEmailActivity rootActivity) {
        activity = rootActivity;
    }

    @Override
    public void onFailure(APIError error) {
        activity.hideProgressOnUi();
        activity.showApiError(error);
    }

    @Override
    public void onSuccess(APIResponse response) {
        activity.hideProgressOnUi();
        // Counts as success only if flagged so. On failure, an empty error message shows no dialog
        // at all.
        if (response.success) {
            // RESULT_OK reaches the card restore screen that started the form with request 177,
            // which then finishes too.
            activity.setResult(Activity.RESULT_OK);
            activity.showStringDialog(activity.getString(R.string.restore_password_using_email_success_message));
        } else {
            String errorMessage = getErrorMessage();
            if (!TextUtils.isEmpty(errorMessage)) {
                activity.showStringDialog(errorMessage);
            }
        }
    }
}
