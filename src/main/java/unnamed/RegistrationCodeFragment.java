/*
 * Screen where the user confirms a phone number with an SMS code. In onCreateView the arguments
 * are read first, and if a required key is missing the host activity is finished; otherwise views
 * are bound, clicks wired and the SMS retriever started. Codes delivered by SmsBroadcastReceiver
 * fill codeInput, whose watcher mirrors them into smsView, and confirming sends smsView's code to
 * the activation API. Resending calls the registration API again and may switch the screen to mode
 * 3. The mode and isRestore values drive both the texts that updateViewState shows and the exit
 * path that handleLoyaltyResponse takes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import ua.selnezo.view.np.NPSmsView;

public class RegistrationCodeFragment extends BaseFragment implements SmsBroadcastReceiver.Listener {
    /**
     * The host activity, assigned in onCreateView only after the arguments pass validation; the
     * API callbacks and handleLoyaltyResponse rely on it.
     */
    BaseActivity activity;
    private String phoneNumber, password, passwordHash;
    /**
     * The screen variant, read from USER_MODE_KEY. updateViewState handles 2 and 3 directly and
     * handles 0 and 1 together with isRestore, and a resend can set it to 3.
     */
    private int mode;
    private boolean isRestore;
    private boolean isAuth;
    private SmsRetrieverClient smsRetriever;
    private SmsBroadcastReceiver smsReceiver;
    private TextView titleView;
    private TextView messageView;
    private NPSmsView smsView;
    private TextView passwordHint;
    private EditText codeInput, emailField;
    private TextView linkOne, linkTwo;
    private View backButton, emailCheckView, resendButton, smsContainer;
    /**
     * Wall-clock time at which the SMS retriever last started successfully.
     */
    private long lastSmsTime;
    private TextView phoneLabel;

    private void setupClickListeners() {
        // The confirm action is bound through ViewUtils to the SMS container together with
        // smsView's input fields.
        ViewUtils.bindClickAction(smsContainer, this::onConfirmClicked, true, smsView.getFields());
        resendButton.setOnClickListener(this::onResendClicked);
    }

    private void startSmsRetriever() {
        // Each call asks Play services to start waiting for a matching SMS; on success the start
        // time is recorded, and on failure the message is shown as a toast and the exception is
        // logged.
        Task<Void> task = smsRetriever.startSmsRetriever();
        task.addOnSuccessListener(this::recordSmsTime);
        task.addOnFailureListener(RegistrationCodeFragment::logError);
    }

    private void updateViewState() {
        // Modes 2 and 3 have fixed layouts. For any other mode the branches are tried in order:
        // mode 1 with restore, then mode 0 without restore, then any other restore case, then the
        // plain fallback. For example, mode 0 with isRestore true skips the second branch and
        // takes the third.
        switch (mode) {
            case 2:
                titleView.setText(ResourceStrings.getString(R.string.password_restore));
                messageView.setVisibility(View.GONE);
                break;
            case 3:
                messageView.setText(ResourceStrings.getString(R.string.sms_sending_warning));
                titleView.setText(ResourceStrings.getString(R.string.registration_loyalty_repeat_limit_message));
                messageView.setVisibility(View.VISIBLE);
                passwordHint.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
                break;
            default:
                if (mode == 1 && isRestore) {
                    messageView.setText(ResourceStrings.getString(R.string.sms_sending_warning));
                    titleView.setText(ResourceStrings.getString(R.string.password_restore));
                    messageView.setVisibility(View.VISIBLE);
                    passwordHint.setVisibility(View.GONE);
                } else if (mode == 0 && !isRestore) {
                    messageView.setText(ResourceStrings.getString(R.string.sms_another_user_warning));
                    titleView.setText(ResourceStrings.getString(R.string.password_restore));
                    // Only this branch fills passwordHint, formatting the password argument into
                    // the success message; the other branches either hide the hint or leave it
                    // unchanged.
                    passwordHint.setText(getString(R.string.password_restore_success_message, password));
                    messageView.setVisibility(View.VISIBLE);
                } else if (isRestore) {
                    titleView.setText(ResourceStrings.getString(R.string.password_restore));
                    messageView.setText(ResourceStrings.getString(R.string.password_restore_message));
                    messageView.setVisibility(View.VISIBLE);
                    passwordHint.setVisibility(View.GONE);
                } else {
                    titleView.setText(ResourceStrings.getString(R.string.password_restore));
                    messageView.setVisibility(View.GONE);
                }
        }
    }

    private boolean readArguments(Bundle args) {
        // Phone and password hash are required up front, but the mode key is checked only after
        // the other fields are already assigned. Missing restore and auth flags read as false, and
        // a missing password reads as null.
        if (args == null || !(args.containsKey("USER_PHONE_BUNDLE_KEY") && args.containsKey("USER_PASSWORD_HASH_BUNDLE_KEY"))) {
            return false;
        }
        this.isRestore = args.getBoolean("USER_RESTORE_BUNDLE_KEY");
        this.isAuth = args.getBoolean("USER_AUTH_BUNDLE_KEY");
        this.phoneNumber = args.getString("USER_PHONE_BUNDLE_KEY");
        this.password = args.getString("USER_PASSWORD_BUNDLE_KEY");
        this.passwordHash = args.getString("USER_PASSWORD_HASH_BUNDLE_KEY");
        if (!args.containsKey("USER_MODE_KEY")) return false;
        this.mode = args.getInt("USER_MODE_KEY");
        return true;
    }

    private void bindViews(View view) {
        smsContainer = view.findViewById(R.id.smsContainer);
        resendButton = view.findViewById(R.id.resendButton);
        linkOne = view.findViewById(R.id.linkOneView);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so both link texts are underlined.
        linkOne.setPaintFlags(linkOne.getPaintFlags() | 8);
        linkTwo = view.findViewById(R.id.linkTwoView);
        linkTwo.setPaintFlags(linkTwo.getPaintFlags() | 8);
        backButton = view.findViewById(R.id.buttonBack);
        backButton.setOnClickListener(this::onBackClicked);
        smsView = view.findViewById(R.id.sms_view);
        codeInput = view.findViewById(R.id.code_input);
        // codeInput receives typed text and codes set by onSmsReceived, and after each change it
        // copies the text into smsView through setTextForHide.
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                smsView.setTextForHide(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        phoneLabel = view.findViewById(R.id.phoneLabel);
        passwordHint = view.findViewById(R.id.passwordRestoreSuccessHint);
        titleView = view.findViewById(R.id.text_title);
        messageView = view.findViewById(R.id.restoreMessageLabel);
        // The phone is shown with a leading plus, so 12345 becomes +12345.
        phoneLabel.setText(String.format("+%s", phoneNumber));
        phoneLabel.setVisibility(View.VISIBLE);
        emailField = view.findViewById(R.id.emailField);
        emailCheckView = view.findViewById(R.id.emailCheckView);

        emailCheckView.setOnClickListener(this::onEmailClicked);
        emailField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The check button appears only for non-empty text that matches the platform email
            // pattern; any other text makes it invisible while it keeps its layout space.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = emailField.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                        emailCheckView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                emailCheckView.setVisibility(View.INVISIBLE);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Called last because it writes to the title, message and hint views bound above.
        updateViewState();
    }

    private void onBackClicked(View v) {
        getParentActivity2().onBackPressed();
    }

    private void onEmailClicked(View v) {
        sendEmailVerification();
    }

    private void onConfirmClicked(View v) {
        confirmRegistration();
    }

    private void onResendClicked(View v) {
        resendRegistrationSms();
    }

    private void recordSmsTime(Void unused) {
        lastSmsTime = System.currentTimeMillis();
    }

    private static void logError(Exception e) {
        ToastHelper.show(e.getMessage());
        ErrorLogger.log(e);
    }

    private void handleLoyaltyResponse(APIResponse response) {
        // Progress is hidden only while the fragment is attached and the window is visible, but
        // the profile update below runs in every case.
        if (isAttached() && activity.isWindowVisible()) {
            activity.hideProgressOnUi();
        }
        UserProfile userProfile = UserProfile.getInstance();
        userProfile.setPhoneNumber(phoneNumber);
        userProfile.setPassword(password);
        // Only the first data element is parsed; confirmRegistration checks that the list is
        // non-empty before calling this method.
        LoyaltyInfoByApiKey info = GsonUtils.fromJsonElement(response.data.get(0), LoyaltyInfoByApiKey.class);
        info.setToUserProfile(userProfile, true, null);
        if (isRestore) {
            AppPreferences2.setLastUpdateLoyaltyInfo(0);
            // A mode 1 restore shows the success bar, posts LoyaltyUpdatedEvent and finishes, but
            // only while attached and visible. Other restore modes always post the event and
            // finish only when the window is visible.
            if (mode == 1) {
                if (!(isAttached() && activity.isWindowVisible())) {
                    return;
                }
                new NotificationBar.Builder(activity).setMessage(R.string.sms_verify_success_message).setBackgroundColor(R.color.green).setTextColor(R.color.white).setDuration(5000L).show();
                EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
                activity.finish();
                return;
            }
            EventBus2.getDefault().post(new LoyaltyUpdatedEvent());
            if (activity.isWindowVisible()) {
                activity.finish();
                return;
            }
            return;
        }
        // Outside restore the screen stays open: showErrorAlert runs only if the window is
        // visible, and the analytics event is sent in every case.
        if (activity.isWindowVisible()) {
            activity.showErrorAlert();
        }
        AnalyticsHelper.sendEvent("success", "event", ResourceStrings.getString(R.string.sms_registered));
    }

    private void sendEmailVerification() {
        showProgress();
        // Sends the typed email and the phone number. Both callbacks do nothing once the fragment
        // is detached; otherwise each starts the timer, and the failure callback also passes the
        // error to handleApiError.
        APIHelper.sendEmailVerification(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                if (!isAttached()) {
                    return;
                }
                startTimer();
                handleApiError(error);
            }

            @Override
            public void onSuccess(APIResponse apiResponse) {
                if (!isAttached()) {
                    return;
                }
                new NotificationBar.Builder(activity).setMessage(R.string.sms_verification_message).setBackgroundColor(R.color.green).setTextColor(R.color.white).setDuration(5000L).show();
                titleView.setText(R.string.sms_registration_success);
                startTimer();
            }
        }, emailField.getText().toString(), phoneNumber);
    }


    @Override
    public void onSmsRetrieverReady() {
        startSmsRetriever();
    }

    @Override
    public void onSmsReceived(String code) {
        // Setting codeInput fires its watcher, which mirrors the code into smsView.
        codeInput.setText(code);
    }

    public void initSmsReceiver() {
        BaseActivity activity = getParentActivity2();
        // Runs its setup only once per fragment instance, because smsRetriever is never reset to
        // null; with no activity available, nothing is done.
        if (smsRetriever == null && activity != null) {
            smsRetriever = SmsRetriever.getClient(activity);
            smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.setListener(this);
            // Only senders holding the Play services SEND permission can deliver broadcasts to
            // this receiver.
            String senderPermission = "com.google.android.gms.auth.api.phone.permission.SEND";
            // From Android O the overload with flags is used with RECEIVER_EXPORTED, so broadcasts
            // from Play services can reach the receiver; older versions use the form without
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.registerReceiver(smsReceiver, smsReceiver.getIntentFilter(), senderPermission, null, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(smsReceiver, smsReceiver.getIntentFilter(), senderPermission, null);
            }
            // Starts waiting immediately; onSmsRetrieverReady and each successful resend start it
            // again.
            startSmsRetriever();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_loyalty_code, container, false);
        // Invalid arguments finish the host activity, but the inflated view is still returned. The
        // activity field is set only on the valid path.
        if (readArguments(getArguments())) {
            activity = getParentActivity2();
            bindViews(view);
            setupClickListeners();
            initSmsReceiver();
        } else {
            getParentActivity2().finish();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared before the receiver is unregistered, and unregistering is
        // skipped when no activity is available.
        if (smsReceiver != null) {
            smsReceiver.clearListener();
            Context context = getParentActivity2();
            if (context != null) {
                context.unregisterReceiver(smsReceiver);
            }
        }
    }


    void confirmRegistration() {
        // When app state is not loaded and the fragment is attached, only the dialog is hidden and
        // no request is sent. In every other case, including a detached fragment, progress is
        // shown and activation is requested.
        if (!NovaPoshtaApp.isStateLoaded() && isAttached()) {
            activity.hideDialog();
        } else {
            activity.showProgress();
            APIHelper.activationLoyaltyUserByPhone(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    // The analytics error event is sent even after the fragment detaches; the UI
                    // feedback appears only while it is attached.
                    AnalyticsHelper.sendEvent("error", "registration", ResourceStrings.getString(R.string.unknown_error_message));
                    if (isAttached()) {
                        activity.hideProgressOnUi();
                        activity.showApiError(error);
                    }
                }

                @Override
                public void onSuccess(APIResponse response) {
                    // A successful response with at least one data element goes to
                    // handleLoyaltyResponse. An unsuccessful response and an empty or null data
                    // list both go through onFailure, with different arguments.
                    if (response.success && response.data != null && !response.data.isEmpty()) {
                        handleLoyaltyResponse(response);
                    } else if (!response.success) {
                        onFailure(RegistrationCodeFragment.class.getSimpleName() + ".onConfirmRegistration().activationLoyalty()");
                    } else {
                        onFailure(new APIError("activationLoyaltyUserByPhone", "empty body"));
                    }
                }
            }, smsView.getSmsCode(), phoneNumber, isAuth);
        }
    }

    void resendRegistrationSms() {
        // Uses the same state gate as confirmRegistration; the request sends the phone number and
        // the password hash.
        if (!NovaPoshtaApp.isStateLoaded() && isAttached()) {
            activity.hideDialog();
        } else {
            activity.showProgress();
            APIHelper.registrationLoyaltyUserByPhone(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    if (isAttached()) {
                        activity.hideProgressOnUi();
                        activity.showApiError(error);
                    }
                    AnalyticsHelper.sendEvent("error", "registration resend SMS", ResourceStrings.getString(R.string.unknown_error_message));
                }

                @Override
                public void onSuccess(APIResponse response) {
                    if (!isAttached()) {
                        return;
                    }
                    activity.hideProgressOnUi();
                    if (response.success) {
                        boolean limitError = false;
                        boolean whitelistError = false;
                        // Warning codes are matched as substrings of the list's string form. The
                        // first code switches to mode 3 and takes priority over the second, which
                        // only rewrites the message text.
                        if (response.warningCodes != null) {
                            String codes = response.warningCodes.toString();
                            limitError = codes.contains("20000101900");
                            whitelistError = codes.contains("30000100918");
                        }
                        if (limitError) {
                            mode = 3;
                            updateViewState();
                        } else if (whitelistError) {
                            messageView.setText(ResourceStrings.getString(R.string.sms_another_user_warning));
                        } else {
                            new NotificationBar.Builder(activity).setMessage(R.string.registration_loyalty_repeat_success_title).setBackgroundColor(R.color.green).setTextColor(R.color.white).setDuration(5000L).show();
                            // The retriever restarts only if it was created, so the new SMS can be
                            // filled in automatically.
                            if (smsRetriever != null) {
                                startSmsRetriever();
                            }
                        }
                    } else {
                        onFailure(new APIError("registrationLoyaltyUserByPhone", getErrorMessage()));
                    }
                }
            }, phoneNumber, passwordHash);
        }
    }
}
