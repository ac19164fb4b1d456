/*
 * Confirms the SMS code of the registration in progress. The confirm button sends the code with
 * the phone number stored in RegisterUserProfile. A tap on the timer clears the fields and
 * registers the same phone and password again, so that a new code is sent. Each request shows
 * progress, and each answer, good or bad, restarts the timer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.RegisterUserProfile;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.view.np.NPSmsView;

/**
 * The second page of the registration pager (MainPagerFragment): the SMS code sent to the phone of
 * the sent form (RegisterUserProfile). A confirmed code moves the pager to its last page; the timer
 * view asks for a new code.
 */
public class SecondPageFragment extends BaseFragment {

    /**
     * Holds the entered code; both requests read from it or clear it, so it must be set in
     * onCreateView before either runs.
     */
    private NPSmsView smsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.loyal_fragment_sms_confirm, container, false);
        // The pager's toolbar names the step.
        rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        smsView = rootView.findViewById(R.id.sms_view);
        ViewUtils.setClickListenerForFields(rootView.findViewById(R.id.loyal_sms_confirm_button),
                v -> onConfirmRegistration(), true, smsView.getFields());
        rootView.findViewById(R.id.timer).setOnClickListener(v -> onSMSCodeError());
        return rootView;
    }

    private void onConfirmRegistration() {
        showProgress();
        APIHelper.activationLoyaltyUserByPhone(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                // The timer restarts before the result is checked, so a failed confirmation also
                // starts a new wait.
                startTimer();
                if (!response.success) {
                    // A reply with success false goes to the string overload of onFailure, tagged
                    // with where it came from, and the pager stays on this page.
                    onFailure(SecondPageFragment.class.getSimpleName() + ".onConfirmRegistration().activationLoyalty()");
                    return;
                }
                // Only a successful activation posts the event that moves the pager on.
                EventBus2.getDefault().post(new MoveToNextPageEvent(2));
            }

            @Override
            public void onFailure(APIError error) {
                startTimer();
                handleApiError(error);
            }
        }, smsView.getSmsCode(), RegisterUserProfile.getInstance().registerPhoneNumber, false);
    }

    /**
     * Registers the phone again, which makes the server send a new code.
     */
    private void onSMSCodeError() {
        final RegisterUserProfile profile = RegisterUserProfile.getInstance();
        smsView.setText("");
        showProgress();
        APIHelper.registrationLoyaltyUserByPhone(new APICallback() {
            @Override
            public void onSuccess(APIResponse response) {
                startTimer();
                // Success posts no event; the user stays here to enter the new code.
                if (!response.success) {
                    onFailure(SecondPageFragment.class.getSimpleName() + "onSMSCodeError().registerUser()");
                }
            }

            @Override
            public void onFailure(APIError error) {
                startTimer();
                handleApiError(error);
            }
        }, profile.registerPhoneNumber, RegisterUserProfile.getPasswordHash(profile.password));
    }
}
