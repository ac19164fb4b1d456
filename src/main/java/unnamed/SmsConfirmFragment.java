/*
 * Confirms a loyalty card with an SMS code. onCreateView reads phone, password and email from the
 * arguments, inflates the layout and wires a four-field code view, a confirm button and a timer
 * view. Confirming sends the credentials and code through
 * APIHelper.checkVerificationCodeForRestoreCard; on success the returned loyalty info is written
 * to the user profile, the update time is stored, the fragment navigates back and a
 * LoyaltyUpdatedEvent is posted. The timer view resends through registerByPhone. Both requests
 * show progress on the host activity and hide it in their callbacks only while the fragment is
 * still attached.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPSmsView;
import ua.selnezo.view.np.NPToolBar;

public class SmsConfirmFragment extends BaseFragment {

    // Gives the anonymous API callbacks access to the host activity.
    static BaseActivity activityOf(SmsConfirmFragment smsConfirmFragment) {
        return smsConfirmFragment.activity;
    }

    private View confirmButton;
    private String email;

    /**
     * Set in onCreateView; both request methods use it directly, so they rely on onCreateView
     * having run first.
     */
    private BaseActivity activity;

    private String password;

    private String phone;

    private NPSmsView smsView;

    private View timerView;

    private void readArguments() {
        Bundle arguments = getArguments();
        // If any of the three keys is missing, the host activity is finished, yet onCreateView
        // still goes on to inflate and wire the view.
        if (arguments == null || !arguments.containsKey("BUNDLE_KEY_PHONE") || !arguments.containsKey("BUNDLE_KEY_PASSWORD") || !arguments.containsKey("BUNDLE_KEY_EMAIL")) {
            getParentActivity().finish();
            return;
        }
        this.email = arguments.getString("BUNDLE_KEY_EMAIL");
        this.password = arguments.getString("BUNDLE_KEY_PASSWORD");
        this.phone = arguments.getString("BUNDLE_KEY_PHONE");
    }

    private void setupToolbar(View view) {
        ((NPToolBar) view.findViewById(R.id.toolbar)).setTitleAndBack(getParentActivity(), ResourceHelper.getString(R.string.loyaltyCard), true);
    }

    private void bindViews(View view) {
        this.timerView = view.findViewById(R.id.timer);
        this.confirmButton = view.findViewById(R.id.loyal_sms_confirm_button);
        this.smsView = (NPSmsView) view.findViewById(R.id.sms_view);
        // Four code fields; the confirm listener is tied to these fields through getFields.
        this.smsView.setCount(4);
    }

    private void setupListeners() {
        // The confirm button, enabled once the code fields are filled, calls activateLoyaltyCard.
        // The timer view calls registerByPhone.
        ViewUtils.setClickListenerForFields(this.confirmButton, view -> onConfirmClick(view), true, this.smsView.getFields());

        this.timerView.setOnClickListener(view -> onResendClick(view));
    }

    private void onConfirmClick(View view) {
        activateLoyaltyCard();
    }

    private void onResendClick(View view) {
        registerByPhone();
    }

    void activateLoyaltyCard() {
        // When app state is not loaded while the fragment is attached, no request is sent and the
        // dialog is hidden instead.
        if (!NovaPoshtaApp.isStateLoaded() && isAttached()) {
            this.activity.hideDialog();
        } else {
            this.activity.showProgress();
            APIHelper.checkVerificationCodeForRestoreCard(new APICallback() {
                @Override
                public void onSuccess(APIResponse apiResponse) {
                    // The response can arrive after the fragment has detached, so activity UI
                    // calls are guarded by isAttached.
                    if (SmsConfirmFragment.this.isAttached()) {
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).hideProgressOnUi();
                    }
                    if (!apiResponse.success) {
                        // An unsuccessful response is sent to the APICallback string overload of
                        // onFailure, with a tag naming the calling step.
                        onFailure(SecondPageFragment.class.getSimpleName() + ".onConfirmRegistration().activationLoyalty()");
                        return;
                    }
                    // The update time is stored before the payload is parsed.
                    AppPreferences2.setLastUpdateLoyaltyInfo(System.currentTimeMillis());
                    // Only the first element of data is read as the loyalty info.
                    LoyaltyInfoByApiKey loyaltyInfoByApiKey = GsonUtils.fromJsonElement(apiResponse.data.get(0), LoyaltyInfoByApiKey.class);
                    loyaltyInfoByApiKey.setToUserProfile(UserProfile.getInstance(), null);
                    SmsConfirmFragment.this.navigateBack();
                    EventBus.getDefault().post(new LoyaltyUpdatedEvent());
                }

                @Override
                public void onFailure(APIError apiError) {
                    // The analytics error event is sent on every failure, even when the fragment
                    // is no longer attached.
                    AnalyticsHelper.sendEvent("error", "registration", ResourceHelper.getString(R.string.duplicateRequirements));
                    if (SmsConfirmFragment.this.isAttached()) {
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).hideProgressOnUi();
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).showApiError(apiError);
                    }
                }
            }, this.email, this.password, this.phone, this.smsView.getSmsCode());
        }
    }

    void registerByPhone() {
        if (!NovaPoshtaApp.isStateLoaded() && isAttached()) {
            this.activity.hideDialog();
        } else {
            this.activity.showProgress();
            APIHelper.registrationLoyaltyUserByPhone(new APICallback() {
                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (SmsConfirmFragment.this.isAttached()) {
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).hideProgressOnUi();
                    }
                    if (!apiResponse.success) {
                        onFailure(SecondPageFragment.class.getSimpleName() + "onSMSCodeError().registerUser()");
                        return;
                    }
                    // On success the response data is only logged and the dialogs are cleared; the
                    // code fields are left as they are.
                    AppLogger.d(apiResponse.data.toString());
                    if (SmsConfirmFragment.this.isAttached()) {
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).clearDialogs();
                    }
                }

                @Override
                public void onFailure(APIError apiError) {
                    if (SmsConfirmFragment.this.isAttached()) {
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).hideProgressOnUi();
                        SmsConfirmFragment.activityOf(SmsConfirmFragment.this).showApiError(apiError);
                    }
                }
            }, this.phone, this.password);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        readArguments();
        View inflate = layoutInflater.inflate(R.layout.loyal_fragment_sms_confirm, container, false);
        // Assigned after readArguments, which calls getParentActivity itself because this field is
        // still unset at that point.
        this.activity = getParentActivity();
        setupToolbar(inflate);
        bindViews(inflate);
        setupListeners();
        return inflate;
    }

    @Override
    protected boolean isScreenTrackingEnabled() {
        // Screen tracking is turned off for this fragment.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadEvent event) {
        throw null;
    }
}
