/*
 * Swaps fragments in the content view and gives them shared services: a list of stacked fragments
 * that back and navigation walk, at most one progress dialog and one message dialog at a time, the
 * keyboard, runtime permission requests, and activity results forwarded over EventBus. onCreate
 * fills mApplication, mFireBaseRemoteControlHelper and STATUS_BAR_HEIGHT, so fragments can read
 * them only after it has run. Every message dialog goes through showMessageDialog, which first
 * closes the progress dialog and any earlier message. Every stack method ends in setLandFragment,
 * which swaps the content view; the list only records what back returns to.
 */
package ua.selnezo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andexert.library.RippleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.firebase.FireBaseRemoteControlHelper;
import ua.selnezo.fragments.NovaPoshtaFragment;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.views.custom.NPPopupWindow;

import unnamed.LocaleHelper;
import unnamed.PermissionHelper;

/**
 * Base of the legacy (support library) screens. A screen shows one NovaPoshtaFragment through
 * setFragment; fragments reach the host through getParentActivity() for the progress and message
 * dialogs, the keyboard, back handling and navigation. Fragments opened with addLandFragment are
 * kept on a stack, so navigateToPreviousScreen shows the one before. A support FragmentActivity:
 * the support AppCompat window layouts share their names with the AndroidX ones, which the
 * resources hold, so the support AppCompatActivity can't build its window.
 */
public class NovaPoshtaActivity extends FragmentActivity {

    /**
     * Ties onRequestPermissionsResult to requestRuntimePermissions; results that arrive with any
     * other code are passed to super and ignored here.
     */
    private static final int RUNTIME_PERMISSIONS_REQUEST_CODE = 4012;

    /**
     * Null until onCreate has run.
     */
    protected NovaPoshtaApp mApplication;
    public FireBaseRemoteControlHelper mFireBaseRemoteControlHelper;
    /**
     * Status bar height in pixels, read from the platform dimension; stays 0 when the platform has
     * no such resource.
     */
    public int STATUS_BAR_HEIGHT;

    /**
     * While set, onBackPressed calls only this listener and skips both the stack and the finish
     * listener.
     */
    protected OnBackPressedListener mOnBackPressedListener;
    /**
     * Reached from onBackPressed only when no back listener is set and the stack holds no earlier
     * fragment.
     */
    protected OnFinishListener mOnFinishListener;

