/*
 * Runs the sign-in screen: it either skips the form and forwards at once, or collects a phone
 * number and then decides between an OAuth sign-in and a password form. onCreate chooses the path.
 * The phone step goes through onLoginClick and checkPhoneAuthType, and the password step goes
 * through performLogin, handleLoginResponse and onLoginAnimationEnd. Success runs onLoginSuccess,
 * onUserLoggedIn and onLoginSucceeded, which either opens MainActivity or returns RESULT_OK to the
 * caller. The field `mode`, the shared FormValidator and the button's progress value carry state
 * between these steps. EventBus subscriptions are live from onCreate until onDestroy, so the event
 * handlers can finish the login from outside.
 */
package ua.selnezo.activity;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.oauth.login.OAuthLoginActivity;
import ua.selnezo.view.custom.CheckableImageView;
import ua.selnezo.view.np.NPBoxLogoView;
import ua.selnezo.view.np.NPProgressButton;

import unnamed.AnalyticsHelper;
import unnamed.PhoneUtils;
import unnamed.SimpleTextWatcher;
import unnamed.ApiEndpoints;
import unnamed.FieldUtils;
import unnamed.AuthTypeInfo;
import ua.selnezo.location.GoogleLocationHelper;
import unnamed.SensorToggleEvent;
import unnamed.PreferenceStore;
import unnamed.FormValidator;
import unnamed.LoyaltyUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PhoneEmptyEvent;
import unnamed.Logger3;
import unnamed.ToastHelper;
import unnamed.AppPreferences2;
import unnamed.LayoutChangeListener;
import unnamed.VersionUtils;
import unnamed.DeviceInfo;
import unnamed.OAuthConfig;
import unnamed.DeviceUtils;
import unnamed.GsonUtils;
import unnamed.BannerRegistry;
import unnamed.ResourceStrings;
import unnamed.AuthSuccessEvent;
import unnamed.AnalyticsHelper3;
import unnamed.LoyaltyUpdatedEvent;
import unnamed.DocumentUpdater;
import unnamed.PhoneUtils2;
import unnamed.MuseoSansTypefaces;
import unnamed.ErrorLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LoginActivity extends BaseActivity {

    /**
     * Only written, as false, at the start of performLogin; nothing in this class reads it.
     */
    boolean loginStarted;

    private EditText phoneField;
    private EditText passwordField;

    private View forgotPasswordView;
    private TextView titleText;
    private View passwordContainer, newRegistrationView;
    private TextView infoText;
    private NPProgressButton loginButton;

    private TextView termsText, newRegistrationText;

    /**
     * Screen modes stored in `mode`. updateModeUi switches on them, and openConfirmRegister
     * forwards the current one unless the phone-empty flag replaces it with 3.
     */
    private static final int MODE_SIGN_UP = 0;
    private static final int MODE_RESTORE_PASS = 2;
    private static final int MODE_SIGN_NEW_REGISTRATION = 1;

    /**
     * Current screen mode. onNewRegistrationToggle flips it between MODE_SIGN_UP and
     * MODE_SIGN_NEW_REGISTRATION; from MODE_RESTORE_PASS (2) the same toggle gives MODE_SIGN_UP,
     * because 2 is not MODE_SIGN_UP.
     */
    private int mode = MODE_SIGN_UP;

    private View layoutView;
    private NPBoxLogoView logoView;
    private ImageView topImage;
    private ImageView bottomImage;
    private View backButton;

    private TextView versionText;

    private TextView underlinedText;

    /**
     * Kept as a field so onDestroy can detach the same watcher instance from phoneField.
     */
    private SimpleTextWatcher textWatcher;

    /**
     * Shared by the phone step and the password step. setupLoginButton and checkPhoneAuthType each
     * rebind it to a different set of fields, and onDestroy and the phone watcher reset it.
     */
    private final FormValidator formValidator = new FormValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate and before any content view is set:
        // tablets are held in landscape and phones in portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ResourceStrings.getColor(R.color.colorPrimaryDark));

        EventBus.getDefault().register(this);
        // Starts a location lookup only when the profile has no city description yet.
        if (TextUtils.isEmpty(UserProfile.getInstance().cityDescription)) {
            GoogleLocationHelper.getInstance().getLocation();
        }
        boolean hasAuthToken = shouldSkipLogin();
        BaseBundle bundle = getIntent().getExtras();
        // A "targetActivity" extra counts as a simple-auth launch and skips the form just as an
        // authorized user does.
        boolean isSimpleAuth = bundle != null && bundle.containsKey("targetActivity");

        if (!hasAuthToken && !isSimpleAuth) {
            setContentView(R.layout.activity_login);
            initViews();
            restoreFields(savedInstanceState);
        } else {
            // A blank view stands in for the layout, because proceedToNextScreen finishes this
            // activity straight away.
            setContentView(new View(this));

            proceedToNextScreen();
        }

        // Both widths come from the longer screen side, whatever the orientation. For example, a
        // longer side of 2000 px stores 800 for the menu and 1200 for the container. They are
        // stored even when the form is skipped.
        int tabletMenuWidth = (int) (Math.max(VersionUtils.getScreenWidth(), VersionUtils.getScreenHeight()) * 0.4f);
        int tabletContainerWidth = (int) (Math.max(VersionUtils.getScreenWidth(), VersionUtils.getScreenHeight()) * 0.6f);

        AppPreferences2.setTabletMenuWidth(tabletMenuWidth);
        AppPreferences2.setTabletContainerWidth(tabletContainerWidth);
    }

    /**
     * Package-visible hook. The default returns whether the profile is authorized, and onCreate
     * treats true as a reason to skip the form.
     */
    boolean shouldSkipLogin() {
        return UserProfile.isAuthorized();
    }

    @Override
    boolean shouldHandleBack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is only removed when both it and the field exist. When the form was skipped,
        // initViews never ran and both are null.
        formValidator.reset();
        if (phoneField != null && textWatcher != null) {
            phoneField.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }

        // Pairs with the register call in onCreate, so this activity stops receiving the three
        // events below once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneEmptyEvent event) {
        Logger3.debug("PHONE_EMPTY Dialog!");
        showCallbackDialog(event.getTitle(), event.getMessage(), null);
        // Puts the button back into the -1 progress state that the login failure paths also use.
        loginButton.setProgress(-1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthSuccessEvent event) {
        // An external auth success is handled as a plain login: not from simple register, and no
        // document update.
        onUserLoggedIn(UserProfile.getInstance(), false, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoyaltyUpdatedEvent event) {
        UserProfile.getInstance();
        // A loyalty update finishes the login with fromSimpleRegister set to true, which
        // onLoginSucceeded passes on under FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY.
        onUserLoggedIn(UserProfile.getInstance(), true, false);
    }

    /**
     * Common success path for the event handlers and onLoginSuccess. It clears two stored session
     * keys and refreshes registered documents only when the profile yields a non-empty digits-only
     * phone. When updateDocs is true it also posts SensorToggleEvent(true), then hands off to
     * onLoginSucceeded.
     */
    private void onUserLoggedIn(UserProfile profile, boolean fromSimpleRegister, boolean updateDocs) {
        AppPreferences2.removePref("lastUserUpdateTtnSession");
        AppPreferences2.removePref("lastUpdateTtnSession");

        String phone = profile.getOnlyDigitsPhoneNumberInInternationalFormat();

        Logger3.info("storeUserDocuments", "phone " + phone);
        if (!TextUtils.isEmpty(phone)) {
            DocumentUpdater.updateRegisteredDocs();
        }

        if (updateDocs) {
            EventBus.getDefault().post(new SensorToggleEvent(true));
        }

        onLoginSucceeded(fromSimpleRegister, updateDocs);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        BannerRegistry.appStartTrace().stop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreFields(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The phone text is saved under the key "email". restoreFields reads that same key, so the
        // two methods must change together.
        if (passwordField != null && !TextUtils.isEmpty(passwordField.getText())) {
            outState.putString("password", passwordField.getText().toString());
        }
        if (phoneField != null && !TextUtils.isEmpty(phoneField.getText())) {
            outState.putString("email", phoneField.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Phone step of the login button. It builds the full number from the field's digits and asks
     * the server which auth path applies. If the first result exists, the user is sent to
     * OAuthLoginActivity; otherwise this screen switches to the password form. On a non-production
     * API the server call is skipped and OAuth is always used.
     */
    private void checkPhoneAuthType() {
        StringBuilder sb = new StringBuilder();
        sb.append("38");
        // Every non-digit is dropped and the literal "38" is prepended. For example, "(067)
        // 123-45-67" gives "380671234567".
        sb.append(phoneField.getText().toString().replaceAll("[\\D]", ""));

        final String finalPhone = sb.toString();

        if (!ApiEndpoints.isProdApi()) {
            // Locally built info with exists set to true and promptAuth left null, which
            // finishWithOAuth passes straight to OAuthLoginActivity.start.
            AuthTypeInfo info = new AuthTypeInfo();
            info.exists = true;
            info.promptAuth = null;
            info.baseUrl = OAuthConfig.baseUrl;

            finishWithOAuth(finalPhone, info);
            return;
        }

        showProgress();
        APIHelper.getAuthType(new APICallback() {
            @Override
            public void onFailure(APIError error) {
                hideProgressOnUi();
                // The button was disabled in onLoginClick, so each failure or fallback path must
                // enable it again.
                loginButton.setEnabled(true);
                showApiError(error);
            }

            @Override
            public void onSuccess(APIResponse response) {
                hideProgressOnUi();

                Type listType = new TypeToken<ArrayList<AuthTypeInfo>>() {}.getType();
                // Only the first element of the parsed list decides the path. A null or empty list
                // falls through to the password form.
                List<AuthTypeInfo> list = new Gson().fromJson(response.data, listType);

                if (list != null && !list.isEmpty() && list.get(0).exists) {
                    finishWithOAuth(finalPhone, list.get(0));
                    AnalyticsHelper3.logSimpleEvent("click_start_login");
                    LoginActivity.this.finish();
                } else {
                    loginButton.setEnabled(true);
                    hideProgressOnUi();

                    // Unknown auth type: fall back to the password form
                    Editable phone = phoneField.getText();
                    phoneField.setText(null);
                    // From here on, the button is bound to both the password and the phone fields
                    // and runs performLogin, provided the app state is loaded.
                    formValidator.bindTextViews(loginButton, view -> {
                        if (NovaPoshtaApp.isStateLoaded()) {
                            performLogin();
                        } else {
                            LoginActivity.this.hideDialog();
                        }
                    }, passwordField, phoneField);

                    // The phone text is put back before the password container becomes visible.
                    // The phone watcher only resets the form while that container is visible, so
                    // the reverse order would undo this switch at once.
                    phoneField.setText(phone);
                    loginButton.setBackgroundColor(ResourceStrings.getColor(R.color.n_login_button_bg_color));

                    passwordContainer.setVisibility(View.VISIBLE);
                    forgotPasswordView.setVisibility(View.VISIBLE);
                    termsText.setVisibility(View.VISIBLE);
                }
            }
        }, finalPhone);
    }

    private void initViews() {
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            // Sizes the placeholder status bar view to the real status bar height when the layout
            // has one.
            statusBar.getLayoutParams().height = getStatusBarHeight();
        }

        final CheckableImageView imageEye = (CheckableImageView) findViewById(R.id.password_toggle_image_view);

        titleText = (TextView) findViewById(R.id.title_text_view);

        phoneField = (EditText) findViewById(R.id.phone_edit_text);
        phoneField.setTag("phoneTag");

        Bundle extras = getIntent().getExtras();

        // A "phone" extra prefills the field, and a saved state restored later overrides it.
        if (extras != null && extras.containsKey("phone")) {
            phoneField.setText(extras.getString("phone"));
        }

        passwordField = (EditText) findViewById(R.id.password_edit_text);
        // The tag holds the password kept across a restore-password switch. updateModeUi casts it
        // to String and writes it back into the field in MODE_SIGN_UP, so it must start as a
        // String.
        passwordField.setTag("");

        termsText = (TextView) findViewById(R.id.terms_text_view);

        View clearPhone = findViewById(R.id.clear_phone_image_view);
        passwordContainer = findViewById(R.id.password_container);
        forgotPasswordView = findViewById(R.id.forgot_password_text_view);
        underlinedText = (TextView) findViewById(R.id.underline_text_view);
        underlinedText.setPaintFlags(underlinedText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        backButton = findViewById(R.id.back_image_button);

        infoText = (TextView) findViewById(R.id.info_text_view);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainScreen();
            }
        });

        View.OnClickListener clearListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the clear controls resets the button's progress, except while it holds
                // 50, the value performLogin sets while a login request is running.
                resetProgressIfNotDone(v);
            }
        };

        bindEditTextWithListener(clearPhone, phoneField, clearListener);
        bindEditTextWithListener(passwordContainer, passwordField, clearListener);

        textWatcher = new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the phone while the password form is shown returns to the phone step
                if (passwordContainer.getVisibility() == View.VISIBLE) {
                    // Rebinding in setupLoginButton ties the button to the phone field only again
                    // and hides the password form. The cursor is then moved to the end of the
                    // edited text.
                    formValidator.reset();
                    setupLoginButton();
                    phoneField.setSelection(phoneField.getText().length());
                }
            }
        };
        phoneField.addTextChangedListener(textWatcher);

        logoView = (NPBoxLogoView) findViewById(R.id.logo_view);
        topImage = (ImageView) findViewById(R.id.top_image);
        bottomImage = (ImageView) findViewById(R.id.bottom_image);
        layoutView = findViewById(R.id.layout_view);

        if (DeviceUtils.isTablet()) {
            logoView.setLineColor(ResourceStrings.getColor(R.color.white));
            logoView.setBoxColor(ResourceStrings.getColor(R.color.n_primary_color_dilluted));
        }

        // Both the logo and the content layout must report a change before the logo is reset; see
        // setupLayoutListeners.
        setupLayoutListeners();

        imageEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePasswordVisibility(imageEye, view);
            }
        });
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                return onPasswordEditorAction(textView, actionID, keyEvent);
            }
        });
        phoneField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                return onPhoneEditorAction(textView, actionID, keyEvent);
            }
        });

        findViewById(R.id.register_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClick(v);
            }
        });

        newRegistrationView = findViewById(R.id.new_registration_view);
        newRegistrationText = (TextView) findViewById(R.id.new_registration_text_view);
        newRegistrationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewRegistrationToggle(v);
            }
        });

        String newRegistrationTitle = settings.getString("new_registration_text_ua");

        // Both branches show the view. Only the label differs: the remote setting text is used
        // when present, otherwise the bundled string.
        if (!TextUtils.isEmpty(newRegistrationTitle)) {
            newRegistrationText.setText(newRegistrationTitle);
            newRegistrationView.setVisibility(View.VISIBLE);
        } else {
            newRegistrationText.setText(R.string.new_registration);
            newRegistrationView.setVisibility(View.VISIBLE);
        }

        loginButton = (NPProgressButton) findViewById(R.id.login_button);
        loginButton.setIndeterminateProgressMode(true);
        loginButton.setProgress(0);

        // updateModeUi in MODE_SIGN_UP shows the password form. setupLoginButton then hides it
        // again, so the screen opens on the phone-only step with the forgot-password listener
        // already attached.
        updateModeUi();
        setupLoginButton();
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                onPasswordFocusChanged(view, hasFocus);
            }
        });

        loginButton.setEnabled(true);

        LoyaltyUtils.bindPhoneHint(termsText);

        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 draws the eye icon in grayscale.
        matrix.setSaturation(0f);
        imageEye.setColorFilter(new ColorMatrixColorFilter(matrix));

        versionText = (TextView) findViewById(R.id.version_text);
        setVersionText();
    }

    void openMainScreen() {

        Intent mainIntent = new Intent(this, VersionUtils.isTablet() ? MainTabletActivity.class : MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the main screen as the only activity in a new
        // task, so Back cannot return to this login screen.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);

        finish();
    }

    private void resetProgressIfNotDone(View v) {
        // 50 is the in-progress value set by performLogin, and this leaves it in place while a
        // request is running.
        if (loginButton.getProgress() != 50) {
            loginButton.setProgress(0);
        }
    }

    private void togglePasswordVisibility(final CheckableImageView imageView, final View v) {
        // The checked state of the image follows the password field: checked means visible text.
        // The typeface and the end-of-text cursor are applied again after each input-type change,
        // because setting the input type can reset them.
        if (!imageView.isChecked()) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordField.setSelection(passwordField.getText().length());
            MuseoSansTypefaces.setMuseoSans300(passwordField);
            imageView.setChecked(true);
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordField.setSelection(passwordField.getText().length());
            MuseoSansTypefaces.setMuseoSans300(passwordField);
            imageView.setChecked(false);
        }
    }

    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done on the password keyboard and Next on the phone keyboard both act as a button
            // click. Returning false lets the keyboard's default handling still run.
            loginButton.performClick();
        }
        return false;
    }

    private boolean onPhoneEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            loginButton.performClick();
        }

        return false;
    }

    private void onRegisterClick(View v) {
        openRegister();
    }

    private void onNewRegistrationToggle(View v) {
        mode = mode == MODE_SIGN_UP
                ? MODE_SIGN_NEW_REGISTRATION : MODE_SIGN_UP;

        updateModeUi();
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            loginButton.setProgress(0);
        }
    }

    private void onLoginAnimationEnd(final boolean phoneAlreadyUsed, boolean wrongEmail, boolean phoneEmpty, boolean emailWarning, final String phone, final String password, final String hash, final APIResponse response) {
        // The listener is cleared first so this runs only once per login attempt.
        loginButton.setOnAnimationEndListener(null);

        if (phoneAlreadyUsed || wrongEmail || phoneEmpty || emailWarning) {
            // Any warning flag leads away from the normal login. In restore mode without the
            // phone-already-used flag, the user only gets a confirmation dialog; every other
            // flagged case opens the confirm-register screen.
            if (!phoneAlreadyUsed && mode == MODE_RESTORE_PASS) {

                String title = ResourceStrings.getString(R.string.restore_success_title);
                String message = ResourceStrings.getString(R.string.restore_success_message);

                showSimpleDialogWithTitle(title, message, null);

            } else {
                openConfirmRegister(phone, password, hash, phoneAlreadyUsed, phoneEmpty, emailWarning);
            }

        } else {
            // No warning flags: the response is treated as a completed login.
            onLoginSuccess(response, hash, phone);
        }
    }

    private void onForgotPasswordClick(View v) {
        mode = MODE_RESTORE_PASS;
        if (!TextUtils.isEmpty(passwordField.getText())) {
            // The typed password is kept in the tag because restore mode overwrites the field, and
            // MODE_SIGN_UP puts it back.
            passwordField.setTag(String.valueOf(passwordField.getText()));
        }
        updateModeUi();
    }

    private void onLoginClick(View v) {
        // Clicks before the app state has loaded only hide the dialog. Otherwise the button stays
        // disabled until checkPhoneAuthType's callback or a screen change.
        if (NovaPoshtaApp.isStateLoaded()) {
            loginButton.setEnabled(false);
            checkPhoneAuthType();
        } else {
            LoginActivity.this.hideDialog();
        }
    }

    private void onContentLayoutChanged(final AtomicInteger counter, int newWidth, int newHeight) {
        // Both layout callbacks decrement the same counter. Whichever callback takes it to 0
        // resets the logo, and later calls go negative and never match again.
        int value = counter.decrementAndGet();

        if (value == 0) {
            logoView.resetToOriginal();
        }
    }

    private void onLogoLayoutChanged(final AtomicInteger counter, int newWidth, int newHeight) {
        int value = counter.decrementAndGet();

        if (value == 0) {
            logoView.resetToOriginal();
        }
    }

    void skipLogin() {
        final UserProfile userProfile = UserProfile.getInstance();

        // The profile is marked as skipped whether or not stored data is cleared.
        userProfile.setAuthSkipped();

        // Authorized user data is cleared only when there is no auth token and a profile is still
        // set.
        if (!userProfile.hasAuthToken()) {
            // Clear data
            if (userProfile.isProfileSet()) {
                DBHelper.clearAuthorizedUserData();
            }
        }

        finish();
    }

    private void performLogin() {
        AnalyticsHelper3.logSimpleEvent("click_start_login");

        // Setting 0 before 50 restarts the button's indeterminate state even if it was left at -1
        // or 100.
        loginButton.setProgress(0);
        loginButton.setProgress(50);

        loginStarted = false;
        String rawPhone = phoneField.getText().toString();
        final String password = passwordField.getText().toString();
        final String hash = PhoneUtils.normalize(password);

        StringBuilder sb = new StringBuilder();
        sb.append("38");
        sb.append(rawPhone.replaceAll("[\\D]", ""));

        final String phone = sb.toString();

        if (!TextUtils.isEmpty(phone) && PhoneUtils2.isValidPhone(phone)) {
            // Passwords shorter than 4 characters stop here. In restore mode the field holds the
            // 10-character "2147483647", so that mode passes this check.
            if (TextUtils.isEmpty(password) || !TextUtils.isEmpty(password) && password.length() < 4) {
                ToastHelper.showToast(R.string.empty_password_exception);

                loginButton.setProgress(-1);
                return;
            }

            hideKeyboard(phoneField);
            hideKeyboard(passwordField);

            // Keyboards are hidden through both helpers before the request is sent.
            FieldUtils.hideKeyboard(phoneField);
            FieldUtils.hideKeyboard(passwordField);

            // The built phone number is remembered as the most recent login before the request is
            // sent.
            AppPreferences2.setRecentLogin(phone);

            APIHelper.registrationLoyaltyUserByPhone(new APICallback() {
                @Override
                public void onFailure(APIError error) {
                    AnalyticsHelper.sendEvent("error", "event", ResourceStrings.getString(R.string.login_failed_event));

                    loginButton.setProgress(-1);
                    ToastHelper.showToast(APIError.getErrorMessage(error, R.string.failed_login_toast));
                }

                @Override
                public void onSuccess(APIResponse response) {
                    // The request sent the hash, not the raw password; both are passed on so a
                    // confirm-register screen can receive them.
                    handleLoginResponse(response, password, hash, phone);
                }
            }, phone, hash);
        } else {
            ToastHelper.showToast(R.string.parse_phonenumber_exception);

            loginButton.setProgress(-1);
        }
    }

    private void handleLoginResponse(final APIResponse response, final String password,
            final String hash,
            final String phone) {
        hideProgressOnUi();
        if (response.success) {
            boolean phoneAlreadyUsed = false;
            boolean phoneEmpty = false;
            boolean wrongEmail = false;
            boolean emailWarning = false;

            // The warning codes are matched as substrings of the list's string form, so one
            // response can set several flags at once.
            String warnings = response.warningCodes != null ? response.warningCodes.toString() : "";

            if (response.warningCodes != null) {
                phoneEmpty = warnings.contains("20000101900");
                // Either of two codes sets the phone-already-used flag.
                phoneAlreadyUsed = warnings.contains("20000100558") || warnings.contains("30000101798");
                wrongEmail = warnings.contains("30000100918");
                emailWarning = warnings.contains("40000102691");
            }

            // The email warning alone does not turn the button red. It still shows 100, yet
            // onLoginAnimationEnd sends it to confirm-register.
            if (phoneAlreadyUsed || wrongEmail || phoneEmpty) {
                loginButton.setProgress(-1);
            } else {
                loginButton.setProgress(100);
                // On the 100 path the button's click listener is removed, so the button can't send
                // another request.
                loginButton.setOnClickListener(null);
            }

            final boolean finalPhoneAlreadyUsed = phoneAlreadyUsed;
            final boolean finalPhoneEmpty = phoneEmpty;
            final boolean finalWrongEmail = wrongEmail;
            final boolean finalEmailWarning = emailWarning;

            // The outcome is handled only when the button's animation ends. The flags are copied
            // to final locals so the lambda can capture them.
            loginButton.setOnAnimationEndListener(() -> onLoginAnimationEnd(finalPhoneAlreadyUsed, finalWrongEmail,
                    finalPhoneEmpty, finalEmailWarning, phone, password, hash, response));
        } else {
            // An unsuccessful response only shows the -1 state, with no toast.
            loginButton.setProgress(-1);
        }
    }

    void onLoginSuccess(APIResponse response, String password, String phone) {
        LoyaltyInfoByApiKey loyaltyInfo;
        UserProfile profile = UserProfile.getInstance();

        // Only the first element of response.data is read and applied to the profile. A null or
        // empty response is only logged, and the screen does not navigate.
        if (response != null && response.data != null && !response.data.isEmpty()) {
            loyaltyInfo = GsonUtils.fromJsonElement(response.data.get(0), LoyaltyInfoByApiKey.class);
            loyaltyInfo.setToUserProfile(profile, true, null);

            // The login phone is used only when the loyalty data supplied no phone number.
            if (TextUtils.isEmpty(profile.phoneNumber)) {
                profile.setPhoneNumber(phone);
            }

            profile.setPassword(password);

            AnalyticsHelper.onLogin();

            AnalyticsHelper3.updateUserProperties();
            AnalyticsHelper3.logLogin();

            // The pseudo-registration event is sent at most once per loyalty card number, because
            // the number is marked in PreferenceStore before the event is sent.
            if (!TextUtils.isEmpty(profile.loyaltyCardNumber) && !PreferenceStore.getInstance().isMarked(profile.loyaltyCardNumber)) {

                PreferenceStore.getInstance().mark(profile.loyaltyCardNumber, true);

                Bundle bundle = new Bundle();

                bundle.putString("gender", profile.gender);
                // Missing birthday, email and phone are sent as "empty". Card type 0 is reported
                // as "private" and any other type as "business".
                bundle.putString("birth_day", TextUtils.isEmpty(profile.birthDay) ? "empty" : profile.birthDay);
                bundle.putString("user_type", profile.getLoyaltyCardType() == 0 ? "private" : "business");
                bundle.putString("city", profile.cityRef);
                bundle.putString("email", TextUtils.isEmpty(profile.email) ? "empty" : profile.email);
                // Plus signs and spaces are stripped from the phone, so "+12 345" is sent as
                // "12345".
                bundle.putString("phone_number", !TextUtils.isEmpty(profile.phoneNumber) ?
                        profile.phoneNumber.replace("+", "").replace(" ", "") : "empty");

                AnalyticsHelper3.sendCustomEvent(bundle, "pseudo_registration_info", profile.loyaltyCardNumber);
            }

            Logger3.info("onSuccessfulLogin", "saveLoyaltyCard: true");

            // A direct login updates documents, which also posts SensorToggleEvent(true) in
            // onUserLoggedIn.
            onUserLoggedIn(profile, false, true);
        } else {
            ErrorLogger.log("Invalid Login user data: response: " + response + " response.data: " + (response != null ? response.data : "null"));
        }
    }

    void proceedToNextScreen() {
        onLoginSucceeded(false, false);
    }

    /**
     * Final step of every success path and of the skipped form. With none of the five result keys
     * in the launching intent, it opens MainActivity. With one of them, it puts the extras and the
     * simple-register flag into the result. RESULT_OK is set and the activity finishes in both
     * cases.
     */
    void onLoginSucceeded(boolean fromSimpleRegister, boolean updateDocs) {
        hideProgressOnUi();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        Intent resultIntent = new Intent();

        // Screens that started the login for a result get the extras back instead of the main screen
        if (!intent.hasExtra("trackDeliveryOnLogin") && !intent.hasExtra("createInternetDocumentOnLogin")
                && !intent.hasExtra("finishOnLogin") && !intent.hasExtra("calculateCreateInternetDocumentOnLogin")
                && !intent.hasExtra("scanQrCodeOnLogin")) {
            Intent mainIntent;
            // The caller's extras are forwarded when a target activity was requested or no
            // document update is running. For example, an event-driven login with no extras opens
            // MainActivity carrying only the flag.
            if (extras != null && extras.containsKey("targetActivity") || !updateDocs) {
                mainIntent = new Intent(this, MainActivity.class);
                if (extras != null) {
                    mainIntent.putExtras(extras);
                }
            } else {
                mainIntent = new Intent(this, MainActivity.class);
            }
            mainIntent.putExtra("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY", fromSimpleRegister);
            startActivity(mainIntent);
        } else {
            if (extras != null) {
                resultIntent.putExtras(extras);
            }
            resultIntent.putExtra("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY", fromSimpleRegister);
        }

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    void finishWithOAuth(String phone, AuthTypeInfo info) {
        // promptAuth may be null, which the non-production path in checkPhoneAuthType passes on.
        OAuthLoginActivity.start(this, phone, info.promptAuth);
        finish();
    }

    void finishWithOAuthNoPrompt(String phone) {
        OAuthLoginActivity.start(this, phone, Boolean.FALSE);
        finish();
    }

    void openConfirmRegister(String phone, String password, String hash, boolean phoneAlreadyUsed, boolean phoneEmpty, boolean emailWarning) {
        Intent intent = new Intent(this, DeviceUtils.isTablet() ? ConfirmRegisterTabletActivity.class : ConfirmRegisterActivity.class);
        intent.putExtra("USER_PHONE_BUNDLE_KEY", phone);
        intent.putExtra("USER_PASSWORD_BUNDLE_KEY", password);
        intent.putExtra("USER_PASSWORD_HASH_BUNDLE_KEY", hash);
        // The phone-empty flag replaces the current mode with 3. Otherwise the mode goes through
        // unchanged as 0, 1 or 2.
        intent.putExtra("USER_MODE_KEY", phoneEmpty ? 3 : mode);

        if (phoneAlreadyUsed) {
            intent.putExtra("USER_RESTORE_BUNDLE_KEY", true);
        }

        if (emailWarning) {
            intent.putExtra("USER_AUTH_BUNDLE_KEY", true);
        }

        // This activity stays open under the confirm screen.
        startActivity(intent);
    }

    @Override
    void showAuthDialog() { }

    void openRegister() {
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("createInternetDocumentOnLogin")) {
                // Removing this extra from the activity's own intent changes a later onLoginSucceeded:
                // unless another result key is present, it opens the main screen instead of
                // returning a result.
                intent.removeExtra("createInternetDocumentOnLogin");
            }
        }

        Intent registerIntent = new Intent(this, RegisterActivity.class);
        // Tablets open RegisterTabletActivity. The phone intent is built in both cases but only
        // used on phones.
        startActivity(DeviceUtils.isTablet() ? new Intent(this, RegisterTabletActivity.class) : registerIntent);
    }

    /**
     * Switches to the phone-only step. The password and forgot-password views become INVISIBLE, so
     * they keep their layout space. Terms visibility follows a remote setting that defaults to
     * true, and the validator is bound to the phone field alone with onLoginClick as the action.
     */
    private void setupLoginButton() {
        loginButton.setText(R.string.login_button);
        passwordContainer.setVisibility(View.INVISIBLE);
        forgotPasswordView.setVisibility(View.INVISIBLE);

        if (settings.getBoolean("should_show_terms_of_service", true)) {
            termsText.setVisibility(View.VISIBLE);
        } else {
            termsText.setVisibility(View.INVISIBLE);
        }

        formValidator.bindTextViews(loginButton, view -> onLoginClick(view), phoneField);

        loginButton.setBackgroundColor(ResourceStrings.getColor(R.color.n_login_button_bg_color));
    }

    private void updateModeUi() {
        switch (mode) {
            case MODE_SIGN_UP:
                titleText.setText(ResourceStrings.getString(R.string.register_login_activity_title));

                loginButton.setText(ResourceStrings.getString(R.string.login_button_text));
                forgotPasswordView.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
                termsText.setVisibility(View.VISIBLE);

                // Restores the password saved in the tag by onForgotPasswordClick. After initViews
                // it is "".
                passwordField.setText((String) passwordField.getTag());

                // This is the only place the forgot-password click listener is attached, so
                // restore mode is reachable only after MODE_SIGN_UP has run here.
                forgotPasswordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onForgotPasswordClick(v);
                    }
                });

                break;

            case MODE_SIGN_NEW_REGISTRATION:
                // Unlike the other modes, this one does not change the screen. It builds the phone
                // the same way as checkPhoneAuthType and leaves for OAuth with no prompt, which
                // finishes this activity.
                String phone = phoneField.getText().toString();
                StringBuilder sb = new StringBuilder();
                sb.append("38");
                sb.append(phone.replaceAll("[\\D]", ""));

                phone = sb.toString();

                showProgress();
                finishWithOAuthNoPrompt(phone);
                AnalyticsHelper3.logSimpleEvent("click_new_registration");
                break;

            case MODE_RESTORE_PASS:
                titleText.setText(ResourceStrings.getString(R.string.restore_password_title));
                loginButton.setText(ResourceStrings.getString(R.string.restore_password_button));
                forgotPasswordView.setVisibility(View.INVISIBLE);
                passwordContainer.setVisibility(View.GONE);
                forgotPasswordView.setOnClickListener(null);
                termsText.setVisibility(View.GONE);
                // Fills the hidden password field with "2147483647", so the same password-length
                // check in performLogin passes without user input.
                passwordField.setText(String.valueOf(Integer.MAX_VALUE));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never pops to a previous screen; it marks the login as skipped and finishes.
        skipLogin();
    }

    private void restoreFields(Bundle savedInstanceState) {
        // A first launch has no saved state, so the prefilled fields are left alone.
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey("password")) {
            passwordField.setText(savedInstanceState.getString("password"));
        }

        if (savedInstanceState.containsKey("email")) {
            phoneField.setText(savedInstanceState.getString("email"));
        }
    }

    private void setVersionText() {
        String deviceId = DeviceInfo.getDeviceId();
        // A fixed prefix and the device ID, with the profile's digits-only phone appended straight
        // after the ID with no separator when a profile is set.
        String description = "5.154.7 " + deviceId;

        if (UserProfile.getInstance().isProfileSet()) {
            description += UserProfile.getInstance().getOnlyDigitsPhoneNumber();
        }

        versionText.setText(description);
    }

    private void setupLayoutListeners() {
        // Both the logo and the content must report a layout change before logoView.resetToOriginal() runs. The
        // count goes 2 → 1 → 0 and fires only at 0. Later changes take it to -1, -2 and so on, so
        // it fires at most once.
        final AtomicInteger counter = new AtomicInteger(2);

        LayoutChangeListener.observe(logoView, (newWidth, newHeight) -> onLogoLayoutChanged(counter, newWidth, newHeight));

        LayoutChangeListener.observe(layoutView, (newWidth, newHeight) -> onContentLayoutChanged(counter, newWidth, newHeight));
    }
}
