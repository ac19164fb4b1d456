package unnamed;

import org.greenrobot.eventbus.EventBus;


import ua.selnezo.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.data.UpdateUserModel;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPToolBar;

/**
 * Form with three name fields. The entered names go back to the caller as an InputNameHolder
 * stored under TAG; in update mode (update_key, the profile's name edit) they are sent as the
 * user's name.
 */
public class InputNameFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Named after InputNameHolder, not this class. The same key reads the prefill holder from
     * arguments and carries the result extra.
     */
    public static final  String  TAG         = InputNameHolder.class.getSimpleName();
    /**
     * Static, so the mode set by the latest readArguments applies to every instance.
     */
    protected static     boolean isRegister;
    protected static     boolean isUpdate;
    protected                         String   firstName;
    protected                         EditText firstNameInput;
    protected                         String   lastName;
    protected                         EditText lastNameInput;
    protected                         String   patroName;
    protected                         EditText patroNameInput;
    private                           View     addButton;
    private                           boolean  isReceiver;
    protected                         View     updateView;

    private void readArguments() {
        Intent intent = getParentActivity2().getIntent();
        // Uses the host activity's intent extras and falls back to fragment arguments only when
        // the intent or its extras are absent.
        Bundle extras = (intent == null || intent.getExtras() == null) ? getArguments() : intent.getExtras();
        if (extras != null) {
            boolean hasUpdateKey = true;
            // Each flag is set by key presence alone; the stored values are ignored.
            this.isReceiver = extras.containsKey("receiver_key");
            isRegister = extras.containsKey("register_key");
            if (!extras.containsKey("update_key")) {
                hasUpdateKey = false;
            }
            isUpdate = hasUpdateKey;
            if (extras.containsKey("BUNDLE_FIRST_NAME_KEY")) {
                this.firstName = extras.getString("BUNDLE_FIRST_NAME_KEY");
            }
            if (extras.containsKey("BUNDLE_LAST_NAME_KEY")) {
                this.lastName = extras.getString("BUNDLE_LAST_NAME_KEY");
            }
            if (extras.containsKey("BUNDLE_MIDDLE_NAME_KEY")) {
                this.patroName = extras.getString("BUNDLE_MIDDLE_NAME_KEY");
            }
        }
    }

    private void bindViews(View view) {
        this.lastNameInput = (EditText) view.findViewById(R.id.lastNameInput);
        this.firstNameInput = (EditText) view.findViewById(R.id.firstNameInput);
        this.patroNameInput = (EditText) view.findViewById(R.id.patroNameInput);
        View lastNameWrapper = view.findViewById(R.id.inputLastNameWrapper);
        View firstNameWrapper = view.findViewById(R.id.inputFirstNameWrapper);
        View patroNameWrapper = view.findViewById(R.id.inputPatroNameWrapper);
        this.updateView = view.findViewById(R.id.updateView);
        getParentActivity2().bindEditTextToView(lastNameWrapper, this.lastNameInput);
        getParentActivity2().bindEditTextToView(firstNameWrapper, this.firstNameInput);
        getParentActivity2().bindEditTextToView(patroNameWrapper, this.patroNameInput);
        // Prefills from the name parts in the extras (the profile's name edit), then from a holder
        // in the arguments. Saved state restored later overrides this text.
        this.lastNameInput.setText(this.lastName);
        this.firstNameInput.setText(this.firstName);
        this.patroNameInput.setText(this.patroName);
        Bundle arguments = getArguments();
        if (arguments != null) {
            InputNameHolder inputNameHolder = (InputNameHolder) arguments.getSerializable(TAG);
            if (inputNameHolder != null) {
                this.lastNameInput.setText(inputNameHolder.lastName);
                this.firstNameInput.setText(inputNameHolder.firstName);
                this.patroNameInput.setText(inputNameHolder.patroName);
            }
        }
        this.addButton = view.findViewById(R.id.btnAdd);
        this.addButton.setOnClickListener(this);
        // In register mode the third field is also passed to enableWhenFilled.
        if (isRegister) {
            ViewUtils.bindActionButton(this.addButton, this, this.firstNameInput, this.lastNameInput, this.patroNameInput);
        } else {
            ViewUtils.bindActionButton(this.addButton, this, this.firstNameInput, this.lastNameInput);
        }
        // Passes half of each measured dimension to the ripple once the wrapper has a size.
        LayoutChangeListener.observe(lastNameWrapper, (height, width) -> rippleAt(lastNameWrapper, height, width));
    }

    private void rippleAt(View view, int height, int width) {
        // The measure callback can arrive after the fragment has detached.
        if (isAttached()) {
            ((RippleView) view).animateRipple(width / 2.0f, height / 2.0f);
        }
    }

    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("edtFirstName")) {
                this.firstNameInput.setText(bundle.getString("edtFirstName"));
            }
            if (bundle.containsKey("edtLastName")) {
                this.lastNameInput.setText(bundle.getString("edtLastName"));
            }
            if (bundle.containsKey("edtPatroName")) {
                this.patroNameInput.setText(bundle.getString("edtPatroName"));
            }
        }
    }

    private void setupTexts(View view) {
        // Titles, hints and the button label change only in register or update mode; otherwise the
        // layout defaults stay.
        if (isRegister || isUpdate) {
            if (isRegister) {
                view.findViewById(R.id.titleView).setVisibility(View.VISIBLE);
            }
            if (isUpdate) {
                this.updateView.setVisibility(View.VISIBLE);
            }
            ((TextView) view.findViewById(R.id.inputLastNameTitle)).setText(R.string.surname);
            ((TextView) view.findViewById(R.id.inputFirstNameTitle)).setText(R.string.input_name_title);
            ((TextView) view.findViewById(R.id.inputPatroNameTitle)).setText(R.string.patronymic);
            ((TextView) view.findViewById(R.id.btnAdd)).setText(isRegister ? R.string.next : R.string.title_edit);
            this.firstNameInput.setHint(R.string.example_name);
            this.lastNameInput.setHint(R.string.example_name);
            this.patroNameInput.setHint(R.string.example_name);
        }
    }

    protected void setupToolbar(View view) {
        NPToolBar nPToolBar = (NPToolBar) view.findViewById(R.id.mainToolbar);
        if (isRegister) {
            nPToolBar.setDoubleTitleAndBackCentered(getParentActivity2(), R.string.main_activity_title, ResourceStrings.getString(R.string.input_name_register_text, 1), false);
        } else {
            nPToolBar.setTitleResAndBack(getParentActivity2(), R.string.input_name_title, true);
            nPToolBar.titleText.setGravity(Gravity.CENTER);
        }
        nPToolBar.setClearButton(this.firstNameInput, this.patroNameInput, this.lastNameInput);
        // The toolbar container is hidden only for pop-up launches on API 19 or later.
        if (getArguments() != null && getArguments().containsKey("POP_UP_ACTIVITY") && VersionUtils.isAtLeast(19)) {
            nPToolBar.hideToolBarContainer();
        }
    }

    protected void onCreateExtra() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_input_name, viewGroup, false);
        // Order matters. readArguments sets the static mode flags that bindViews, setupToolbar and
        // setupTexts read. restoreState runs last, so saved text overrides the prefill.
        readArguments();
        bindViews(root);
        setupToolbar(root);
        onCreateExtra();
        setupTexts(root);
        restoreState(bundle);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            // Applies the saved text a second time after the view exists, setting the same values.
            restoreState(bundle);
        }
    }

    @Override
    public void onClick(View view) {
        if (isAttached()) {
            StringBuilder sb = new StringBuilder();
            sb.append("clickedView == btnAdd: ");
            sb.append(view == this.addButton);
            Logger3.d(sb.toString());
            // A click on a disabled button is ignored.
            if (view == this.addButton && this.addButton.isEnabled()) {
                // Checks fields in the order last, first, third, and only the first failure shows
                // a toast. An empty third field passes.
                if (!CyrillicNormalizer.validate(this.lastNameInput)) {
                    if (isRegister) {
                        ToastHelper.show(R.string.error_last_name_hint);
                    } else {
                        ToastHelper.show(R.string.enter_last_name_error);
                    }
                } else if (!CyrillicNormalizer.validate(this.firstNameInput)) {
                    if (isRegister) {
                        ToastHelper.show(R.string.error_first_name_hint);
                    } else {
                        ToastHelper.show(R.string.enter_first_name_error);
                    }
                } else if (!TextUtils.isEmpty(this.patroNameInput.getText()) && !CyrillicNormalizer.validate(this.patroNameInput)) {
                    if (isRegister) {
                        ToastHelper.show(R.string.error_middle_name_hint);
                    } else {
                        ToastHelper.show(R.string.enter_middle_name_error);
                    }
                } else {
                    submitResult();
                }
            }
        }
    }

    @Override
    public void onFinish() {
        BaseActivity activity = getParentActivity2();
        if (activity != null) {
            // Hides the keyboard for whichever field has focus before finishing.
            if (this.firstNameInput.isFocused()) {
                activity.hideKeyboard(this.firstNameInput);
            } else if (this.lastNameInput.isFocused()) {
                activity.hideKeyboard(this.lastNameInput);
            } else if (this.patroNameInput.isFocused()) {
                activity.hideKeyboard(this.patroNameInput);
            }
        }
        super.onFinish();
    }

    protected void submitResult() {
        // A second check with matches; input failing here returns silently, with no toast and no
        // finish.
        if (CyrillicNormalizer.matches(this.firstNameInput.getText()) && CyrillicNormalizer.matches(this.lastNameInput.getText())) {
            boolean noPatronymic = TextUtils.isEmpty(this.patroNameInput.getText());
            if (noPatronymic || CyrillicNormalizer.matches(this.patroNameInput.getText())) {
                InputNameHolder inputNameHolder = new InputNameHolder(this.lastNameInput, this.firstNameInput, this.patroNameInput);
                // The profile's name edit sends the name as the user's own.
                if (isUpdate) {
                    updateName(inputNameHolder);
                    return;
                }
                Intent resultIntent = new Intent().putExtra(TAG, inputNameHolder);
                // Tablets post the result as an event (502 for a receiver, 501 otherwise) instead
                // of setting the activity result.
                if (DeviceUtils.isTablet()) {
                    EventBus.getDefault().post(new ActivityResultEvent(this.isReceiver ? 502 : 501, Activity.RESULT_OK, resultIntent));
                } else {
                    getParentActivity2().setResult(Activity.RESULT_OK, resultIntent);
                }
                onFinish();
            }
        }
    }

    /**
     * On success the profile takes the name, LoyaltyUpdatedEvent refreshes the screens showing it
     * and the editor closes.
     */
    private void updateName(InputNameHolder name) {
        UpdateUserModel model = new UpdateUserModel();
        model.setLastName(name.lastName);
        model.setFirstName(name.firstName);
        model.setMiddleName(name.patroName);
        showProgress();
        APIHelper.updateLoyaltyUser(new APICallback() {
            @Override
            public void onFailure(APIError apiError) {
                startTimer();
                handleApiError(apiError);
            }

            @Override
            public void onSuccess(APIResponse response) {
                startTimer();
                if (response.success) {
                    UserProfile profile = UserProfile.getInstance();
                    profile.setLastName(name.lastName);
                    profile.setFirstName(name.firstName);
                    profile.setPatronymic(name.patroName);
                    profile.setUserName(name.getFormattedName());
                    EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
                    onFinish();
                }
            }
        }, model);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The views are null until bindViews runs. Empty fields are not saved, so restoreState
        // leaves them unchanged.
        if (this.firstNameInput != null && !TextUtils.isEmpty(this.firstNameInput.getText())) {
            bundle.putString("edtFirstName", this.firstNameInput.getText().toString());
        }
        if (this.lastNameInput != null && !TextUtils.isEmpty(this.lastNameInput.getText())) {
            bundle.putString("edtLastName", this.lastNameInput.getText().toString());
        }
        if (this.patroNameInput != null && !TextUtils.isEmpty(this.patroNameInput.getText())) {
            bundle.putString("edtPatroName", this.patroNameInput.getText().toString());
        }
        super.onSaveInstanceState(bundle);
    }
}
