/*
 * Confirms a phone login with a four-digit SMS code. The code is typed into the SMS view or filled
 * in from a LoginSmsEvent, is copied into the static LoginWithPhoneHelper.code on confirmation,
 * and is restored from there on resume. Confirming calls
 * LoginWithPhoneHelper.confirmLoginWithPhone, and on success posts OnSuccessLoginWithPhoneEvent
 * and finishes the host activity; the SMS-error link clears the code and requests a new SMS
 * through loginWithPhone. Each network callback hides the progress dialog and acts only while the
 * fragment is alive.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.LoginSmsEvent;
import ua.selnezo.event.OnSuccessLoginWithPhoneEvent;
import ua.selnezo.interfaces.OnGetSmsCode;
import ua.selnezo.interfaces.OnSuccessfulLoginWithPhone;
import ua.selnezo.util.LoginWithPhoneHelper;
import ua.selnezo.view.np.NPSmsView;
import ua.selnezo.view.np.NPToolBar;

public class LoginWithPhoneFragment extends NovaPoshtaFragment {

    private View mConfirmLogin;

    private View mSmsCodeError;

    private NPSmsView mNpSmsView;

    private NovaPoshtaActivity mActivity;

    private UserProfile mRegisterUserProfile;

    private NPToolBar toolBar;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_confirm_login, container, false);

        mRegisterUserProfile = UserProfile.getInstance(); // Current registration profile

        mActivity = getParentActivity();

        initToolBar(rootView);
        initUI(rootView);
        setListeners();
        return rootView;
    }

    private void initToolBar(View rootVire) {
        toolBar = (NPToolBar) rootVire.findViewById(R.id.toolbar);
        toolBar.setTitleResAndBack(getParentActivity(), R.string.confirm_login_title, true);
    }

    private void initUI(View rootView) {
        mConfirmLogin = rootView.findViewById(R.id.confirm_login_text);

        mSmsCodeError = rootView.findViewById(R.id.sms_error_text);

        mNpSmsView = (NPSmsView) rootView.findViewById(R.id.sms_email_edittext);
        // The view gets four code fields, and these are the fields given to the validator in
        // setListeners.
        mNpSmsView.setCount(4);
    }

    private void setListeners(){
        // The inherited validator is bound to the confirm view and the SMS code fields, with
        // onConfirmLogin as the click action.
        mFieldsValidator.setTargetButtonAndFields(mConfirmLogin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {onConfirmLogin();
            }
        }, mNpSmsView.getFields());

        mSmsCodeError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSMSCodeError();
            }
        });
    }

    void onConfirmLogin(){
        // When offline and alive, the connection dialog is shown and the method stops before any
        // request.
        if(!NovaPoshtaApp.isNetworkAvailable() && isAlive()){
            mActivity.showInternetConnectionDialog();
            return;
        }

        // Stored statically before the request, so onResume can put the same code back into the
        // view when the fragment is shown again.
        LoginWithPhoneHelper.code = mNpSmsView.getSmsCode();
        mActivity.showProgressDialog();
        LoginWithPhoneHelper.confirmLoginWithPhone(new OnSuccessfulLoginWithPhone() {
            @Override
            public void onSuccess() {
                if(isAlive()) {
                    mActivity.hideProgressDialog();
                    EventBus.getDefault().post(new OnSuccessLoginWithPhoneEvent());
                    // Success closes the whole host activity, not only this fragment.
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(APIError error) {
                if(isAlive()) {
                    mActivity.hideProgressDialog();
                    mActivity.showNPServerErrorDialog(error);
                }
            }
        });
    }

    void onSMSCodeError(){
        // Clear sms code
        mNpSmsView.setText("");

        if(!NovaPoshtaApp.isNetworkAvailable() && isAlive()){
            mActivity.showInternetConnectionDialog();
            return;
        }

        mActivity.showProgressDialog();
        LoginWithPhoneHelper.loginWithPhone(new OnGetSmsCode() {
            @Override
            public void onSuccess() {
                if(isAlive()) {
                    mActivity.hideProgressDialog();
                    mActivity.showRegisterSmsDialog();
                }
            }

            @Override
            public void onFailure(APIError error) {
                if(isAlive()) {
                    mActivity.hideProgressDialog();
                    mActivity.showNPServerErrorDialog(error);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSmsEvent event){
        String number = event.getLoginNumber();
        // Empty numbers are ignored, and the text is set only when it differs from the current
        // code, so an identical value does not reset the fields.
        if(TextUtils.isEmpty(number) || !isAlive())
            return;
        if(!TextUtils.equals(number, mNpSmsView.getSmsCode()))
            mNpSmsView.setText(number);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last code kept in the static helper field; an empty or null value leaves
        // the view as it is.
        if(!TextUtils.isEmpty(LoginWithPhoneHelper.code))
            mNpSmsView.setText(LoginWithPhoneHelper.code);
    }
}
