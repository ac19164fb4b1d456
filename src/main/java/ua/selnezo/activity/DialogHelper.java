/*
 * Builds and shows modal MaterialDialogs on behalf of one BaseActivity, using that activity as
 * context and as the target for any navigation the buttons trigger. Most show methods return at
 * once when the activity's window is not visible or the activity is finishing, and make the dialog
 * non-cancelable by back press and outside touch. Some dialogs are kept in fields, so a repeat
 * call is ignored while one is showing and the dismiss methods can close it; the rest are built,
 * shown and forgotten. Button handlers go to private methods that start activities, finish the
 * activity, send analytics, post a bus event or call the API. The phone registration request hands
 * its result to RegistrationCallback, which reaches the activity through getActivity.
 */
package ua.selnezo.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.CreateReturnOrder;
import ua.selnezo.data.PollAnswer;
import ua.selnezo.data.PollRequest;
import ua.selnezo.data.UserProfile;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsHelper3;
import unnamed.DeviceUtils;
import unnamed.ErrorLogger;
import unnamed.EventBus2;
import unnamed.FormValidator;
import unnamed.LoyaltyUpdatedEvent;
import unnamed.Logger3;
import unnamed.PollFragment;
import unnamed.AppPreferences2;
import unnamed.AppConfig;
import unnamed.ResourceStrings;
import unnamed.ReviewApi;
import unnamed.WebLauncher;

/**
 * The dialog fields are read and written without synchronization; dismissInfoDialog is the only
 * method here that moves its own work onto the UI thread.
 */
public class DialogHelper {

    /**
     * Shared by showLoadingDialog, showLoadingDialogWithCallback and showProgressDialog, so while
     * a dialog from any of the three is showing, a call to any of them does nothing;
     * dismissLoadingDialog closes it but keeps the reference.
     */
    MaterialDialog loadingDialog;
    /**
     * Built on the first showLoginPrompt call and reused afterwards; dismissLoginPrompt closes it
     * without clearing it.
     */
    MaterialDialog loginPromptDialog;
    /**
     * Replaced by each showRetryPrompt call that is not returned early as a duplicate.
     */
    MaterialDialog retryDialog;
    /**
     * Set by showPendingDialog and closed by dismissPendingDialog.
     */
    MaterialDialog pendingDialog;
    /**
     * Only read in openCompleteRegistration, where it is dismissed if it is showing.
     */
    MaterialDialog completeRegisterDialog;
    /**
     * Last error dialog from showApiError or showApiErrorWithCallback; while it is showing, both
     * methods return without building a new one.
     */
    MaterialDialog errorDialog;
    /**
     * Written by showInfoDialog and showInfoDialogWithListener; dismissInfoDialog and the latter's
     * dismiss listener reset it to null.
     */
    MaterialDialog infoDialog;
    /**
     * Lets showUnauthorizedDialog skip a call while an earlier copy is still on screen.
     */
    MaterialDialog unauthorizedDialog;
    /**
     * Duplicate guard for showPhoneRegistrationDialog; its cancel and submit handlers both dismiss
     * it.
     */
    MaterialDialog phoneDialog;
    /**
     * Duplicate guard for showPollDialog; openPoll and sendPollAnswer dismiss it before acting.
     */
    MaterialDialog pollDialog;

    /**
     * Reference time in epoch milliseconds; both unauthorized-dialog buttons report the current
     * time minus this value as interaction_duration.
     */
    long startTimeMillis;

    /**
     * Context for every builder and inflater, and the activity that is started from, finished, or
     * asked for progress and settings.
     */
    private BaseActivity activity;


    public DialogHelper(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    // Gives callbacks outside this class access to the owning activity.
    static BaseActivity getActivity(DialogHelper dialogHelper) {
        return dialogHelper.activity;
    }


    /**
     * The callback is registered with onAny, so it fires for whichever action is pressed, although
     * only the OK button is configured. The title is set only when non-empty, and the optional
     * dismiss listener is attached to the built dialog before show().
     */
    public void showCustomDialog(String title, String mesage,
                                 final MaterialDialog.SingleButtonCallback callback, DialogInterface.OnDismissListener onDismissCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(mesage)
                .positiveText(R.string.ok)
                .onAny(callback)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(title)) builder.title(title);

        // Visibility is tested again just before building; if the window is not visible at this
        // point, the state is logged and nothing is shown.
        if (activity.isWindowVisible()) {
            MaterialDialog dialog = builder.build();

            if (onDismissCallback != null) {
                dialog.setOnDismissListener(onDismissCallback);
            }

            dialog.show();
        } else {
            Logger3.log("showCustomDialog", "isAttached()=" + activity.isWindowVisible());
        }
    }

    /**
     * A null or empty textPositive falls back to the dialog_yes_button string, and the callback is
     * bound only to that positive button.
     */
    public void showMessageDialog(String title, String message, String textPositive,
                                  final MaterialDialog.SingleButtonCallback callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText((TextUtils.isEmpty(textPositive)) ? ResourceStrings.getString(R.string.dialog_yes_button) : textPositive)
                .onPositive(callback)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        if (activity.isWindowVisible()) {
            builder.build().show();
        }
    }

