/*
 * Lets the user restore a password by phone or by card number, chosen through two tabs over a
 * ViewFlipper. On the phone tab, the confirm button sends the number through LoginWithPhoneHelper
 * and, on success, opens LoginWithPhoneActivity; an OnSuccessLoginWithPhoneEvent then closes this
 * screen. On the card tab, the number is typed, scanned once the scan animation ends, or pasted
 * from the user profile. The restore button then passes it to the email step with request code
 * 177, and that step's RESULT_OK closes this screen. The activity stays registered with EventBus
 * from onCreate until onDestroy.
 */
package ua.selnezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.stanko.tools.ResHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.OnSuccessLoginWithPhoneEvent;
import ua.selnezo.event.PasteRestoredCardNumberEvent;
import ua.selnezo.interfaces.OnGetSmsCode;
import ua.selnezo.util.BarcodeScannerHelper;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.LoginWithPhoneHelper;
import ua.selnezo.views.np.NPScanCardView;
import ua.selnezo.views.np.NPTabStripFlipperView;
import ua.selnezo.views.np.NPToolBar;

public class RestorePasswordUsingCardActivity extends NovaPoshtaActivity implements View.OnClickListener{

    private EditText mEdtCardNumber;
    /**
     * Every scan click sets this to true just before the animation plays. onAnimationEnd opens the
     * scanner only while it is true, so the scanner starts after the animation rather than during
     * it.
     */
    private boolean mDoScanAfterAnimation;

    private NPScanCardView mScanCardView;
    private UserProfile mUserProfile;

