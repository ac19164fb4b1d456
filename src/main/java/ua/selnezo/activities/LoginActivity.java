/*
 * Runs the email-and-password login screen and decides where the app goes once the user is
 * authenticated. onCreate either skips the form and calls proceedToNextActivity right away, or
 * builds the form with initUI. A press on the progress button leads through login and doLogin to
 * an API call with the lowercased email and the password hash. A successful reply is parsed in
 * onSuccessfulLogin and copied into the shared UserProfile singleton. storeUserDocuments then runs
 * the same finishing steps that a phone login, arriving as an EventBus event, also triggers.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.dd.OnAnimationEndListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.EMailHelper;
import com.stanko.tools.ResHelper;
import com.stanko.tools.ViewSizeHelper;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.LoyaltyInfoByApiKey;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.AuthorizationEvent;
import ua.selnezo.event.OnSuccessLoginWithPhoneEvent;
import ua.selnezo.gcm.CMHelper;
import ua.selnezo.location.GoogleLocationHelper;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.util.FontHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.UserDocumentsHelper;
import ua.selnezo.views.custom.CheckableImageView;
import ua.selnezo.views.np.NPBoxLogoView;
import ua.selnezo.views.np.NPProgressButton;

/**
 * shouldSkipLogin, onSkipLoginClick and proceedToNextActivity are package-private so that the
 * first-launch and tablet subclasses can override them.
 */
public class LoginActivity extends NovaPoshtaActivity{
   