    /**
     * Delegates with a null dismiss listener, so the dialog keeps whatever dismiss behaviour the
     * library gives it.
     */
    public void showTwoButtonDialog(String title, String message, String positiveText, String negativeText,
                                    final MaterialDialog.SingleButtonCallback positiveCallback, final MaterialDialog.SingleButtonCallback negativeCallback) {
        showTwoButtonDialogWithListener(title, message, positiveText, negativeText, positiveCallback, negativeCallback, null);
    }

    /**
     * Null or empty labels fall back to dialog_yes_button and cancel; for example positiveText ""
     * and negativeText "Later" give a yes button and a Later button. Each callback is bound only
     * to its own button, and a null dismissCallback leaves the dismiss listener unset.
     */
    public void showTwoButtonDialogWithListener(String title, String message, String positiveText, String negativeText,
                                                final MaterialDialog.SingleButtonCallback positiveCallback, final MaterialDialog.SingleButtonCallback negativeCallback,
                                                DialogInterface.OnDismissListener dismissCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText((TextUtils.isEmpty(positiveText)) ? ResourceStrings.getString(R.string.dialog_yes_button) : positiveText)
                .negativeText((TextUtils.isEmpty(negativeText)) ? ResourceStrings.getString(R.string.cancel) : negativeText)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        if (activity.isWindowVisible()) {
            MaterialDialog dialog = builder.build();
            if (dismissCallback != null) {
                dialog.setOnDismissListener(dismissCallback);
            }

            dialog.show();
        }
    }

    /**
     * Same defaults as showTwoButtonDialogWithListener plus a neutral button; neutralText gets no
     * fallback and is passed through as given.
     */
    public void showThreeButtonDialog(String title, String message, String positiveText, String negativeText, String neutralText,
                                      final MaterialDialog.SingleButtonCallback positiveCallback,
                                      final MaterialDialog.SingleButtonCallback negativeCallback,
                                      final MaterialDialog.SingleButtonCallback neutralCallback,
                                      DialogInterface.OnDismissListener dismissCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText((TextUtils.isEmpty(positiveText)) ? ResourceStrings.getString(R.string.dialog_yes_button) : positiveText)
                .negativeText((TextUtils.isEmpty(negativeText)) ? ResourceStrings.getString(R.string.cancel) : negativeText)
                .neutralText(neutralText)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .onNeutral(neutralCallback)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }

