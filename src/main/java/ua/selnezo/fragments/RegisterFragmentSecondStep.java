/*
 * Runs a registration step where the user enters an SMS code and confirms it. The confirm button
 * is tied to the SMS view's fields through the inherited validator. Confirming sends the code and
 * the profile's phone number to the loyalty activation call, and success posts MoveToNextPageEvent
 * on the default EventBus. A second button calls user registration again to resend the SMS. The
 * code can also be filled from a RegisterSmsEvent or from the profile singleton on resume.
 * onCreateView must run first, because every handler uses the views, activity and profile it
 * captures.
 */
package ua.selnezo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.event.RegisterSmsEvent;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.view.np.NPSmsView;

public class RegisterFragmentSecondStep extends NovaPoshtaFragment {

    private View mConfirmRegistration;
    private UserProfile mRegisterUserProfile;
    private NovaPoshtaActivity mActivity;
    private View mSmsCodeError;
    private NPSmsView mNpSmsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_second_step, container, false);

        // Shared singleton; its registerPhoneNumber is sent during activation and its smsCode is
        // read in onResume.
        mRegisterUserProfile = UserProfile.getInstance();
        mActivity = getParentActivity();
        initUI(view);
        setListeners();

        return view;
    }

    private void initUI(View view) {
        mConfirmRegistration = view.findViewById(R.id.btn_register_second_step);
        mSmsCodeError = view.findViewById(R.id.component_btn_sms_code_not_work);
        mNpSmsView = (NPSmsView)view.findViewById(R.id.component_view_sms);
    }

    private void setListeners() {
        // The inherited validator binds the button, its click listener and the SMS view's fields,
        // so confirming is gated by that validator.
        mFieldsValidator.setTargetButtonAndFields(mConfirmRegistration
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onConfirmRegistration();
                    }
                }, mNpSmsView.getFields());
        // Requests a new SMS code
        mSmsCodeError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSMSCodeError();
            }
        });
    }

    @Override
    boolean doAutoTrackByGoogleAnalytics() {
        return false;
    }

    void onConfirmRegistration() {
        // The offline dialog needs both no network and a live fragment; otherwise the request is
        // issued.
        if (!NovaPoshtaApp.isNetworkAvailable() && isAlive()) {
            mActivity.showInternetConnectionDialog();
        } else {
            mActivity.showProgressDialog();
            APIHelper.activationLoyalty(new APICallback<APIResponse>() {
                    @Override
                    public void onSuccess(APIResponse apiResponse) {
                        // The progress dialog is hidden only while the fragment is alive, but the
                        // result is still handled and the analytics event is still sent.
                        if (isAlive()) {
                            mActivity.hideProgressDialog();
                        }
                        if (apiResponse.success) {
                            GoogleAnalyticsHelper.sendEvent("success",
                                    "registration",
                                    ResHelper.getString(R.string.ga_registration_success));

                            // The page change is not done here; it is signalled through EventBus
                            // with the value 2 for whichever subscriber handles
                            // MoveToNextPageEvent.
                            EventBus.getDefault().post(new MoveToNextPageEvent(2));
                        } else {
                            // A response with success false is handed to the String overload of
                            // onFailure, labelled with the class and call path.
                            onFailure(RegisterFragmentSecondStep.class.getSimpleName()
                                    + ".onConfirmRegistration().activationLoyalty()");
                        }
                    }

                    @Override
                    public void onFailure(APIError apiError) {
                        // The error event is sent even when the fragment is gone; the dialogs are
                        // touched only while it is alive.
                        GoogleAnalyticsHelper.sendEvent("error",
                                "registration",
                                ResHelper.getString(R.string.ga_registration_failed));

                        if (isAlive()) {
                            mActivity.hideProgressDialog();
                            mActivity.showNPServerErrorDialog(apiError);
                    }
                    }
                }, mNpSmsView.getSmsCode()
                    , mRegisterUserProfile.registerPhoneNumber.replaceAll(" ",""));
        }
    }

    void onSMSCodeError() {
        if (!NovaPoshtaApp.isNetworkAvailable() && isAlive()) {
            mActivity.showInternetConnectionDialog();
        } else {
            mActivity.showProgressDialog();
            // Resending the code means calling registerUser again; on success the activity shows
            // its register-SMS dialog instead of moving on.
            APIHelper.registerUser(new APICallback<APIResponse>() {
                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (isAlive()) {
                        mActivity.hideProgressDialog();
                    }
                    if (apiResponse.success) {
                        Log.d("APIHelper.registerUser success", apiResponse.data.toString());

                        GoogleAnalyticsHelper.sendEvent("success",
                                "registration resend SMS",
                                ResHelper.getString(R.string.ga_registration_success));

                        if (isAlive()) {
                            mActivity.showRegisterSmsDialog();
                        }
                    } else {
                        // Unlike the activation path, this label has no dot between the class name
                        // and the method name.
                        onFailure(RegisterFragmentSecondStep.class.getSimpleName() + "onSMSCodeError().registerUser()");
                    }
                }

                @Override
                public void onFailure(APIError apiError) {
                    if (isAlive()) {
                        mActivity.hideProgressDialog();
                        mActivity.showNPServerErrorDialog(apiError);
                    }
                    GoogleAnalyticsHelper.sendEvent("error",
                            "registration resend SMS",
                            ResHelper.getString(R.string.ga_registration_failed));
                    }
            });
        }
    }

    /**
     * Delivered on the main thread, so the SMS view can be set directly; empty values and dead
     * fragments are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RegisterSmsEvent event) {
        String registerNumber = event.getRegisterNumber();
        if (!TextUtils.isEmpty(registerNumber) && isAlive()) {
            mNpSmsView.setText(registerNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refills the view from the profile on every resume; TextUtils.isEmpty treats null and ""
        // alike, leaving the view unchanged in both cases.
        if (!TextUtils.isEmpty(mRegisterUserProfile.smsCode)) {
            mNpSmsView.setText(mRegisterUserProfile.smsCode);
        }
    }
}