    /**
     * Fragments in the order shown; the last entry is the one on screen. Only setLandFragment with
     * doAddToStack true adds to it. replaceFragment and setLastShownFragment drop the top, and
     * clearStack empties it.
     */
    private final ArrayList<NovaPoshtaFragment> mLandFragments = new ArrayList<>();
    /**
     * Null whenever no progress dialog is showing, because hideProgressDialog always resets it.
     */
    private MaterialDialog mProgressDialog;
    /**
     * The message shown last; showMessageDialog and onDestroy dismiss it if it is still on screen.
     */
    private MaterialDialog mMessageDialog;
    /**
     * Callback of the one pending permission request. A second request made before the first
     * answers overwrites it, so the first callback is never called.
     */
    private PermissionHelper.PermissionRequest mPermissionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the locale is in place before the fragment state that
        // super.onCreate restores.
        setDefaultLocale();
        super.onCreate(savedInstanceState);
        mApplication = (NovaPoshtaApp) getApplication();
        mFireBaseRemoteControlHelper = FireBaseRemoteControlHelper.getInstance();
        // getIdentifier returns 0 for a missing resource, and the check below then leaves the
        // height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            STATUS_BAR_HEIGHT = getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Applies the app's language to this screen; the splash overrides it to keep the system one.
     */
    void setDefaultLocale() {
        LocaleHelper.wrapContext(this);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super.onDestroy so none stays attached to the window
        // being destroyed.
        hideProgressDialog();
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows the screen's fragment in the content view. A fragment without arguments gets the
     * extras the activity was started with.
     */
    public void setFragment(Fragment fragment) {
        // A fragment built with its own arguments keeps them; only one with null arguments
        // inherits the launch extras. setFragment never touches the stack.
        if (fragment.getArguments() == null && getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        // commitAllowingStateLoss lets the swap go through even after the state was saved, at the
        // cost of the swap not being kept in that saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    public void setLandFragment(NovaPoshtaFragment fragment, boolean doAddToStack) {
        // With false the fragment is shown but not recorded, as setLastShownFragment does when it
        // re-shows a fragment already on the stack.
        if (doAddToStack) {
            mLandFragments.add(fragment);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the fragment in place of the top of the stack.
     */
    public void replaceFragment(NovaPoshtaFragment fragment) {
        // On an empty stack this acts as addLandFragment. Example: with stack [A, B],
        // replaceFragment(C) leaves [A, C] and shows C.
        if (!mLandFragments.isEmpty()) {
            mLandFragments.remove(mLandFragments.size() - 1);
        }
        addLandFragment(fragment);
    }

    public void addLandFragment(NovaPoshtaFragment fragment) {
        setLandFragment(fragment, true);
    }

    public void clearStack() {
        mLandFragments.clear();
    }

    public void setRootFragment(NovaPoshtaFragment fragment) {
        // Afterwards the fragment is the only entry, so back from it finds no earlier fragment.
        clearStack();
        addLandFragment(fragment);
    }

    public boolean hasLastShownFragment() {
        // The top entry is the fragment on screen, so an earlier one needs at least two entries;
        // [A] gives false.
        return mLandFragments.size() > 1;
    }

    /**
     * Drops the top of the stack and shows the fragment under it; false when there is none.
     */
    public boolean setLastShownFragment() {
        if (!hasLastShownFragment()) {
            return false;
        }
        // Example: [A, B, C] drops C, then shows B without adding it again, leaving [A, B].
        mLandFragments.remove(mLandFragments.size() - 1);
        setLandFragment(mLandFragments.get(mLandFragments.size() - 1), false);
        return true;
    }

    /**
     * Tablets show the fragment in this screen, phones start the screen that hosts it.
     */
    public void navigateToNextScreen(Class<? extends Activity> activityClass, NovaPoshtaFragment fragment) {
        navigateToNextScreen(activityClass, fragment, null);
    }

    public void navigateToNextScreen(Class<? extends Activity> activityClass, NovaPoshtaFragment fragment, Bundle extras) {
        // A null fragment takes the activity branch even on a tablet. On a tablet, non-null extras
        // replace the fragment's own arguments, and null extras leave them as they are.
        if (NovaPoshtaApp.isTablet() && fragment != null) {
            if (extras != null) {
                fragment.setArguments(extras);
            }
            addLandFragment(fragment);
        } else {
            // On a phone the fragment argument is not used; only the extras reach the new screen.
            Intent intent = new Intent(this, activityClass);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        }
    }

    public void navigateToPreviousScreen() {
        // With no earlier fragment the whole screen closes.
        if (!setLastShownFragment()) {
            finish();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        mOnBackPressedListener = onBackPressedListener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    @Override
    public void onBackPressed() {
        // The fragment's own back handling first, then the stacked fragments, then the shown
        // fragment's finish (NovaPoshtaFragment.onFinish), else the platform's back.
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        } else if (!setLastShownFragment()) {
            if (mOnFinishListener != null) {
                mOnFinishListener.onFinish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The field's container opens the keyboard for the field; the field is kept in its tag.
     */
    public void setEditField(View rippleView, EditText editText) {
        // The tag carries the field to the click listener and replaces any tag or click listener
        // the container had.
        rippleView.setTag(editText);
        rippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the tag to still hold the EditText set above; a different tag
                // throws ClassCastException on click.
                NovaPoshtaApp.showKeyboard((EditText) v.getTag());
            }
        });
    }

    /**
     * Also hands the end of the container's ripple to the listener.
     */
    public void setEditField(View rippleView, EditText editText, RippleView.OnRippleCompleteListener onRippleListener) {
        setEditField(rippleView, editText);
        // A container that is not a RippleView ignores the ripple listener and gets only the
        // keyboard click.
        if (rippleView instanceof RippleView) {
            ((RippleView) rippleView).setOnRippleCompleteListener(onRippleListener);
        }
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service or a null view makes this a no-op.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showProgressDialog() {
        // Skipped while finishing and while one already shows, so repeated calls never stack
        // dialogs and a single hide closes it.
        if (isFinishing() || (mProgressDialog != null && mProgressDialog.isShowing())) {
            return;
        }
        // Not cancelable: only hideProgressDialog closes it, and showMessageDialog and onDestroy
        // both call that.
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.loading_message)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgressDialog builds a
        // fresh dialog.
        mProgressDialog = null;
    }

    private MaterialDialog.Builder messageDialog(CharSequence title, CharSequence content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).content(content);
        // A null title gives a dialog with content only, as the cargo, weight and SMS dialogs use.
        if (title != null) {
            builder.title(title);
        }
        return builder;
    }

    private void showMessageDialog(MaterialDialog.Builder builder) {
        // Nothing is shown once the activity is finishing, and in that case the progress and
        // earlier message dialogs are left as they are.
        if (isFinishing()) {
            return;
        }
        // Order matters: the progress dialog closes first, then any earlier message, so the new
        // message is the only dialog on screen.
        hideProgressDialog();
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        mMessageDialog = builder.show();
    }

    public void showInternetConnectionDialog() {
        showMessageDialog(messageDialog(getString(R.string.connection_error_title), getString(R.string.connection_error_description))
                .positiveText(R.string.dialog_ok_button)
                .negativeText(R.string.dialog_settings_button)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        // Started from this activity; the variant below starts it from the
                        // activity it is given.
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }));
    }

    /**
     * The network is up but the server does not answer.
     */
    public void showServerConnectionDialog() {
        showMessageDialog(messageDialog(getString(R.string.connection_error_title), getString(R.string.msg_server_error))
                .positiveText(R.string.dialog_ok_button));
    }

    /**
     * The add-parcel popup is closed so the dialog is not shown under it; the settings button is
     * opened from the screen that showed the popup.
     */
    public void showInternetConnectionDialogAddTtn(final Activity launchActivity, NPPopupWindow popupWindow) {
        // A null popup is allowed; the dialog is then shown without closing anything first.
        if (popupWindow != null) {
            popupWindow.dismissPopup();
        }
        showMessageDialog(messageDialog(getString(R.string.connection_error_title), getString(R.string.connection_error_description))
                .positiveText(R.string.dialog_ok_button)
                .negativeText(R.string.dialog_settings_button)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        launchActivity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }));
    }