        if (activity.isWindowVisible()) {
            MaterialDialog dialog = builder.build();
            if (dismissCallback != null) {
                dialog.setOnDismissListener(dismissCallback);
            }

            dialog.show();
            // The neutral button's text colour is changed to green_dark on the built dialog's
            // action button view, after show().
            dialog.getActionButton(DialogAction.NEUTRAL).setTextColor(ResourceStrings.getColor(R.color.green_dark));
        }
    }

    /**
     * A Yes/No dialog whose callback runs only on Yes; No has no handler. The dialog replaces any
     * earlier reference in infoDialog so dismissInfoDialog can close it.
     */
    public void showInfoDialog(String mesage, final MaterialDialog.SingleButtonCallback callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        infoDialog = new MaterialDialog.Builder(activity)
                .content(mesage)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(callback)
                .build();

        infoDialog.show();
    }

    /**
     * Uses a fixed title resource and an OK button that runs the callback; there is no second
     * visibility check before show().
     */
    public void showTitledDialog(String message, final MaterialDialog.SingleButtonCallback callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(ResourceStrings.getString(R.string.dialog_title_novaposhta))
                .content(message)
                .positiveText(R.string.dialog_ok_button)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(callback);

        builder.build().show();
    }

    /**
     * Returns early while any loading dialog is showing, so overlapping requests that each call
     * this produce a single dialog.
     */
    public void showLoadingDialog() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new MaterialDialog.Builder(activity)
                .title(R.string.loading_title)
                .content(R.string.loading_message)
                .positiveText(R.string.ok)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        if (activity.isWindowVisible()) {
            loadingDialog.show();
        }
    }

    /**
     * If a loading dialog without a callback is already showing, this call returns and the
     * callback is never attached; for example showLoadingDialog() followed by
     * showLoadingDialogWithCallback(cb) leaves cb without a button.
     */
    public void showLoadingDialogWithCallback(MaterialDialog.SingleButtonCallback callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new MaterialDialog.Builder(activity)
                .title(R.string.loading_title)
                .content(R.string.loading_message)
                .positiveText(R.string.ok)
                .onPositive(callback)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        if (activity.isWindowVisible()) {
            loadingDialog.show();
        }
    }

    /**
     * Builds the same dialog as showLoadingDialog and shares its field and duplicate guard.
     */
    public void showProgressDialog() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        loadingDialog = new MaterialDialog.Builder(activity)
                .title(R.string.loading_title)
                .content(R.string.loading_message)
                .positiveText(R.string.ok)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        if (activity.isWindowVisible()) {
            loadingDialog.show();
        }
    }

    /**
     * The dialog is held in a local before the field is cleared. runOnUiThread runs the dismiss at
     * once when called on the UI thread and posts it otherwise. The field is set to null even when
     * the dialog was not showing.
     */
    public void dismissInfoDialog() {
        if (infoDialog != null && infoDialog.isShowing()) {
            final Dialog d = infoDialog;
            activity.runOnUiThread(d::dismiss);
        }

        infoDialog = null;
    }

    /**
     * Closes the pending dialog only if it is showing; the reference is kept.
     */
    public void dismissPendingDialog() {
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
    }

    /**
     * Closes whichever of the three loading variants is current; the reference stays for the next
     * isShowing check.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only dismisses; the same instance stays in loginPromptDialog and is shown again by the next
     * showLoginPrompt call.
     */
    public void dismissLoginPrompt() {
        if (loginPromptDialog != null && loginPromptDialog.isShowing()) {
            loginPromptDialog.dismiss();
        }
    }

    /**
     * Uses a custom layout with its own buttons instead of the library's action buttons. Both
     * callbacks receive the CheckBox rather than the clicked view, so they can read isChecked(),
     * and the dialog is dismissed after the callback returns.
     */
    public void showInputDialog(String message, final View.OnClickListener positiveCallback, final View.OnClickListener negativeCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_checkbox_input, null);

        TextView title = (TextView) v.findViewById(R.id.title);
        CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
        View btnPositive = v.findViewById(R.id.enter);
        View btnNegative = v.findViewById(R.id.cancel);


        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(v, false)
                .cancelable(false)
                .canceledOnTouchOutside(false);

        MaterialDialog dialog = builder.build();

        title.setText(message);
        btnPositive.setOnClickListener(view -> onCheckBoxPositive(positiveCallback, cb, dialog, view));
        btnNegative.setOnClickListener(view -> onCheckBoxNegative(negativeCallback, cb, dialog, view));

        if (activity.isWindowVisible()) {
            dialog.show();
        }

    }

    /**
     * Runs the optional callback with the CheckBox first, then dismisses; with a null callback it
     * only dismisses.
     */
    private static void onCheckBoxNegative(View.OnClickListener negativeCallback, CheckBox cb, MaterialDialog m, View v) {
        if (negativeCallback != null) {
            negativeCallback.onClick(cb);
        }
        m.dismiss();
    }

    /**
     * Same order as the negative handler: callback with the CheckBox, then dismiss.
     */
    private static void onCheckBoxPositive(View.OnClickListener positiveCallback, CheckBox cb, MaterialDialog m, View v) {
        if (positiveCallback != null) {
            positiveCallback.onClick(cb);
        }
        m.dismiss();
    }

    /**
     * A single OK dialog whose positive handler dismisses it.
     */
    public void showNotice() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getString(R.string.msg_loyal_service_unavailavble))
                .positiveText(R.string.dialog_ok_button)
                .onPositive((m, pos) -> dismissOnConfirm(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private static void dismissOnConfirm(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * Does nothing while a previous unauthorized dialog is showing. Yes leads to the login screen
     * and No only records analytics; both send the same event name, told apart by
     * action_after_attempt 1 or 0.
     */
    public void showUnauthorizedDialog(final View.OnClickListener callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (unauthorizedDialog != null && unauthorizedDialog.isShowing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.other_dialog_unauthorized_title)
                .content(R.string.other_dialog_unauthorized_body)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .onPositive((m, pos) -> openLoginForCreation(m, pos))
                .onNegative((m, pos) -> logUnauthorizedDismiss(m, pos));
        unauthorizedDialog = builder.build();

        if (activity.isWindowVisible()) {
            unauthorizedDialog.show();
        }
    }

    /**
     * Returns without analytics or navigation when the activity is finishing. Otherwise it sends
     * the event with action_after_attempt 1 and the elapsed milliseconds, tracks the button label,
     * picks the tablet or phone login screen, and starts it for a result under request code 777,
     * which comes back through the activity's onActivityResult.
     */
    private void openLoginForCreation(MaterialDialog m, DialogAction pos) {
        if (activity.isFinishing()) {
            return;
        }

        Intent intent;

        Bundle params = new Bundle();
        params.putInt("action_after_attempt", 1);
        int duration = (int) (System.currentTimeMillis() - startTimeMillis);
        params.putInt("interaction_duration", duration);
        AnalyticsHelper3.sendCustomEvent(params, "unauthorized_en_creation_attempt",  UserProfile.getInstance().loyaltyCardNumber);
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887366));

        if (DeviceUtils.isTablet()) {
            intent = new Intent(activity, LoginTabletActivity.class);
        } else {
            intent = new Intent(activity, LoginActivity.class);
        }

        intent.putExtra("createInternetDocumentOnLogin", true);

        activity.startActivityForResult(intent, 777);
    }

    /**
     * Sends the same analytics as openLoginForCreation but with action_after_attempt 0 and a
     * different tracked label; it starts no screen.
     */
    private void logUnauthorizedDismiss(MaterialDialog m, DialogAction pos) {
        Bundle params = new Bundle();
        params.putInt("action_after_attempt", 0);
        int duration = (int) (System.currentTimeMillis() - startTimeMillis);
        params.putInt("interaction_duration", duration);
        AnalyticsHelper3.sendCustomEvent(params, "unauthorized_en_creation_attempt",  UserProfile.getInstance().loyaltyCardNumber);
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887365));
    }

    /**
     * At most one error dialog is shown at a time: an error that arrives while one is showing is
     * dropped, not queued.
     */
    public void showApiError(APIError error) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        String errMessage = APIError.getErrorMessageForDialog(error);
        // For errors that get no dialog, getErrorMessageForDialog returns this sentinel, and the
        // call ends here without touching errorDialog.
        if ("DOES_NOT_NEED_DIALOG".equals(errMessage)) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(errMessage)
                .positiveText(R.string.ok)
                .canceledOnTouchOutside(false)
                .cancelable(false);
        errorDialog = builder.build();

        // The title depends on the error: registration errors get the registration title and
        // others the API error title; a null error leaves the dialog without a title.
        if (error != null) {
            if (error.isRegistrationError) {
                errorDialog.setTitle(R.string.other_dialog_registration_title);
            } else if (error.isRegistrationError) {
                errorDialog.getTitleView().setVisibility(View.GONE);
                errorDialog.setTitle(null);
            } else {
                errorDialog.setTitle(R.string.other_dialog_api_error_title);
            }
        }

        if (activity.isWindowVisible()) {
            errorDialog.show();
        }
    }

    /**
     * Only isFinishing is checked up front, so the dialog is built and stored in errorDialog even
     * while the window is hidden; show() still waits for visibility. The callback runs on OK.
     */
    public void showApiErrorWithCallback(APIError error, MaterialDialog.SingleButtonCallback callback) {
        if (activity.isFinishing()) {
            return;
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        String errMessage = APIError.getErrorMessageForDialog(error);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(errMessage)
                .positiveText(R.string.ok)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive(callback);
        errorDialog = builder.build();

        if (error != null) {
            if (error.isRegistrationError) {
                errorDialog.setTitle(R.string.other_dialog_registration_title);
            } else if (error.isRegistrationError) {
                errorDialog.getTitleView().setVisibility(View.GONE);
                errorDialog.setTitle(null);
            } else {
                errorDialog.setTitle(R.string.other_dialog_api_error_title);
            }
        }

        if (activity.isWindowVisible()) {
            errorDialog.show();
        }
    }

    /**
     * Stays open until its OK button or dismissPendingDialog closes it; repeated calls while it is
     * showing are ignored.
     */
    public void showPendingDialog() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (pendingDialog != null && pendingDialog.isShowing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.loading_title)
                .content(R.string.msg_registration_pending)
                .positiveText(R.string.ok)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        pendingDialog = builder.build();

        if (activity.isWindowVisible()) {
            pendingDialog.show();
        }
    }

    /**
     * An OK-only prompt whose callback runs on OK; it is not kept in a field.
     */
    public void showPrompt(final MaterialDialog.SingleButtonCallback callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(R.string.other_dialog_error_session_id_lost)
                .positiveText(R.string.ok)
                .onPositive(callback)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    /**
     * Informational only; the positive handler dismisses the dialog.
     */
    public void showDeleteConfirm() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getString(R.string.cpl_recipient_delete_title))
                .positiveText(R.string.dialog_ok_button)
                .onPositive((m, pos) -> dismissOnDeleteConfirm(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private static void dismissOnDeleteConfirm(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * Same shape as showDeleteConfirm but with a different message resource.
     */
    public void showDeleteConfirmTwo() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(R.string.cpl_recipient_info_delete_confirm)
                .positiveText(R.string.dialog_ok_button)
                .onPositive((m, pos) -> dismissOnNeutral(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private static void dismissOnNeutral(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * The message comes from a string resource referenced by its numeric id; OK dismisses.
     */
    public void showSimpleMessage() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getString(2131887554))
                .positiveText(R.string.ok)
                .onPositive((m, pos) -> dismissOnOk(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private static void dismissOnOk(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * The positive button carries the sender_call label and runs the callback; Cancel has no
     * handler.
     */
    public void showOkDialog(String message, final MaterialDialog.SingleButtonCallback callback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.sender_call)
                .negativeText(R.string.cancel)
                .onPositive(callback)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    /**
     * onAny sends every button press to openMarketPage, so pressing OK always leads to this app's
     * store listing.
     */
    public void showOpenPageDialog(String message) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.ok)
                .onAny((m, pos) -> openMarketPage(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.title(ResourceStrings.getString(R.string.info_dialog_cpl_title));
        builder.build().show();
    }

    /**
     * Builds a market-scheme details URI with this app's package name as the id parameter and
     * starts an ACTION_VIEW activity for it.
     */
    private void openMarketPage(MaterialDialog m, DialogAction pos) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(marketIntent);
    }

    /**
     * The positive button uses other_dialog_action_button and the negative call_courier_title;
     * each runs its own callback.
     */
    public void showAlertWithCancel(final String message, MaterialDialog.SingleButtonCallback okCallback, MaterialDialog.SingleButtonCallback cancelCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.other_dialog_action_button)
                .negativeText(R.string.call_courier_title)
                .onPositive(okCallback)
                .onNegative(cancelCallback)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    /**
     * Fixed question text; the yes-labelled button runs okCallback and Cancel runs cancelCallback.
     */
    public void showConfirmTwoButtons(MaterialDialog.SingleButtonCallback okCallback, MaterialDialog.SingleButtonCallback cancelCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getString(R.string.other_dialog_whou_want_to_call))
                .positiveText(R.string.other_dialog_whou_want_to_call_yes)
                .negativeText(R.string.cancel)
                .onPositive(okCallback)
                .onNegative(cancelCallback)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    /**
     * Visibility is checked here and again inside showTwoButtonDialog. Register opens registration
     * completion and Cancel has no callback.
     */
    public void showRegistrationDialog() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        showTwoButtonDialog(ResourceStrings.getString(R.string.info_dialog_cpl_title),
                ResourceStrings.getString(R.string.control_pay_cpl_warning_message),
                ResourceStrings.getString(R.string.msg_loyal_dialog_registration_btn_register),
                ResourceStrings.getString(R.string.cancel),
                (m, pos) -> openCompleteRegistration(m, pos),
                null);
    }

    /**
     * Both buttons end the activity: Register first opens registration completion, and the
     * login-labelled button first posts LoyaltyUpdatedEvent.
     */
    public void showRegistrationWithLogin() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        showTwoButtonDialog(ResourceStrings.getString(2131890538),
                ResourceStrings.getString(R.string.other_dialog_registration_text),
                ResourceStrings.getString(R.string.msg_loyal_dialog_registration_btn_register),
                ResourceStrings.getString(R.string.msg_loyal_dialog_registration_btn_login),
                (m, pos) -> openCompleteRegistrationFinish(m, pos),
                (m, pos) -> postLogoutAndFinish(m, pos));
    }

    /**
     * Picks the tablet or phone registration screen and starts it, then closes
     * completeRegisterDialog if it is showing; the current activity stays open.
     */
    private void openCompleteRegistration(MaterialDialog m, DialogAction pos) {
        Intent registerTabletIntent = new Intent(activity, (DeviceUtils.isTablet() ? CompleteRegisterTabletActivity.class : CompleteRegisterActivity.class));
        activity.startActivity(registerTabletIntent);
        if (completeRegisterDialog != null && completeRegisterDialog.isShowing())
            completeRegisterDialog.dismiss();
    }

    /**
     * Same navigation as openCompleteRegistration, but the current activity is finished
     * afterwards.
     */
    private void openCompleteRegistrationFinish(MaterialDialog m, DialogAction pos) {
        Intent registerIntent = new Intent(activity, (DeviceUtils.isTablet() ? CompleteRegisterTabletActivity.class : CompleteRegisterActivity.class));
        activity.startActivity(registerIntent);
        activity.finish();
    }

    /**
     * Posts LoyaltyUpdatedEvent on the default bus, then finishes the activity.
     */
    private void postLogoutAndFinish(MaterialDialog m, DialogAction pos) {
        EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
        activity.finish();
    }

    /**
     * Submit passes the EditText to submitCallback so it can read the typed text, while cancel
     * passes the clicked button view; both then dismiss.
     */
    public void showTextInputDialog(final View.OnClickListener submitCallback, final View.OnClickListener cancelCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_text_input, null);

        EditText text = (EditText) view.findViewById(R.id.input_text);
        View btnSubmit = view.findViewById(R.id.enter);
        View btnCancel = view.findViewById(R.id.cancel);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        btnSubmit.setOnClickListener(v -> onTextPositive(submitCallback, text, dialog, v));
        btnCancel.setOnClickListener(v -> onClickAndDismiss(cancelCallback, dialog, v));

        if (activity.isWindowVisible()) {
            dialog.show();
        }
    }

    /**
     * The callback gets the clicked view, not the input field, before the dialog is dismissed.
     */
    private static void onClickAndDismiss(View.OnClickListener cancelCallback, MaterialDialog dialog, View v) {
        if (cancelCallback != null) {
            cancelCallback.onClick(v);
        }
        dialog.dismiss();
    }

    /**
     * The callback gets the EditText so it can read the text; the dialog is dismissed after it
     * returns.
     */
    private static void onTextPositive(View.OnClickListener submitCallback, EditText text, MaterialDialog dialog, View v) {
        if (submitCallback != null)
            submitCallback.onClick(text);
        dialog.dismiss();
    }


    /**
     * Titled with other_dialog_about_title, and no callback is attached to OK.
     */
    public void showMessage(String msg) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.other_dialog_about_title)
                .content(msg)
                .positiveText(R.string.ok)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    /**
     * isReturn chooses the heading: back_typing_title when true, city_input_title when false. A
     * non-empty receiverCity pre-fills the field. Both buttons pass the EditText to their callback
     * and then dismiss.
     */
    public void showInputDialogWithFlag(boolean isReturn, final String receiverCity, final View.OnClickListener submitCallback, final View.OnClickListener cancelCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_input_or_scan, null);

        TextView titleText = (TextView) view.findViewById(R.id.description);
        View btnScan = view.findViewById(R.id.btn_scan);
        View btnSubmit = view.findViewById(R.id.btn_positive);
        View btnCancel = view.findViewById(R.id.btn_negative);
        EditText text = (EditText) view.findViewById(R.id.et_card);

        String title = isReturn ? ResourceStrings.getString(R.string.back_typing_title) : ResourceStrings.getString(R.string.city_input_title);
        titleText.setText(title);

        activity.bindEditTextToView(btnScan, text);

        if (!TextUtils.isEmpty(receiverCity)) {
            text.setText(receiverCity);
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        btnSubmit.setOnClickListener(v -> onTextSkip(submitCallback, text, dialog, v));
        btnCancel.setOnClickListener(v -> onTextLater(cancelCallback, text, dialog, v));

        if (activity.isWindowVisible()) {
            dialog.show();
        }

        // 200 ms after setup the scan button is clicked in code on the app's main handler, running
        // whatever click action bindEditTextToView set up. The click is posted even when show()
        // was skipped because the window had become invisible.
        NovaPoshtaApp.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnScan.performClick();
            }
        }, 200L);
    }

    /**
     * Passes the EditText, not the clicked view, to the callback, then dismisses.
     */
    private static void onTextLater(View.OnClickListener cancelCallback, EditText text, MaterialDialog dialog, View v) {
        if (cancelCallback != null)
            cancelCallback.onClick(text);
        dialog.dismiss();
    }

    /**
     * Same as onTextLater but for the submit button's callback.
     */
    private static void onTextSkip(View.OnClickListener submitCallback, EditText text, MaterialDialog dialog, View v) {
        if (submitCallback != null)
            submitCallback.onClick(text);
        dialog.dismiss();
    }

    /**
     * A fixed logout message; OK only dismisses.
     */
    public void showLogoutDialog() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getString(R.string.other_dialog_logout_message))
                .positiveText(R.string.ok)
                .onPositive((m, pos) -> dismissOnSkip(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private static void dismissOnSkip(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * onAny means any button press finishes the activity.
     */
    public void showRedirectDialog(final String message) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.ok)
                .onAny((m, pos) -> finishActivity(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private void finishActivity(MaterialDialog m, DialogAction pos) {
        activity.finish();
    }

    /**
     * OK only dismisses; the negative button opens the safety web page in whatever app handles
     * ACTION_VIEW for it.
     */
    public void showSafetyDialog() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(R.string.other_dialog_error_list_title)
                .positiveText(R.string.dialog_ok_button)
                .negativeText(R.string.other_dialog_error_list_button)
                .onPositive((m, pos) -> dismissOnRetry(m, pos))
                .onNegative((m, pos) -> openSafetyPage(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    private static void dismissOnRetry(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * Starts an ACTION_VIEW intent for a fixed page address; the dialog itself is left to the
     * library.
     */
    private void openSafetyPage(MaterialDialog m, DialogAction pos) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://delivery.example/safeservice/"));
        activity.startActivity(i);
    }

    /**
     * The negative handler of showExternalLinkDialog; it only dismisses.
     */
    private static void dismissOnAction(MaterialDialog m, DialogAction pos) {
        m.dismiss();
    }

    /**
     * The dialog is stored in infoDialog so dismissInfoDialog can close it. The library dismiss
     * listener clears the field and then passes the event on to onDismissCallback if one is given.
     * There is no second visibility check before show().
     */
    public void showInfoDialogWithListener(String mesage, final MaterialDialog.SingleButtonCallback callback, DialogInterface.OnDismissListener onDismissCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(mesage)
                .positiveText(R.string.ok)
                .onAny(callback)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .dismissListener(dismissListener -> onInfoDismissed(onDismissCallback, dismissListener));

        infoDialog = builder.build();
        infoDialog.show();
    }

    /**
     * Clears infoDialog before forwarding, so the forwarded listener already sees no current info
     * dialog.
     */
    private void onInfoDismissed(DialogInterface.OnDismissListener onDismissCallback, DialogInterface dismissListener) {
        infoDialog = null;
        if (onDismissCallback != null) {
            onDismissCallback.onDismiss(dismissListener);
        }
    }

    /**
     * Needs a non-empty link and a non-empty title from the external_link remote config section;
     * when the config has no title, no dialog appears. The description may be empty.
     */
    public void showExternalLinkDialog(String link, AppConfig remoteConfig) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (TextUtils.isEmpty(link)) {
            return;
        }

        String title = remoteConfig.getString("external_link", "external_link_title", "");
        String message = remoteConfig.getString("external_link", "external_link_description", "");

        if (!activity.isWindowVisible() || TextUtils.isEmpty(title)) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((m, pos) -> copyText(link, m, pos))
                .onNegative((m, pos) -> dismissOnAction(m, pos))
                .cancelable(false)
                .canceledOnTouchOutside(false);
        builder.build().show();
    }

    /**
     * Hands the link to WebLauncher.open, with the activity as context.
     */
    private void copyText(String text, MaterialDialog m, DialogAction pos) {
        WebLauncher.open(activity, text);
    }

    /**
     * Buttons use the map_agree and map_no labels. Agree runs the optional positive callback and
     * then always opens the app settings; the negative callback is bound directly.
     */
    public void showTwoChoiceDialog(String title, String message, final MaterialDialog.SingleButtonCallback positiveCallback,
                                    final MaterialDialog.SingleButtonCallback negativeCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText(R.string.map_agree)
                .negativeText(R.string.map_no)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive((m, pos) -> onCallbackPositive(positiveCallback, m, pos))
                .onNegative(negativeCallback);
        builder.build().show();
    }

    /**
     * The callback runs first, so it finishes before openAppSettings is called.
     */
    private void onCallbackPositive(MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog m, DialogAction pos) {
        if (positiveCallback != null) {
            positiveCallback.onClick(m, pos);
        }
        activity.openAppSettings();
    }

    /**
     * Ignores a null request, and ignores a call while a poll dialog is showing. Unlike most
     * methods here, show() has no second visibility check.
     */
    public void showPollDialog(PollRequest pollRequest) {
        if (!activity.isWindowVisible() || activity.isFinishing() || pollRequest == null) {
            return;
        }

        if (pollDialog != null && pollDialog.isShowing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialogs_poll, null);

        View btnSubmit = view.findViewById(R.id.btn_positive);
        View btnCancel = view.findViewById(R.id.btn_negative);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        pollDialog = builder.build();

        // Submit opens the full poll screen; cancel answers the poll directly with status 1
        // without opening it.
        btnSubmit.setOnClickListener(v -> openPoll(pollRequest, v));
        btnCancel.setOnClickListener(v -> sendPollAnswer(pollRequest, v));
        pollDialog.setOnDismissListener(dialogInterface -> onPollDialogDismissed(dialogInterface));

        pollDialog.show();
    }

    /**
     * Runs for every dismissal, including the ones openPoll and sendPollAnswer trigger, so
     * the saved poll request is cleared whichever button was used.
     */
    private static void onPollDialogDismissed(DialogInterface dialogInterface) {
        AppPreferences2.clearPollRequest();
    }

    /**
     * Dismisses first, which fires the dismiss listener, then opens PollActivity hosting a new
     * PollFragment, with the request serialized under the key PollRequest.
     */
    private void openPoll(PollRequest pollRequest, View btnSubmit) {
        pollDialog.dismiss();
        Bundle pollRequestData = new Bundle();
        pollRequestData.putSerializable("PollRequest", pollRequest);
        activity.openActivityWithBundle(PollActivity.class, new PollFragment(), pollRequestData);
    }

    /**
     * Builds an answer from the request's document number, client type Sender when isSender() is
     * true and Recipient otherwise, and status 1. It is sent with a null callback, so the response
     * is not handled here.
     */
    private void sendPollAnswer(PollRequest pollRequest, View v) {
        pollDialog.dismiss();

        PollAnswer pollAnswer = new PollAnswer();
        pollAnswer.setNumber(pollRequest.getDocNumber());
        pollAnswer.setClientType(pollRequest.isSender() ? "Sender" : "Recipient");
        pollAnswer.setStatus(1);

        ReviewApi.sendPollAnswer(pollAnswer, null);
    }

    /**
     * A non-empty cardNumberHint sets the edit title and pre-fills the field; otherwise the
     * card-number title is used and the field starts empty. 200 ms after setup the scan button is
     * clicked through callOnClick, which runs its listener without the sound and accessibility
     * event that performClick adds.
     */
    public void showEditDialog(String cardNumberHint, final View.OnClickListener positiveCallback, final View.OnClickListener negativeCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_input_or_scan, null);

        TextView titleText = (TextView) view.findViewById(2131364590);
        TextView messageText = (TextView) view.findViewById(R.id.description);
        View btnScan = view.findViewById(R.id.btn_scan);
        EditText card = (EditText) view.findViewById(R.id.et_card);
        View btnSubmit = view.findViewById(R.id.btn_positive);
        View btnCancel = view.findViewById(R.id.btn_negative);

        if (!TextUtils.isEmpty(cardNumberHint)) {
            titleText.setText(R.string.edit_dialog_loyal_number_title);
            card.setText(cardNumberHint);
        } else {
            titleText.setText(R.string.dialog_title_card_number);
        }

        messageText.setText(R.string.edit_dialog_loyal_number_msg);

        activity.bindEditTextToView(btnScan, card);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .cancelable(false)
                .canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();

        btnSubmit.setOnClickListener(v -> onTextConfirm(positiveCallback, card, dialog, v));
        btnCancel.setOnClickListener(v -> onTextCancel(negativeCallback, card, dialog, v));

        if (activity.isWindowVisible()) {
            dialog.show();
        }

        NovaPoshtaApp.mainHandler.postDelayed(() -> btnScan.callOnClick(), 200L);
    }

    /**
     * The callback gets the card field, then the dialog is dismissed.
     */
    private static void onTextConfirm(View.OnClickListener positiveCallback, EditText card, MaterialDialog dialog, View v) {
        if (positiveCallback != null)
            positiveCallback.onClick(card);
        dialog.dismiss();
    }

    /**
     * Same as onTextConfirm for the cancel button.
     */
    private static void onTextCancel(View.OnClickListener negativeCallback, EditText card, MaterialDialog dialog, View v) {
        if (negativeCallback != null)
            negativeCallback.onClick(card);
        dialog.dismiss();
    }

    /**
     * Ignores a call while phoneDialog is showing. Cancel dismisses and notifies cancelCallback.
     * Submit is not given a direct click listener; it is handed to FormValidator.bindViews
     * together with the phone field, with registerByPhone as its action.
     */
    public void showPhoneRegistrationDialog(String email, String password, BaseActivity.CancelCallback cancelCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (phoneDialog != null && phoneDialog.isShowing()) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(2131558857, null);

        EditText phone = (EditText) view.findViewById(R.id.edt_phone);
        View btnSubmit = view.findViewById(R.id.btn_positive);
        View btnCancel = view.findViewById(R.id.btn_negative);

        phone.setTag("phoneTag");
        FormValidator validator = new FormValidator();

        phoneDialog = new MaterialDialog.Builder(activity)
                .customView(view, false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        btnCancel.setOnClickListener(v -> onPhoneDialogCancel(cancelCallback, v));
        validator.bindViews(btnSubmit, false, false, v -> registerByPhone(phone, password, email, v), phone);

        if (activity.isWindowVisible()) {
            phoneDialog.show();
        }
    }

    /**
     * Dismisses before calling onCancel; a null callback only dismisses.
     */
    private void onPhoneDialogCancel(BaseActivity.CancelCallback cancelCallback, View v) {
        phoneDialog.dismiss();
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }

    /**
     * Spaces are stripped before sending, so "12 34 56" becomes "123456". The dialog is closed and
     * the activity's progress shown before the request, and RegistrationCallback hides that
     * progress on either outcome. The email is not part of the request and only travels to the
     * callback.
     */
    private void registerByPhone(EditText phoneField, String password, String email, View v) {
        String phone = String.valueOf(phoneField.getText()).replace(" ", "");
        phoneDialog.dismiss();
        activity.showProgress();
        APIHelper.registrationLoyaltyUserByPhone(new RegistrationCallback(this, phoneField, password, email), phone, password);
    }

    /**
     * Built on the first call and reused after that, so later calls only show the same instance
     * again when it is not already showing.
     */
    public void showLoginPrompt() {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        if (loginPromptDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .content(ResourceStrings.getString(R.string.copy_text_postomat_login))
                    .positiveText(R.string.dialog_ok_button)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((m, pos) -> openLoginWithPhone(m, pos));
            loginPromptDialog = builder.build();
        }

        if (!loginPromptDialog.isShowing()) {
            loginPromptDialog.show();
        }
    }

    /**
     * Opens LoginActivity on every device type, passing the profile's reduced phone and
     * finishOnLogin set to true.
     */
    private void openLoginWithPhone(MaterialDialog m, DialogAction pos) {
        UserProfile userProfile = UserProfile.getInstance();
        String reducedPhone = userProfile.getReducedPhone();

        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("phone", reducedPhone);
        loginIntent.putExtra("finishOnLogin", true);

        activity.startActivity(loginIntent);
    }

    /**
     * There is no early return here. Every call that is not a duplicate rebuilds and replaces
     * retryDialog, and show() needs a visible window and an activity that is not finishing.
     */
    public void showRetryPrompt(final MaterialDialog.SingleButtonCallback positiveCallback) {
        // The "already showing" check only applies while the activity is usable.
        if (activity.isWindowVisible() && !activity.isFinishing()) {
            // A duplicate is only recognised while the activity is usable; otherwise the method
            // goes on to rebuild.
            if (retryDialog != null && retryDialog.isShowing()) {
                return;
            }
        }

        // The negative button has no handler, and positiveCallback runs on the
        // btn_parcels_prepared button.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getString(R.string.postomat_error_retry))
                .positiveText(R.string.btn_parcels_prepared)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(positiveCallback);

        retryDialog = builder.build();

        if (activity.isWindowVisible() && !activity.isFinishing()) {
            retryDialog.show();
        }
    }

    /**
     * Builds HTML: the formatted address question in bold, then for a postomat a blank line and
     * the instructions; when showWarning is set, the remote config alert follows after a line
     * break. The markup is converted with HtmlCompat in legacy mode before it is used as content.
     */
    public void showRichDialog(String message, boolean markPostomat, boolean showWarning,
                               final MaterialDialog.SingleButtonCallback positiveCallback, AppConfig remoteConfig) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        // With markPostomat false and showWarning false the markup is just <b>question</b><br>;
        // markPostomat true adds a second <br> and the instruction text.
        if (markPostomat) {
            builder.append("<b>");
            builder.append(ResourceStrings.getFormattedString(R.string.dialog_postomat_address_q_message, message));
            builder.append("</b><br>");
            builder.append("<br>");
            builder.append(ResourceStrings.getString(R.string.dialog_postomat_address_q_instructions));
        } else {
            builder.append("<b>");
            builder.append(ResourceStrings.getFormattedString(R.string.dialog_warehouse_address_q_message, message));
            builder.append("</b><br>");
        }

        if (showWarning) {
            builder.append("<br>");

            // An unset config value gives the empty default, which leaves only the extra <br>.
            String markWarning = remoteConfig.getString("send_from_postomat", "create_parcel_place_alert", "");
            builder.append(markWarning);
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity)
                .content(HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .positiveText(R.string.dialog_ok_button)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(positiveCallback);

        dialogBuilder.build().show();
    }

    /**
     * msg is the format argument for register_city_error_message, and OK runs positiveCallback.
     */
    public void showDialogWithArg(String msg, final MaterialDialog.SingleButtonCallback positiveCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(ResourceStrings.getFormattedString(R.string.register_city_error_message, msg))
                .positiveText(R.string.dialog_ok_button)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(positiveCallback);
        builder.build().show();
    }

    /**
     * The message starts with the return order number; a scheduled date is added as a separate
     * paragraph when it is present and can be parsed.
     */
    public void showReturnOrderDialog(CreateReturnOrder returnOrder, MaterialDialog.SingleButtonCallback positiveCallback) {
        if (!activity.isWindowVisible() || activity.isFinishing()) {
            return;
        }

        String message = ResourceStrings.getFormattedString(R.string.info_message_message, returnOrder.getNumber());
        StringBuffer msg = new StringBuffer(message);

        if (!TextUtils.isEmpty(returnOrder.getScheduledDeliveryDate())) {
            String droDate = returnOrder.getScheduledDeliveryDate();

            try {
                // Parses with the default locale and the pattern yyyy-MM-dd HH:mm:ss, then
                // reformats as dd.MM.yyyy without the time. The appends come after the parse, so a
                // value that fails to parse adds nothing and the exception is only logged.
                Date droDateObj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(droDate);
                msg.append("\n");
                msg.append("\n");
                msg.append(ResourceStrings.getString(R.string.info_date_message));
                msg.append(" ");
                msg.append(new SimpleDateFormat("dd.MM.yyyy").format(droDateObj));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(msg.toString())
                .positiveText(R.string.dialog_ok_button)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .onPositive(positiveCallback);

        builder.build().show();
    }
}
