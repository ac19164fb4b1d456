/*
 * Shows the signed-in user's profile and notification settings, and writes each change straight
 * into the shared UserProfile singleton. onCreateView wires everything in a fixed order: toolbar,
 * view lookup, animations, click listeners, then filling the views from the profile. The sound
 * picker and the address screen are started with request codes 1024 and 101, and their results
 * come back as an OnActivityResultEvent on the main thread. The track-delivery mode list opens and
 * closes with two hand-written height animations that share a measured height. Logout goes through
 * a confirmation dialog, then clears the stored user data and closes the cabinet screens.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stanko.tools.ResHelper;
import com.stanko.tools.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.ChangeLangActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.AuthorizationEvent;
import ua.selnezo.event.FinishCabinetActivityEvent;
import ua.selnezo.event.OnActivityResultEvent;
import ua.selnezo.gcm.CMHelper;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.UserDocumentsHelper;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;

/**
 * Registers itself with the parent activity as the back-press handler in onCreateView, and clears
 * that registration in onBackPressed.
 */
public class CabinetEditFragment extends NovaPoshtaFragment implements View.OnClickListener, OnBackPressedListener {

    /**
     * Shared profile singleton: switch toggles, sound and mode picks are written here at once,
     * with no separate save step.
     */
    private final UserProfile mUserProfile = UserProfile.getInstance();

    private TextView mFirstName;
    private TextView mSecondName;
    private TextView mMiddleName;
    private TextView mBirthday;
    private TextView mPhone;
    private TextView mEmail;
    private TextView mAddress;
    private TextView mSoundText;

    private View mPhoneLayout;
    private View addressLayout;
    private View langLayout;
    private View chooseRingLayout;
    private View logoutLayout;
    private View trackDeliveryModeLayout;
    private View trackDeliveryTitle;
    private TextView trackDeliveryText;
    private View trackDeliveryDefault;
    private View trackDeliverySimple;
    private View trackDeliveryExtended;

    private NPSwitch mPushInform;
    private NPSwitch mVibroSwitch;

    private InputAddressHolder mInputAddressHolder;
    private Context mAppContext;
    /**
     * Kept from onCreateView; none of the methods here read it.
     */
    private Bundle mSavedIS;
    private MaterialDialog mLogOutDialog;