    public void showNPServerErrorDialog(APIError error) {
        showNPServerErrorDialog(error, null);
    }

    public void showNPServerErrorDialog(APIError error, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        // The body text comes from APIError.getErrorMessage(error); the title and button are
        // fixed.
        MaterialDialog.Builder builder = messageDialog(getString(R.string.other_dialog_api_error_title), APIError.getErrorMessage(error))
                .positiveText(R.string.dialog_ok_button);
        if (singleButtonCallback != null) {
            // Without a callback, OK only closes the dialog.
            builder.onPositive(singleButtonCallback);
        }
        showMessageDialog(builder);
    }

    /**
     * The server error with a retry button.
     */
    public void showNPServerErrorDialogWithTry(MaterialDialog.SingleButtonCallback onTry) {
        // autoDismiss(false) keeps the dialog open after either button, so onTry decides whether
        // to close it, and the cancel button closes it explicitly.
        showMessageDialog(messageDialog(getString(R.string.other_dialog_api_error_title), getString(R.string.msg_server_error))
                .positiveText(R.string.try_again)
                .negativeText(R.string.dialog_cancel_button)
                .autoDismiss(false)
                .onPositive(onTry)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                    }
                }));
    }

    public void showCargoAmountDialog() {
        showMessageDialog(messageDialog(null, getString(R.string.cargo_amount_message))
                .positiveText(R.string.dialog_ok_button));
    }

    public void showLessWeightDialog() {
        showMessageDialog(messageDialog(null, getString(R.string.less_weight_message))
                .positiveText(R.string.dialog_ok_button));
    }

    public void showMaxWeightAllowedDialog(String message, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        // Not cancelable, so the dialog only closes through a button, and each button calls its
        // own callback.
        showMessageDialog(messageDialog(null, message)
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .cancelable(false)
                .onPositive(onPositive)
                .onNegative(onNegative));
    }

    public void showPaymentDialog(String message, MaterialDialog.SingleButtonCallback onPositive) {
        // Not cancelable, so only OK closes it and runs onPositive.
        showMessageDialog(messageDialog(null, message)
                .positiveText(R.string.dialog_ok_button)
                .cancelable(false)
                .onPositive(onPositive));
    }

    /**
     * Explains a refused permission; the settings button opens the app's system settings.
     */
    public void showPermissionDialog(String title, String message, final MaterialDialog.SingleButtonCallback onSettings, MaterialDialog.SingleButtonCallback onCancel) {
        MaterialDialog.Builder builder = messageDialog(title, message)
                .positiveText(R.string.dialog_settings_button)
                .negativeText(R.string.dialog_cancel_button)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        // Opens this app's details page, addressed by a package URI, before
                        // onSettings runs.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.fromParts("package", getPackageName(), null)));
                        if (onSettings != null) {
                            onSettings.onClick(dialog, which);
                        }
                    }
                });
        if (onCancel != null) {
            // Without onCancel, the cancel button only closes the dialog.
            builder.onNegative(onCancel);
        }
        showMessageDialog(builder);
    }

    public void showRegisterErrorDialog(String message) {
        showMessageDialog(messageDialog(getString(R.string.error), message)
                .positiveText(R.string.dialog_ok_button));
    }

    /**
     * The confirmation code was sent by SMS.
     */
    public void showRegisterSmsDialog() {
        showMessageDialog(messageDialog(null, getString(R.string.register_sms_message))
                .positiveText(R.string.dialog_ok_button));
    }

    /**
     * Sender and recipient chose the same office.
     */
    public void showSameOfficesDialog() {
        showMessageDialog(messageDialog(null, getString(R.string.same_offices_message))
                .positiveText(R.string.dialog_ok_button));
    }

    public void showSuccessfulAddENDialog(String docNumber, MaterialDialog.SingleButtonCallback onRepeat, MaterialDialog.SingleButtonCallback onNoRepeat) {
        // docNumber is filled into the created_en_text format string; not cancelable, so the user
        // must pick yes or no.
        showMessageDialog(messageDialog(getString(R.string.created_document_title), getString(R.string.created_en_text, docNumber))
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .cancelable(false)
                .onPositive(onRepeat)
                .onNegative(onNoRepeat));
    }

    public void showSuccessfulUpdateENDialog(String docNumber, MaterialDialog.SingleButtonCallback onRepeat, MaterialDialog.SingleButtonCallback onNoRepeat) {
        // Same title as the created dialog, but the number is filled into updated_en_text.
        showMessageDialog(messageDialog(getString(R.string.created_document_title), getString(R.string.updated_en_text, docNumber))
                .positiveText(R.string.dialog_yes_button)
                .negativeText(R.string.dialog_no_button)
                .cancelable(false)
                .onPositive(onRepeat)
                .onNegative(onNoRepeat));
    }

    /**
     * Asks for the permissions; the callback gets the grant result of each.
     */
    public void requestRuntimePermissions(PermissionHelper.PermissionRequest onPermissionResult, String[] permissions) {
        // Stored before the request goes out so onRequestPermissionsResult can find it.
        mPermissionRequest = onPermissionResult;
        ActivityCompat.requestPermissions(this, permissions, RUNTIME_PERMISSIONS_REQUEST_CODE);
    }

    public boolean shouldShowRequestRuntimePermissions(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    /**
     * Results of screens started for a result are handed to the fragments as an event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is posted to the default EventBus, so
        // subscribers must filter by request code themselves.
        EventBus.getDefault().post(new OnActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other codes, or with no callback waiting, are ignored.
        if (requestCode == RUNTIME_PERMISSIONS_REQUEST_CODE && mPermissionRequest != null) {
            Map<String, Integer> result = new HashMap<>();
            // Bounded by both array lengths so a length mismatch can't index past either array. An
            // interrupted request with empty arrays gives an empty map, and a permission listed
            // twice keeps its last result.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                result.put(permissions[i], grantResults[i]);
            }
            // The field is cleared before the call, so the callback can start a new request
            // without it being wiped straight afterwards.
            PermissionHelper.PermissionRequest request = mPermissionRequest;
            mPermissionRequest = null;
            request.onResult(result);
        }
    }
}