    private EditText mEdtEmail;
    private EditText mEdtPassword;
    /**
     * Uses the shared Gson instance from ParseHelper, so JSON parsing follows whatever settings
     * that instance carries.
     */
    final Gson mGson = ParseHelper.gson;
    private NPBoxLogoView mBoxLogoView;
    private ImageView mTitleRight, mTitleLeft;
    private View mTitlesWrapper;
    private NPProgressButton mNPProgressButton;
    private final FieldsValidator mFieldsValidator = new FieldsValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the skip branch, so it also covers activities that finish at
        // once; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if(TextUtils.isEmpty(UserProfile.getInstance().cityDescription)){
            GoogleLocationHelper.getInstance().getLocation();
        }
        Bundle extras = getIntent().getExtras();
        // The form is skipped when a profile already exists (or, in subclasses, when login was
        // skipped before), or when the starting intent carries a "targetActivity" extra.
        if (shouldSkipLogin() || (extras != null && extras.containsKey("targetActivity"))) {
            // On this path initUI never runs, so the EditText and button fields stay null.
            setContentView(new View(this));
            proceedToNextActivity();
        } else {
            setContentView(R.layout.login_activity);
            initUI();
            restoreData(savedInstanceState);
        }
        // The tablet menu gets 40% and the container 60% of the longer display side; a 1920 by
        // 1200 display gives 768 and 1152.
        int menuWidth = (int) (Math.max(DeviceInfo.displayHeight, DeviceInfo.displayWidth) * 0.4f);
        int containerWidth = (int) (Math.max(DeviceInfo.displayHeight, DeviceInfo.displayWidth) * 0.6f);
        SharedPrefsHelper.saveTabletMenuWidth(menuWidth);
        SharedPrefsHelper.saveTabletContainerWidth(containerWidth);
    }

    boolean shouldSkipLogin() {
        return UserProfile.getInstance().isProfileSet();
    }

    private void initUI() {
        CheckableImageView showPassword = (CheckableImageView) findViewById(R.id.showPasswordImageView);
        mEdtEmail = (EditText) findViewById(R.id.emailEditText);
        mEdtEmail.setTag("emailTag");
        mEdtPassword = (EditText) findViewById(R.id.passwordEditText);
        //set dependency between EditTexts and Progress Button
        View writeEmailLayout = findViewById(R.id.writeEmail);
        View writePassLayout = findViewById(R.id.writePass);
        // The same listener is attached to both input areas, so tapping either clears an error or
        // success state on the button.
        View.OnClickListener resetProgress = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress 50 is the in-flight state that login() sets, and it is left alone so
                // that tapping a field cannot hide a running request.
                if(mNPProgressButton.getProgress() != 50){
                    mNPProgressButton.setProgress(0);
                }
            }
        };
        setEditField(writeEmailLayout, mEdtEmail, resetProgress);
        setEditField(writePassLayout, mEdtPassword, resetProgress);
        mBoxLogoView = (NPBoxLogoView) findViewById(R.id.NPBoxLogoView);
        mTitleLeft = (ImageView) findViewById(R.id.logo_title_left);
        mTitleRight = (ImageView) findViewById(R.id.logo_title_right);
        mTitlesWrapper = findViewById(R.id.title_wrapper);
        if (NovaPoshtaApp.isTablet()) {
            mBoxLogoView.setLineColor(ResHelper.getColor(R.color.new_blue_color));
            mBoxLogoView.setBoxColor(ResHelper.getColor(R.color.colorPrimary));
            //set logo title color
            mTitleRight.setColorFilter(ResHelper.getColor(R.color.colorPrimary));
            mTitleLeft.setColorFilter(ResHelper.getColor(R.color.colorPrimary));
        }
        showLogoWithoutAnimations();
        //set show password checkbox
        showPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between visible and masked password input and keeps the checkable icon
                // in step with the mode.
                if (!showPassword.isChecked()) {
                    mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type does not keep the caret in place, so it is put back
                    // after the last character.
                    mEdtPassword.setSelection(mEdtPassword.getText().length());
                    //force set font
                    FontHelper.setMuseoCyrl300FontToView(mEdtPassword);
                    showPassword.setChecked(true);
                } else {
                    mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEdtPassword.setSelection(mEdtPassword.getText().length());
                    //force set font
                    FontHelper.setMuseoCyrl300FontToView(mEdtPassword);
                    showPassword.setChecked(false);
                }
            }
        });
        mEdtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard in the password field acts like a tap on the login
                // button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {//keyboard enter pressed
                    mNPProgressButton.performClick();
                }
                // Returning false leaves the IME's default handling of the action in place.
                return false;
            }
        });
        //set forgot password action
        View forgotPassword = findViewById(R.id.forgotPassword);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (NovaPoshtaApp.isTablet()) {
                    intent = new Intent(LoginActivity.this, RestorePasswordUsingCardTabletActivity.class);
                } else {
                    intent = new Intent(LoginActivity.this, RestorePasswordUsingCardActivity.class);
                }
                startActivity(intent);
            }
        });
        //set for registration link action
        View linkForRegistration = findViewById(R.id.login_via_novaposhta);
        linkForRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToRegistration();
            }
        });
        //init registration button
        TextView registrationButton = (TextView) findViewById(R.id.registration);
        SpannableString ss = new SpannableString(ResHelper.getString(R.string.register_prompt_text));
        Drawable d = ResHelper.getDrawable(R.drawable.ic_register_account);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResHelper.getColor(R.color.colorPrimary));
        // The image span covers only the last character of the prompt, which is drawn as the
        // registration icon.
        ss.setSpan(span, ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour runs over the register_text length plus two characters at the end; with a
        // 30-character prompt and an 8-character register_text it covers indices 20 to 30.
        ss.setSpan(colorSpan, ss.length() - ((ResHelper.getString(R.string.register_text)).length() + 2), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        registrationButton.setText(ss);
        //set skip login action
        View skipLogin = findViewById(R.id.skip_auth);
        skipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipLoginClick();
            }
        });
        //set progress button to login action
        mNPProgressButton = (NPProgressButton) findViewById(R.id.loginButton);
        // Indeterminate mode lets progress 50 show a spinner, while 0 is idle, 100 success and -1
        // error.
        mNPProgressButton.setIndeterminateProgressMode(true);
        mNPProgressButton.setProgress(0);
        // The login action is registered through the validator together with both fields, rather
        // than through setOnClickListener directly.
        mFieldsValidator.setTargetButtonAndFieldsWithShake(mNPProgressButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection no request is made and a dialog is shown instead.
                if (NovaPoshtaApp.isNetworkAvailable()) {
                    login();
                } else {
                    showInternetConnectionDialog();
                }
            }
        }, mEdtPassword, mEdtEmail);
        mNPProgressButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showLogoWithoutAnimations() {
        // The counter starts at 2, so the pulse animation starts only after both the logo and the
        // title wrapper have reported a size, in whichever order they arrive.
        final AtomicInteger atomicInteger = new AtomicInteger(2);
        ViewSizeHelper.requestViewSize(mBoxLogoView, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int h, int w) {
                if (atomicInteger.decrementAndGet() == 0) {
                    mBoxLogoView.startStaticPulseAnimation();
                }
            }
        });
        ViewSizeHelper.requestViewSize(mTitlesWrapper, new ViewSizeHelper.IViewSize() {
            @Override
            public void onGotViewSize(int h, int w) {
                if (atomicInteger.decrementAndGet() == 0) {
                    mBoxLogoView.startStaticPulseAnimation();
                }
            }
        });
    }

    private void login() {
        // Setting 0 first makes the button leave an error or success state before it moves into
        // the in-flight state.
        mNPProgressButton.setProgress(0);
        mNPProgressButton.setProgress(50);
        doLogin();
    }

    /**
     * By default, skipping login just closes this screen; the first-launch subclasses replace
     * this.
     */
    void onSkipLoginClick() {
        finish();
    }

    void doLogin() {
        // The email is lowercased before it is checked, sent and compared with the stored profile
        // email.
        final String email = mEdtEmail.getText().toString().toLowerCase();
        final String password = mEdtPassword.getText().toString();
        // Any failed check shows a toast and puts the button into the error state (-1) without
        // making a request.
        if (TextUtils.isEmpty(email) || !EMailHelper.isValidEmail(email)) {
            Toast.makeText(this, R.string.toast_empty_login, Toast.LENGTH_SHORT).show();
            mNPProgressButton.setProgress(-1);
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.toast_empty_password, Toast.LENGTH_SHORT).show();
            mNPProgressButton.setProgress(-1);
        } else {
            // Both the activity helper and the app-wide helper are called for each field.
            hideSoftKeyboard(mEdtEmail);
            hideSoftKeyboard(mEdtPassword);
            NovaPoshtaApp.hideSoftKeyboard(mEdtEmail);
            NovaPoshtaApp.hideSoftKeyboard(mEdtPassword);
            // Only the hash is sent and stored; the plain password never leaves this method.
            final String passwordHash = UserProfile.getPasswordHash(password);
            APIHelper.getLoyaltyUserByLogin(new APICallback<APIResponse>() {
                @Override
                public void onSuccess(final APIResponse response) {
                    // A reply with no data rows turns the button red and shows an error toast;
                    // onSuccessfulLogin then only logs the response to Crashlytics.
                    if (response == null || response.data == null || response.data.size() == 0) {
                        mNPProgressButton.setProgress(-1);
                        Toast.makeText(LoginActivity.this, R.string.login_server_error, Toast.LENGTH_SHORT).show();
                        onSuccessfulLogin(response, passwordHash, email);
                        return;
                    }
                    mNPProgressButton.setProgress(100);
                    // Removing the click listener stops another login from starting while the
                    // success animation plays.
                    mNPProgressButton.setOnClickListener(null);
                    // The profile is not updated, and the screen is not left, until the button's
                    // success animation has finished.
                    mNPProgressButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            onSuccessfulLogin(response, passwordHash, email);
                        }
                    });
                }

                @Override
                public void onFailure(APIError error) {
                    // A failure is reported to analytics, and the user sees the API error message
                    // or the generic login error string.
                    GoogleAnalyticsHelper.sendEvent("error", "event", ResHelper.getString(R.string.ga_fail_login_event_analytics));
                    mNPProgressButton.setProgress(-1);
                    NovaPoshtaApp.showToast(APIError.getErrorMessage(error, R.string.login_server_error));
                }
            }, email, passwordHash);
        }
    }

    /**
     * Fills UserProfile from the first element of response.data, with the password hash and email,
     * then goes on to storeUserDocuments; an empty response is only logged.
     */
    void onSuccessfulLogin(APIResponse response, String passwordHash, String email) {
        UserProfile userProfile = UserProfile.getInstance();
        if (response == null || response.data == null || response.data.size() == 0) {
            Crashlytics.log("Invalid Login user data: response: " + response + " response.data: " + (response != null ? response.data : "null"));
        } else {
            LoyaltyInfoByApiKey loyaltyUserByApiKey =
                    mGson.fromJson(response.data.get(0), TypeToken.get(LoyaltyInfoByApiKey.class).getType());
            loyaltyUserByApiKey.setToUserProfile(userProfile);
            userProfile.setPasswordHash(passwordHash);
            // The email is written only when it differs from the one already stored.
            if (!TextUtils.equals(userProfile.email, email)) {
                userProfile.setEmail(email);
            }
            //track Google Analytics
            GoogleAnalyticsHelper.onLogin();
            storeUserDocuments(userProfile);
        }
    }

    void proceedToRegistration() {
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        if (NovaPoshtaApp.isTablet()) {
            registerIntent = new Intent(this, RegisterTabletActivity.class);
        }
        startActivity(registerIntent);
    }

    /**
     * If the caller asked for a follow-up action through one of four extras, the extras are passed
     * back as the result; otherwise CabinetActivity is opened. The result is RESULT_OK in both
     * cases.
     */
    void proceedToNextActivity() {
        hideProgressDialog();
        Intent starterIntent = getIntent();
        Intent data = new Intent();
        if (starterIntent.hasExtra("trackDeliveryOnLogin")
                || starterIntent.hasExtra("createInternetDocumentOnLogin")
                || starterIntent.hasExtra("finishOnLogin")
                || starterIntent.hasExtra("calculateCreateInternetDocumentOnLogin")) {
            data.putExtras(starterIntent.getExtras());
        } else {
            Intent intent = new Intent(this, CabinetActivity.class);
            startActivity(intent);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Empty fields are not saved, so on restore restoreData leaves those fields untouched.
        if (mEdtPassword != null && !TextUtils.isEmpty(mEdtPassword.getText())) {
            outState.putString("password", mEdtPassword.getText().toString());
        }
        if (mEdtEmail != null && !TextUtils.isEmpty(mEdtEmail.getText())) {
            outState.putString("email", mEdtEmail.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreData(savedInstanceState);
    }


    /**
     * Runs from onCreate and again from onRestoreInstanceState; it writes a field only when its
     * key is in the bundle.
     */
    private void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("password")) {
                mEdtPassword.setText(savedInstanceState.getString("password"));
            }
            if (savedInstanceState.containsKey("email")) {
                mEdtEmail.setText(savedInstanceState.getString("email"));
            }
        }
    }

    /**
     * A phone login done elsewhere ends in the same finishing steps, using the profile that is
     * already filled in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnSuccessLoginWithPhoneEvent onSuccessLoginWithPhoneEvent) {
        storeUserDocuments(UserProfile.getInstance());
    }

    /**
     * Resets TTN update sessions, subscribes the user's phone to messages,
     * loads the user's documents and moves on to the next screen
     */
    private void storeUserDocuments(UserProfile userProfile) {
        SharedPrefsHelper.remove("lastUserUpdateTtnSession");
        SharedPrefsHelper.remove("lastUpdateTtnSession");
        String onlyDigitsPhoneNumberInInternationalFormat = userProfile.getOnlyDigitsPhoneNumberInInternationalFormat();
        // The message subscription and the document download need a phone number, but the
        // authorization event and the navigation below happen even without one.
        if (!TextUtils.isEmpty(onlyDigitsPhoneNumberInInternationalFormat)) {
            CMHelper.subscribe(onlyDigitsPhoneNumberInInternationalFormat, userProfile.cityRef);
            UserDocumentsHelper.getAndStoreUserDocumentsOnLogin();
        }
        // Posted before this screen moves on, so other subscribers learn the user is now
        // authorized.
        EventBus.getDefault().post(new AuthorizationEvent(true));
        proceedToNextActivity();
    }
}
