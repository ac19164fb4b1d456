/*
 * Holds the number to confirm in the phone field, which onCreateView sets once, and uses it in
 * both requests: confirmCode sends it with the typed code, and requestNewCode sends it again in an
 * UpdateUserModel. Each request shows progress first. When an answer arrives, the callback returns
 * early if the fragment is no longer attached and otherwise calls startTimer. Transport errors go
 * to handleApiError.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UpdateUserModel;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPSmsView;
import ua.selnezo.view.np.NPToolBar;

/**
 * Confirms the cabinet's new phone number (ConfirmUpdatePhoneActivity, opened by
 * PhoneInputFragment with BUNDLE_KEY_PHONE, the number sent, and BUNDLE_KEY_FORMATTED_PHONE, the
 * number as typed) with the SMS code sent to it. A confirmed code stores the returned profile and
 * posts LoyaltyUpdatedEvent; the timer view asks for a new code.
 */
public class LoyaltyPhoneConfirmFragment extends BaseFragment {

    private String phone;
    private NPSmsView smsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.loyal_fragment_sms_confirm, container, false);
        final Bundle args = getArguments();
        phone = args != null ? args.getString("BUNDLE_KEY_PHONE") : null;
        // Without the number there is nothing to confirm.
        if (TextUtils.isEmpty(phone)) {
            // On this path smsView stays null and no listeners are set, so the returned view does
            // nothing.
            getParentActivity2().finish();
            return rootView;
        }

        final NPToolBar toolBar = rootView.findViewById(R.id.toolbar);
        // The second title line shows the number as typed, or the sent number when that argument
        // is absent.
        toolBar.setDoubleTitleAndBack(getParentActivity2(), R.string.cabinet_change_phone_toolbar,
                args.getString("BUNDLE_KEY_FORMATTED_PHONE", phone));

        smsView = rootView.findViewById(R.id.sms_view);
        smsView.setCount(4);
        // Tapping confirm sends the code; ViewUtils ties the button to the four code fields.
        ViewUtils.setClickListenerForFields(rootView.findViewById(R.id.loyal_sms_confirm_button),
                v -> confirmCode(), true, smsView.getFields());
        rootView.findViewById(R.id.timer).setOnClickListener(v -> requestNewCode());
        return rootView;
    }

    private void confirmCode() {
        showProgress();
        APIHelper.checkVerificationCodeForUpdateLoyaltyUser(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) return;
                startTimer();
                // A reply with success false goes to the callback's onFailure overload that takes
                // a String, named after this method, and the profile is left as it was.
                if (!response.success) {
                    onFailure(LoyaltyPhoneConfirmFragment.class.getSimpleName() + ".confirmCode()");
                    return;
                }
                // Only the first data element is read. If it is missing or cannot be parsed, the
                // profile is not updated, but the event is still posted and the screen still
                // closes.
                if (response.data != null && response.data.size() > 0) {
                    LoyaltyInfoByApiKey info = GsonUtils.fromJsonElement(response.data.get(0), LoyaltyInfoByApiKey.class);
                    if (info != null) {
                        info.setToUserProfile(UserProfile.getInstance(), null);
                    }
                }
                EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
                navigateBack();
            }

            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) return;
                startTimer();
                handleApiError(error);
            }
        }, phone, smsView.getSmsCode());
    }

    /**
     * Sends the number again, which makes the server send a new code.
     */
    private void requestNewCode() {
        // The fields are cleared so that the old code is not sent against the new one.
        smsView.setText("");
        final UpdateUserModel model = new UpdateUserModel();
        model.setPhone(phone);
        showProgress();
        APIHelper.updateLoyaltyUser(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) return;
                startTimer();
                // A successful reply needs nothing more here; only a reply with success false is
                // reported.
                if (!response.success) {
                    onFailure(LoyaltyPhoneConfirmFragment.class.getSimpleName() + ".requestNewCode()");
                }
            }

            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) return;
                startTimer();
                handleApiError(error);
            }
        }, model);
    }

}
