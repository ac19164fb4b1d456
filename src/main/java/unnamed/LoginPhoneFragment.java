package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import ua.selnezo.view.np.NPSmsView;
import ua.selnezo.view.np.NPToolBar;

/**
 * Second step of the login by phone (LoginWithPhoneActivity, opened once LoyaltyUtils has sent the
 * code to LoyaltyUtils.loyaltyPhone): the four-digit SMS code is checked by
 * LoyaltyUtils.confirmLoyaltyVerification. On success the login is announced (LoyaltyUpdatedEvent),
 * the screens of the restore flow are closed and so is this one. "No code" asks for a new SMS.
 */
public class LoginPhoneFragment extends BaseFragment {

    private NPSmsView smsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_confirm_login, container, false);

        final NPToolBar toolBar = rootView.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.confirm_login_title, true);

        smsView = rootView.findViewById(R.id.sms_email_edittext);
        smsView.setCount(4);
        // The confirm button is usable once every code field is filled.
        ViewUtils.setClickListenerForFields(rootView.findViewById(R.id.confirm_login_text),
                v -> confirmLogin(), true, smsView.getFields());
        rootView.findViewById(R.id.sms_error_text).setOnClickListener(v -> requestNewCode());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A code that arrived by push while the screen was away is put back into the fields.
        if (!TextUtils.isEmpty(LoyaltyUtils.verificationCode)) {
            smsView.setText(LoyaltyUtils.verificationCode);
        }
    }

    private void confirmLogin() {
        LoyaltyUtils.verificationCode = smsView.getSmsCode();
        showProgress();
        LoyaltyUtils.confirmLoyaltyVerification(new ApiCallback() {
            @Override
            public void onSuccess() {
                if (!isAttached()) return;
                startTimer();
                EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
                EventBus2.getDefault().post(new CloseScreensEvent());
                getParentActivity2().finish();
            }

            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) return;
                startTimer();
                handleApiError(error);
            }
        });
    }

    /**
     * The user reports a wrong or missing code: the fields are cleared and the code is sent again.
     */
    private void requestNewCode() {
        smsView.setText("");
        if (TextUtils.isEmpty(LoyaltyUtils.loyaltyPhone)) return;
        showProgress();
        LoyaltyUtils.reloadLoyaltyInfo(new LoyaltyPhoneCallback() {
            @Override
            public void onError(APIError error) {
                if (!isAttached()) return;
                startTimer();
                handleApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) return;
                startTimer();
                getParentActivity2().showMessageDialog(getString(R.string.register_sms_message), null);
            }
        });
    }

    /**
     * The code read from an incoming SMS push (LoyaltyUtils.extractVerificationCode).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringHolder event) {
        final String code = event.getValue();
        if (TextUtils.isEmpty(code) || !isAttached()) return;
        if (!TextUtils.equals(code, smsView.getSmsCode())) {
            smsView.setText(code);
        }
    }
}
