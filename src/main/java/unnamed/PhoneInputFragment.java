/*
 * Takes a new phone number and sends it to the loyalty user update API; on success it moves to the
 * confirmation screen with both the typed and the stripped number. The phone field is bound to the
 * submit handler through a FormValidator. The request uses the cached parent activity's progress
 * UI, and an event-bus LoyaltyUpdatedEvent closes the parent activity.
 */
package unnamed;


import ua.selnezo.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UpdateUserModel;
import ua.selnezo.feature.cabinet.ConfirmUpdatePhoneActivity;
import ua.selnezo.view.np.NPToolBar;

public class PhoneInputFragment extends BaseFragment {
    private View phoneContainer;
    private EditText phoneInput;
    /**
     * This fragment's own validator instance, bound to the phone field in initViews.
     */
    private final FormValidator phoneButtonHelper = new FormValidator();
    private BaseActivity parentActivity;

    private void setupToolbar(View rootView) {
        NPToolBar npToolBar = (NPToolBar) rootView.findViewById(R.id.pdw_view_settings);
        npToolBar.setTitleAndBack(getParentActivity2(), ResourceUtils.getString(R.string.cabinet_change_phone_toolbar), true);
    }

    private void initViews(View rootView) {
        phoneInput = rootView.findViewById(R.id.phone_input);
        phoneContainer = rootView.findViewById(R.id.phone_container);
        phoneInput.setTag("phoneTag");
        showTextInputError(phoneContainer, phoneInput);
        phoneButtonHelper.bindTextViews(phoneContainer, this::onSubmitClicked, phoneInput);
    }

    private void onSubmitClicked(View v) {
        UpdateUserModel model = new UpdateUserModel();
        // Plus signs and spaces are removed before sending, e.g. "+12 345 678" becomes "12345678";
        // other characters are kept.
        model.setPhone(String.valueOf(phoneInput.getText()).replace("+", "").replace(" ",""));
        updatePhone(model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_input, container, false);
        // Cached here because updatePhone uses it for the dialog and progress calls.
        parentActivity = getParentActivity2();
        setupToolbar(rootView);
        initViews(rootView);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoyaltyUpdatedEvent event) {
        getParentActivity2().finish();
    }

    void updatePhone(UpdateUserModel model){
        // When app state is not loaded and the fragment is attached, the dialog is hidden and no
        // request is sent.
        if (!NovaPoshtaApp.isStateLoaded() && isAttached()) {
            parentActivity.hideDialog();
            return;
        }
        parentActivity.showProgress();
        APIHelper.updateLoyaltyUser(new APICallback() {
            @Override
            public void onFailure(APIError apiError) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                handleApiError(apiError);
            }

            @Override
            public void onSuccess(APIResponse response) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                // A reply without success only restarts the timer; on success this screen is
                // replaced by the confirmation flow, which gets the field text as typed and the
                // stripped number from the model.
                if (response.success) {
                    AnalyticsHelper.sendEvent("success", "event", getString(R.string.ga_cabinet_client_phone));
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_FORMATTED_PHONE", String.valueOf(phoneInput.getText()));
                    bundle.putString("BUNDLE_KEY_PHONE", model.getPhone());
                    navigateClosingCurrentScreen(ConfirmUpdatePhoneActivity.class, new LoyaltyPhoneConfirmFragment(), bundle);
                }
            }
        }, model);
    }
}