    /**
     * Sends one screen-transition hit per tab. Position 0 is the phone tab and 1 is the
     * card-number tab, matching the tab order given to setTabStrip; other positions send nothing.
     */
    final NPTabStripFlipperView.OnPageChangedListener mOnPageChangedListener = new NPTabStripFlipperView.OnPageChangedListener() {
        @Override
        public void onPageChanged(int position) {
            switch (position) {
                case 0:
                    GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_restore_password_phone));
                    break;
                case 1:
                    GoogleAnalyticsHelper.screenTransitionTrack(ResHelper.getString(R.string.ga_screen_restore_password_card_number));
                    break;
            }
        }
    };
    /**
     * Guards the phone tab's confirm button, checking the phone field.
     */
    private final FieldsValidator mFieldsValidator = new FieldsValidator();
    /**
     * Guards the card tab's restore button, checking the card-number field.
     */
    private final FieldsValidator mRestoreCardFieldsValidator = new FieldsValidator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so the two event handlers below can fire; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        if (NovaPoshtaApp.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        mUserProfile = UserProfile.getInstance();

        setContentView(R.layout.activity_restore_password_using_card);
        initToolBar();

        initUI();
        // Must follow initUI, because restoring writes into mEdtCardNumber, which initUI looks up.
        restoreData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initToolBar() {
        NPToolBar toolBar = (NPToolBar) findViewById(R.id.toolbar);
        toolBar.initDefault(this, ResHelper.getString(R.string.forget_pass), true);
        toolBar.titleBar.setGravity(Gravity.CENTER);
    }


    private void initUI() {
        final View scanCardLayout = findViewById(R.id.scanCardLayout);
        scanCardLayout.setOnClickListener(this);
        mEdtCardNumber = (EditText) findViewById(R.id.edtFrontSideCardNumber);

        mScanCardView = (NPScanCardView) findViewById(R.id.scanCard);
        mScanCardView.setScanAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // While the animation runs, the layout loses its listener and the card view is
                // disabled, so a second tap cannot restart it. onAnimationEnd puts both back
                // before it may launch the scanner.
                scanCardLayout.setOnClickListener(null);
                mScanCardView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanCardLayout.setOnClickListener(RestorePasswordUsingCardActivity.this);
                mScanCardView.setEnabled(true);

                if (mDoScanAfterAnimation) {
                    BarcodeScannerHelper.initiateScanActivity(RestorePasswordUsingCardActivity.this);
                    NovaPoshtaApp.showToast(R.string.toast_tip_use_volume_for_flashlight);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mScanCardView.setOnClickListener(this);
        View btnRestore = findViewById(R.id.btnRestore);
        btnRestore.setOnClickListener(this);
        View btnRestoreWhishoutCard = findViewById(R.id.btnRestoreWhishoutCard);
        btnRestoreWhishoutCard.setOnClickListener(this);

        findViewById(R.id.btn_scan).setOnClickListener(this);

        final NPTabStripFlipperView nPTabStripFlipperView = (NPTabStripFlipperView) findViewById(R.id.npStripFlipperView);
        final ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        final EditText writeAuthPhone = (EditText) findViewById(R.id.write_auth_phone);
        final View writeAuthPhoneWrapper = findViewById(R.id.write_auth_phone_wrapper);
        final View confirmAuthWithPhone = findViewById(R.id.confirm_auth_with_phone);

        nPTabStripFlipperView.setTabStrip(viewFlipper,
                this,
                ResHelper.getString(R.string.phone_title_tab),
                ResHelper.getString(R.string.card_number_title_tab));
        nPTabStripFlipperView.setOnPageChangedListener(mOnPageChangedListener);
        // Reports the phone tab, position 0, once at startup.
        mOnPageChangedListener.onPageChanged(0);

        writeAuthPhone.setTag("phoneTag");
        // The confirm button carries the phone EditText as its tag, and onClick reads it back
        // through v.getTag().
        confirmAuthWithPhone.setTag(writeAuthPhone);

        setEditField(writeAuthPhoneWrapper, writeAuthPhone);

        // Each validator gets the button it guards, this activity as the click listener and the
        // field it checks, so both buttons end up in onClick.
        mRestoreCardFieldsValidator.setTargetButtonAndFieldsWithShake(btnRestore, this, mEdtCardNumber);
        mFieldsValidator.setTargetButtonAndFieldsWithShake(confirmAuthWithPhone, this, writeAuthPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 49374 puts the SCAN_RESULT extra into the card field.
        // Request code 177 is the email step started by onButtonRestoreClick, and its RESULT_OK
        // ends this screen too.
        if (requestCode == 49374 &&
                resultCode == Activity.RESULT_OK) {

            // Handle successful scan
            mEdtCardNumber.setText(data.getStringExtra("SCAN_RESULT"));
        } else if (requestCode == 177 && resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    /**
     * Accepts any non-empty text of at most 9 characters: "123456789" opens the email step, while
     * "" or "1234567890" only shows a toast. NovaPoshtaApp.isTablet() picks the tablet or phone
     * email activity, which receives the number under card_number_key.
     */
    void onButtonRestoreClick(){
        String strCardNumber = mEdtCardNumber.getText().toString();
        if (!TextUtils.isEmpty(strCardNumber) && strCardNumber.length() <= 9) {
            Intent intent;
            if (NovaPoshtaApp.isTablet()) {
                intent = new Intent(this, RestorePasswordUsingEmailTabletActivity.class);

            } else {
                intent = new Intent(this, RestorePasswordUsingEmailActivity.class);
            }
            intent.putExtra("card_number_key", strCardNumber);
            startActivityForResult(intent, 177);
        } else {
            Toast.makeText(RestorePasswordUsingCardActivity.this, R.string.toast_empty_or_ivalid_card_number, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refills the card field from the profile when this event is posted; it runs on the main
     * thread because it touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PasteRestoredCardNumberEvent event) {
        pasteCardNumber();
    }

    /**
     * Closes this screen once a phone login reports success through the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnSuccessLoginWithPhoneEvent event) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-empty text is saved, so restoreData leaves an empty field alone.
        if (mEdtCardNumber != null) {
            if (!TextUtils.isEmpty(mEdtCardNumber.getText())) {
                outState.putString("cardNumber", mEdtCardNumber.getText().toString());
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the restore that onCreate already did with the same bundle; writing the same
        // text again leaves the field as it was.
        restoreData(savedInstanceState);
    }

    private void restoreData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("cardNumber")) {
                mEdtCardNumber.setText(savedInstanceState.getString("cardNumber"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the card view, the layout around it or the scan button all arm the scanner
            // and play the same animation.
            case R.id.scanCard:
                mDoScanAfterAnimation = true;
                mScanCardView.playScanAnimation();
                break;
            case R.id.btnRestore:
                onButtonRestoreClick();
                break;
            // Opens the screen for recovering a forgotten card number, in its tablet or phone
            // form.
            case R.id.btnRestoreWhishoutCard:
                Intent intent;
                if (NovaPoshtaApp.isTablet()) {
                    intent = new Intent(RestorePasswordUsingCardActivity.this, RestoreCardNumberTabletActivity.class);
                } else {
                    intent = new Intent(RestorePasswordUsingCardActivity.this, RestoreCardNumberActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.confirm_auth_with_phone:
                EditText phoneNumber = (EditText) v.getTag();
                showProgressDialog();

                // Spaces are stripped before sending, so "050 123 45 67" goes out as "0501234567".
                // The progress dialog shown above is hidden on both outcomes.
                LoginWithPhoneHelper.loginWithPhone(String.valueOf(phoneNumber.getText()).replace(" ", ""), new OnGetSmsCode() {
                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                        startActivity(new Intent(RestorePasswordUsingCardActivity.this, LoginWithPhoneActivity.class));
                    }

                    @Override
                    public void onFailure(APIError error) {
                        hideProgressDialog();
                        showNPServerErrorDialog(error);
                    }
                });

                break;
            case R.id.scanCardLayout:
            case R.id.btn_scan:
                mDoScanAfterAnimation = true;
                mScanCardView.playScanAnimation();
                break;
        }
    }

    /**
     * Overwrites the card field with the profile's loyalty card number whenever the profile has
     * one, and does nothing otherwise.
     */
    private void pasteCardNumber() {
        if (mEdtCardNumber != null) {
            if (!mUserProfile.isLoyaltyCardEmpty()) {
                mEdtCardNumber.setText(mUserProfile.loyaltyCardNumber);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onActivityResult and after state restore, so a non-empty profile
        // card number replaces scanned or restored text here.
        pasteCardNumber();
    }


}