    private View trackDeliveryModesWrapper;
    /**
     * Natural height of the modes wrapper, measured before each animation; both
     * applyTransformation methods scale it.
     */
    private int trackDeliveryModesHeight;
    private View trackDeliveryModeDivider;
    /**
     * Mode held by the profile just before the user tapped a new one: null for default, false for
     * simple, true for extended. The collapse listener compares it with the current mode to decide
     * whether the label must change.
     */
    private Boolean lastSelectedDeliveryMode;
    private Animation expandAnimation;
    private Animation collapseAnimation;
    /**
     * Length of each expand or collapse animation, in milliseconds.
     */
    private final int DURATION = 300;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps below must keep this order: initUI fills the view fields, and initAnimation,
        // setListeners and setInfo all read them.
        View view = inflater.inflate(R.layout.cabinet_edit_fragment, container, false);
        setTabletPaddings(view.findViewById(R.id.content_layout));
        // From here on, back presses reach this fragment's onBackPressed until it clears the
        // listener again.
        getParentActivity().setOnBackPressedListener(this);
        mSavedIS = savedInstanceState;
        mAppContext = getParentActivity().getApplicationContext();
        initToolBar(view);
        initUI(view);
        initAnimation();
        setListeners();
        setInfo();
        return view;
    }

    private void initToolBar(View rooView) {
        NPToolBar toolBar = (NPToolBar) rooView.findViewById(R.id.toolbar);
        // The final true passes a back option to the toolbar's title helper; the right-hand logout
        // icon opens the same dialog as the logout row.
        toolBar.setTitleAndBack(getParentActivity(), ResHelper.getString(R.string.edit_cabinet_title), true);
        toolBar.setRightButtonIcon(R.drawable.btn_logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    private void initUI(View rooView) {
        mFirstName = (TextView) rooView.findViewById(R.id.first_name);
        mSecondName = (TextView) rooView.findViewById(R.id.second_name);
        mMiddleName = (TextView) rooView.findViewById(R.id.middle_name);
        mBirthday = (TextView) rooView.findViewById(R.id.date_of_birth);
        mPhone = (TextView) rooView.findViewById(R.id.phone_val);
        mEmail = (TextView) rooView.findViewById(R.id.email);
        mAddress = (TextView) rooView.findViewById(R.id.adress_val);
        mSoundText = (TextView) rooView.findViewById(R.id.ring_text);
        mPhoneLayout = rooView.findViewById(R.id.phone_layout);
        addressLayout = rooView.findViewById(R.id.address);
        langLayout = rooView.findViewById(R.id.language_btn);
        chooseRingLayout = rooView.findViewById(R.id.choose_ring);
        logoutLayout = rooView.findViewById(R.id.logout_btn);
        mPushInform = (NPSwitch) rooView.findViewById(R.id.info_toggle);
        mVibroSwitch = (NPSwitch) rooView.findViewById(R.id.vibro_toggle);
        trackDeliveryModeLayout = rooView.findViewById(R.id.track_delivery_mode_layout);
        trackDeliveryModesWrapper = rooView.findViewById(R.id.track_delivery_modes_wrapper);
        trackDeliveryTitle = rooView.findViewById(R.id.track_delivery_mode_title);
        trackDeliveryText = (TextView) rooView.findViewById(R.id.track_delivery);
        trackDeliveryDefault = rooView.findViewById(R.id.track_delivery_mode_default);
        trackDeliverySimple = rooView.findViewById(R.id.track_delivery_mode_simple);
        trackDeliveryExtended = rooView.findViewById(R.id.track_delivery_mode_extended);
        trackDeliveryModeDivider = rooView.findViewById(R.id.track_delivery_mode_divider);
    }

    private void setListeners() {
        addressLayout.setOnClickListener(this);
        langLayout.setOnClickListener(this);
        chooseRingLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        trackDeliveryTitle.setOnClickListener(this);
        trackDeliveryText.setOnClickListener(this);
        trackDeliveryDefault.setOnClickListener(this);
        trackDeliverySimple.setOnClickListener(this);
        // Every clickable row routes to this fragment's onClick, which picks the action by view
        // id.
        trackDeliveryExtended.setOnClickListener(this);
        // switch listeners are attached with a delay so the initial setChecked calls in setInfo don't write back to the profile
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPushInform.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mUserProfile.setPushInformEnabled(isChecked);
                    }
                });
            }
        }, 77L);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVibroSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mUserProfile.setVibroEnable(isChecked);
                    }
                });
            }
        }, 77L);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnActivityResultEvent event) {
        final int requestCode = event.requestCode;
        final int resultCode = event.resultCode;
        final Intent data = event.intent;

        // Skips the result if the fragment is no longer alive; only RESULT_OK is handled, so a
        // cancelled picker leaves the settings unchanged.
        if (isAlive()) {
            if (event.resultCode == Activity.RESULT_OK) {
                switch (event.requestCode) {
                    // 1024 is the audio picker from onClick; the chosen URI is saved to the
                    // profile as a string before the label is refreshed.
                    case 1024:
                        Uri sound = event.intent.getData();
                        if (sound != null) {
                            mUserProfile.setNotificationSound(sound.toString());
                            setNotificationSound(sound.toString());
                        }
                        break;
                    // 101 is the address screen from onClick; a null holder in the result keeps
                    // the previous address and label.
                    case 101:
                        InputAddressHolder inputAddressHolder = (InputAddressHolder) data.getSerializableExtra(InputAddressFragment.ADDRESS_RESULT);
                        if (inputAddressHolder != null) {
                            mInputAddressHolder = inputAddressHolder;
                            mAddress.setText(mInputAddressHolder.getFormattedAddress());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Changes the label only when a title was found, so an unresolvable URI leaves the text it had
     * before.
     */
    private void setNotificationSound(String sound) {
        String soundText = parseFileName(sound);
        if (!TextUtils.isEmpty(soundText)) {
            mSoundText.setText(soundText);
        }
    }

    private String parseFileName(String sound) {
        // Looks the URI up through RingtoneManager and returns the ringtone's display title, or
        // null when no Ringtone could be made for it.
        Ringtone soundFile = RingtoneManager.getRingtone(getContext(), Uri.parse(sound));
        return soundFile != null ? soundFile.getTitle(getContext()) : null;
    }

    private void setInfo() {
        // Splits the full name on any run of whitespace and fills the three fields in order: "Ivan
        // Petro Ivanovych" gives three parts, and a single word fills only the first field.
        String[] fio = mUserProfile.fullName.split("\\s+");
        String fio0 = "";
        String fio1 = "";
        String fio2 = "";
        switch (fio.length) {
            case 1:
                fio0 = fio[0];
                break;
            case 2:
                fio0 = fio[0];
                fio1 = fio[1];
                break;
            case 3:
                fio0 = fio[0];
                fio1 = fio[1];
                fio2 = fio[2];
                break;
        }
        mFirstName.setText(fio0);
        mSecondName.setText(fio1);
        mMiddleName.setText(fio2);
        // With no phone number the whole phone row is hidden, not shown empty.
        if (TextUtils.isEmpty(mUserProfile.getReducedPhone())) {
            mPhoneLayout.setVisibility(View.GONE);
        } else {
            mPhone.setText(ResHelper.getString(R.string.phone_number_with_prefix, mUserProfile.getReducedPhone()));
        }
        mEmail.setText(mUserProfile.email);
        // The address is read back only when a holder is stored under the class's simple name;
        // otherwise mInputAddressHolder stays null and the label keeps its layout text.
        if (SharedPrefsHelper.getObject(InputAddressHolder.class.getSimpleName(), null) != null) {
            mInputAddressHolder = (InputAddressHolder) SharedPrefsHelper.getObject(InputAddressHolder.class.getSimpleName(), mInputAddressHolder);
            mAddress.setText(mInputAddressHolder.getFormattedAddress());
        }
        // These setChecked calls run before the delayed listeners are attached, so they only
        // reflect the stored values.
        mVibroSwitch.setChecked(mUserProfile.isPushVibroEnabled);
        mPushInform.setChecked(mUserProfile.isPushInformEnabled);
        setNotificationSound(mUserProfile.notificationSound);
        // A null mode shows the default label; see setSelectedMode.
        setSelectedMode(mUserProfile.trackDeliveryMode);
    }

    @Override
    public void onClick(View clickedView) {
        // Ignores clicks that arrive after the fragment is no longer alive.
        if (isAlive()) {
            switch (clickedView.getId()) {
                case R.id.choose_ring:
                    Intent pickAudioIntent = new Intent();
                    // Any app that answers ACTION_GET_CONTENT for audio can supply the sound; its
                    // URI comes back under request code 1024.
                    pickAudioIntent.setType("audio/*");
                    pickAudioIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(pickAudioIntent, 1024);
                    break;
                case R.id.address:
                    Intent intent;
                    // Tablets host the address input inside a pop-up activity, phones use a
                    // full-screen activity; both return under request code 101.
                    if (NovaPoshtaApp.isTablet()) {
                        intent = new Intent(getParentActivity(), PopUpActivity.class);
                        intent.putExtra("pop_up_fragment", PopUpActivity.PopUpFragment.INPUT_ADDRESS_FRAGMENT);
                    } else {
                        intent = new Intent(getParentActivity(), InputAddressActivity.class);
                    }
                    // Sends the current holder, which is null when no address has been loaded or
                    // picked yet.
                    intent.putExtra(InputAddressFragment.ADDRESS_RESULT, mInputAddressHolder);
                    startActivityForResult(intent, 101);
                    break;
                case R.id.language_btn:
                    if (isAlive()) {
                        getParentActivity().navigateToNextScreen(ChangeLangActivity.class, new ChangeLangFragment());
                    }
                    break;
                case R.id.logout_btn:
                    showLogoutDialog();
                    break;
                case R.id.track_delivery_mode_title:
                case R.id.track_delivery:
                    // Either tap target toggles the list: it expands when the wrapper is GONE and
                    // collapses otherwise.
                    expandCollapseTrackDeliveryMode(trackDeliveryModesWrapper.getVisibility() == View.GONE);
                    break;
                case R.id.track_delivery_mode_default:
                    // Each mode choice records the previous mode first, then writes the new one to
                    // the profile and collapses the list; the label is updated in the collapse
                    // animation's end callback.
                    lastSelectedDeliveryMode = mUserProfile.trackDeliveryMode;
                    mUserProfile.setTrackDeliveryDefaultMode();
                    expandCollapseTrackDeliveryMode(false);
                    break;
                case R.id.track_delivery_mode_simple:
                    lastSelectedDeliveryMode = mUserProfile.trackDeliveryMode;
                    mUserProfile.setTrackDeliveryMode(false);
                    expandCollapseTrackDeliveryMode(false);
                    break;
                case R.id.track_delivery_mode_extended:
                    lastSelectedDeliveryMode = mUserProfile.trackDeliveryMode;
                    mUserProfile.setTrackDeliveryMode(true);
                    expandCollapseTrackDeliveryMode(false);
                    break;
            }
        }
    }

    /**
     * Does nothing at all while a user-documents update is in progress, so a confirmed logout can
     * be silently skipped.
     */
    void doLogout() {
        if (!UserDocumentsHelper.isUpdateInProcess()) {
            NovaPoshtaActivity parentActivity = getParentActivity();
            UserProfile userProfile = UserProfile.getInstance();
            // The phone must be read before clearUserData, because unsubscribing from push
            // messages further down needs it after the profile is cleared.
            String userPhone = userProfile.getOnlyDigitsPhoneNumberInInternationalFormat();
            userProfile.clearUserData();
            DBHelper.clearAuthorizedUserData();
            PostponeHelper.clearAuthorizedUserTasks();
            CMHelper.unsubscribe(userPhone);
            CMHelper.invalidateFCMToken();
            // Tells subscribers the user is no longer authorized once local data, queued tasks and
            // push state are gone.
            EventBus.getDefault().post(new AuthorizationEvent(false));
            NovaPoshtaApp.resetTrackDeliveryFlags();
            ua.selnezo.util.SharedPrefsHelper.clearUserCachedData();
            // Only phones finish the parent activity here; on tablets the activity stays and
            // closing is left to receivers of FinishCabinetActivityEvent.
            if (!NovaPoshtaApp.isTablet()) {
                parentActivity.finish();
            }
            EventBus.getDefault().post(new FinishCabinetActivityEvent());
            GoogleAnalyticsHelper.onLogout();
        }
    }

    /**
     * Builds the dialog once and reuses it; the isShowing check keeps the toolbar icon and the
     * logout row from opening it twice.
     */
    void showLogoutDialog() {
        if (isAlive()) {
            if (mLogOutDialog == null) {
                mLogOutDialog = new MaterialDialog.Builder(getParentActivity())
                        .title(R.string.logout_title)
                        .content(R.string.logout_info)
                        .positiveText(R.string.dialog_yes_button)
                        .negativeText(R.string.dialog_cancel_button)
                        .titleColorRes(R.color.beta_gray_text)
                        .positiveColorRes(R.color.blue)
                        .negativeColorRes(R.color.blue)
                        .contentColorRes(R.color.font_gray)
                        .backgroundColorRes(R.color.white)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                // Only the positive button starts logout; no negative callback is
                                // set.
                                doLogout();
                            }
                        })
                        .build();
            }
            if (!mLogOutDialog.isShowing() && isAlive()) {
                mLogOutDialog.show();
            }
        }
    }

    /**
     * Maps the three-state mode to a label: null gives default, true gives extended, false gives
     * simple.
     */
    private void setSelectedMode(Boolean mode) {
        if (mode == null) {
            trackDeliveryText.setText(ResHelper.getString(R.string.track_delivery_mode_default));
        } else if (mode) {
            trackDeliveryText.setText(ResHelper.getString(R.string.track_delivery_mode_extended));
        } else {
            trackDeliveryText.setText(ResHelper.getString(R.string.track_delivery_mode_simple));
        }
    }

    private void expandCollapseTrackDeliveryMode(boolean expandCollapse) {
        // A measure spec of 0 means UNSPECIFIED with size 0, so the wrapper reports its full
        // natural height even while it is GONE or animating.
        trackDeliveryModesWrapper.measure(0, 0);
        trackDeliveryModesHeight = trackDeliveryModesWrapper.getMeasuredHeight();
        // Made visible before either animation so it is drawn while its height changes; the
        // collapse listener sets GONE again when it ends.
        trackDeliveryModesWrapper.setVisibility(View.VISIBLE);
        trackDeliveryModesWrapper.startAnimation(expandCollapse ? expandAnimation : collapseAnimation);
    }

    /**
     * Both animations set their duration and listener in initialize, which runs when an animation
     * starts. While one runs, the mode layout is disabled.
     */
    private void initAnimation() {
        expandAnimation = new Animation() {
            @Override
            public void initialize(int width, int height, int parentWidth, int parentHeight) {
                super.initialize(width, height, parentWidth, parentHeight);
                setDuration(DURATION);
                setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        trackDeliveryModeLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        trackDeliveryModeLayout.setEnabled(true);
                        // Refreshes the label and resets the app's track-delivery flags when the
                        // tapped mode differs from the one recorded before the tap.
                        if (lastSelectedDeliveryMode != mUserProfile.trackDeliveryMode) {
                            NovaPoshtaApp.resetTrackDeliveryFlags();
                            setSelectedMode(mUserProfile.trackDeliveryMode);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows the wrapper from 0 to its measured height and fades the divider out: with
                // a height of 240 px, time 0.5 gives 120 px and alpha 0.5.
                trackDeliveryModesWrapper.getLayoutParams().height = (int) (trackDeliveryModesHeight * interpolatedTime);
                trackDeliveryModeDivider.setAlpha(1 - interpolatedTime);
                trackDeliveryModesWrapper.requestLayout();
            }
        };
        collapseAnimation = new Animation() {
            @Override
            public void initialize(int width, int height, int parentWidth, int parentHeight) {
                super.initialize(width, height, parentWidth, parentHeight);
                setDuration(DURATION);
                setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        trackDeliveryModeLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        trackDeliveryModeLayout.setEnabled(true);
                        // Hidden only after the height reaches 0, so the next toggle sees GONE and
                        // expands.
                        trackDeliveryModesWrapper.setVisibility(View.GONE);
                        if (lastSelectedDeliveryMode != mUserProfile.trackDeliveryMode) {
                            NovaPoshtaApp.resetTrackDeliveryFlags();
                            setSelectedMode(mUserProfile.trackDeliveryMode);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Shrinks the wrapper and fades the divider back in: with a height of 240 px, time
                // 0.25 gives 180 px and alpha 0.25.
                trackDeliveryModesWrapper.getLayoutParams().height = (int) (trackDeliveryModesHeight * (1 - interpolatedTime));
                trackDeliveryModeDivider.setAlpha(interpolatedTime);
                trackDeliveryModesWrapper.requestLayout();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The listener is cleared before navigating back so the parent stops sending back presses
        // to this fragment.
        getParentActivity().setOnBackPressedListener(null);
        getParentActivity().navigateToPreviousScreen();
    }
}
