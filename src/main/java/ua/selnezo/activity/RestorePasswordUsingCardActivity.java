/*
 * Restores a password starting from a loyalty card: the user scans or types the card number and
 * goes on to the email form, or enters a phone number to look up loyalty info and move to phone
 * login. Every click goes through onClick. A scan click plays the scan view's animation, and the
 * barcode scanner opens only at that animation's end. The card field is filled from saved state
 * after recreation, from the profile on resume, and on profile-update events. Bus registration
 * lasts from onCreate to onDestroy.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIResponse;
import ua.selnezo.data.UserProfile;
import ua.selnezo.view.np.NPScanCardView;
import ua.selnezo.view.np.NPTabStripFlipperView;
import ua.selnezo.view.np.NPToolBar;

import unnamed.AnalyticsHelper;
import unnamed.DeviceUtils;
import unnamed.EventBus2;
import unnamed.EventSubscriber;
import unnamed.FormValidator;
import unnamed.LoyaltyPhoneCallback;
import unnamed.LoyaltyUtils;
import unnamed.ProfileUpdateEvent;
import unnamed.ResourceStrings;
import com.journeyapps.barcodescanner.ScanContract;
import unnamed.ScanLauncherHelper;
import com.journeyapps.barcodescanner.ScanIntentResult;
import unnamed.CloseScreensEvent;
import unnamed.ToastHelper;

public class RestorePasswordUsingCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in setupViews to the phone input and the send-to-SMS button; cardHelper is bound to
     * the card field and the email button.
     */
    private final FormValidator phoneHelper = new FormValidator();
    private final FormValidator cardHelper = new FormValidator();
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity starts; scan results arrive in onScanResult.
     */
    private final ActivityResultLauncher scanLauncher;

    public RestorePasswordUsingCardActivity() {
        scanLauncher = registerForActivityResult(new ScanContract(), this::onScanResult);
    }

    private EditText cardNumberInput;
    private NPScanCardView scanCardView;
    /**
     * Set by every scan click and read when the scan animation ends to decide whether to open the
     * scanner.
     */
    private boolean scanPending;
    private UserProfile userProfile;

    /**
     * Page 0 sends the by-card screen name and page 1 the by-phone one; any other page sends
     * nothing.
     */
    final NPTabStripFlipperView.PageChangedListener tabListener = new NPTabStripFlipperView.PageChangedListener() {
        @Override
        public void onPageChanged(int page) {
            switch (page) {
                case 1:
                    AnalyticsHelper.sendScreenView(ResourceStrings.getString(R.string.screen_restore_by_phone));
                    break;
                case 0:
                    AnalyticsHelper.sendScreenView(ResourceStrings.getString(R.string.screen_restore_by_card));
                    break;
            }
        }
    };

    private void setupToolbar() {
        NPToolBar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitleAndBack(this, ResourceStrings.getString(R.string.main_title_restore_password_by_card), true);
        toolbar.titleText.setGravity(Gravity.CENTER);
    }

    private void setupViews() {

        final View scanCardButtonContainer = findViewById(R.id.row_scan_card);
        scanCardButtonContainer.setOnClickListener(this);

        cardNumberInput = findViewById(R.id.number_card);
        scanCardView = findViewById(R.id.scanBarcodeView);
        scanCardView.setScanAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // block clicks while the scan animation runs
                scanCardButtonContainer.setOnClickListener(null);
                scanCardView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // enable the views disabled at animation start
                scanCardButtonContainer.setOnClickListener(RestorePasswordUsingCardActivity.this);
                scanCardView.setEnabled(true);

                // The scanner opens only after the animation has finished and the views are
                // clickable again, and the toast shows the scan_center_view hint.
                if (scanPending) {
                    ScanLauncherHelper.launch(scanLauncher);
                    ToastHelper.show(R.string.scan_center_view);
                }
            }
        });
        scanCardView.setOnClickListener(this);

        View restoreEmailButton = findViewById(R.id.send_to_mail);
        restoreEmailButton.setOnClickListener(this);

        findViewById(R.id.row_iot_send_card).setOnClickListener(this);
        findViewById(R.id.iot_send_button).setOnClickListener(this);

        NPTabStripFlipperView tabStripFlipperView = findViewById(R.id.restorePassTabStrip);
        ViewFlipper flipper = findViewById(R.id.restore_card_flipper);
        EditText phoneInputView = findViewById(R.id.iot_input_number_phone);
        View loyaltySendButtonContainer = findViewById(R.id.send_card_to_sms_container);
        View loyaltySendButton = findViewById(R.id.send_card_to_sms);

        // Creates the two tabs with the scan and enter titles over the flipper's pages.
        tabStripFlipperView.init(flipper, this,
                ResourceStrings.getString(R.string.restore_password_using_card_scan_title),
                ResourceStrings.getString(R.string.restore_password_using_card_enter_title));

        tabStripFlipperView.setOnPageChangedListener(tabListener);
        // Sends the screen view for the starting page 0 directly, as the listener is attached only
        // after init.
        tabListener.onPageChanged(0);

        phoneInputView.setTag("phoneTag");
        // The send button carries the phone field as its tag, so onClick can read the number from
        // the clicked view alone.
        loyaltySendButton.setTag(phoneInputView);
        bindEditTextToView(loyaltySendButtonContainer, phoneInputView);

        cardHelper.bindTextViews(restoreEmailButton, this, cardNumberInput);
        phoneHelper.bindTextViews(loyaltySendButton, this, phoneInputView);
    }

    /**
     * Null contents, meaning nothing was read, leave the typed card number as it is.
     */
    private void onScanResult(ScanIntentResult res) {
        if (res.getContents() != null)
            cardNumberInput.setText(res.getContents());
    }

    /**
     * Replaces any typed text with the profile's card number when the profile has one; the null
     * check covers a call before the field is bound.
     */
    private void fillCardFromProfile() {
        if (cardNumberInput != null && userProfile.hasLoyaltyCard()) {
            cardNumberInput.setText(userProfile.loyaltyCardNumber);
        }
    }

    /**
     * Reads the number onSaveInstanceState stored under cardNumber. Runs from onCreate and
     * onRestoreInstanceState; onResume comes later, so a profile card number still wins over it.
     */
    private void restoreCardNumber(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;

        if (savedInstanceState.containsKey("cardNumber")) {
            cardNumberInput.setText(savedInstanceState.getString("cardNumber"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 177 is the request code openEmailRestore uses, so a successful email restore closes this
        // screen as well.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that arrive while the window is hidden or the activity is closing, so no
        // scan or new screen starts then.
        if (!isWindowVisible() || isFinishing()) return;
        switch (v.getId()) {
            // The two rows and the scan view itself all do the same thing: mark a scan as pending
            // and start the animation.
            case R.id.row_scan_card:
            case R.id.iot_send_button:
                scanPending = true;
                scanCardView.startScan();
                break;
            case R.id.scanBarcodeView:
                scanPending = true;
                scanCardView.startScan();
                break;
            case R.id.send_to_mail:
                openEmailRestore();
                break;
            case R.id.row_iot_send_card:
                Intent intent;

                // Tablets get the tablet variant of the card number restore screen.
                if (DeviceUtils.isTablet()) {
                    intent = new Intent(this, RestoreCardNumberTabletActivity.class);
                } else {
                    intent = new Intent(this, RestoreCardNumberActivity.class);
                }

                startActivity(intent);
                break;
            case R.id.send_card_to_sms:
                final EditText phoneView = (EditText) v.getTag();
                showProgress();
                // prepend the country code to the entered number
                String phone = "38" + String.valueOf(phoneView.getText()).replace(" ", "");
                LoyaltyUtils.loadLoyaltyInfoByPhone(phone, new LoyaltyPhoneCallback() {
                    @Override
                    public void onError(APIError error) {
                        hideProgressOnUi();
                        showApiError(error);
                    }

                    @Override
                    public void onSuccess(APIResponse res) {
                        hideProgressOnUi();
                        startActivity(new Intent(RestorePasswordUsingCardActivity.this, LoginWithPhoneActivity.class));
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the views exist; the event handlers run on the main thread.
        EventBus2.getDefault().register(this);

        // Tablets are kept in sensor landscape before the layout is inflated.
        if (DeviceUtils.isTablet()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        userProfile = UserProfile.getInstance();
        setContentView(R.layout.activity_restore_password_using_card);

        setupToolbar();
        setupViews();

        restoreCardNumber(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
    }

    /**
     * Every profile update refills the card field from the profile.
     */
    @SuppressWarnings("unused")
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdateEvent ignored) {
        fillCardFromProfile();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreCardNumber(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillCardFromProfile();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a non-empty number is saved, so restoreCardNumber finds no key otherwise.
        if(cardNumberInput != null && !TextUtils.isEmpty(cardNumberInput.getText())){
            outState.putString("cardNumber", cardNumberInput.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    void openEmailRestore() {
        String cardNumber = cardNumberInput.getText().toString();
        // An empty number or one over 9 characters only shows the fill-card error; a 10-character
        // entry, for example, never reaches the email form.
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() > 9) {
            ToastHelper.showError(R.string.error_fill_card_number);
            return;
        }

        Intent intent;
        if (DeviceUtils.isTablet()) {
            intent = new Intent(this, RestorePasswordUsingEmailTabletActivity.class);
        } else {
            intent = new Intent(this, RestorePasswordUsingEmailActivity.class);
        }

        // The email form reads this extra to prefill its card field.
        intent.putExtra("card_number_key", cardNumber);

        startActivityForResult(intent, 177);
    }

    @SuppressWarnings("unused")
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseScreensEvent ignored) {
        // Any CloseScreensEvent closes this screen.
        finish();
    }
}
