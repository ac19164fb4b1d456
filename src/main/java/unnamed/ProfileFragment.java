/*
 * Builds and runs the profile settings screen. It fills rows and switches from the UserProfile
 * singleton, AppPreferences and PreferenceStore, and routes every row tap through onClick by view
 * id. That leads to other screens, to info dialogs, to the logout flow or to the profile-deletion
 * flow. Results from the address and sound pickers come back as EventBus events that
 * onEventMainThread matches by request code; a LoyaltyUpdatedEvent refreshes every view. The
 * delivery-mode panel opens and closes with hand-written height animations, and the mode label is
 * refreshed when an animation ends. Switch listeners are attached after a short delay, so the
 * first setChecked pass in updateProfileViews does not write back preferences.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;


import ua.selnezo.R;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.activity.ChangeLangActivity;
import ua.selnezo.activity.PopUpActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.UpdateFioActivity;
import ua.selnezo.feature.cabinet.UpdatePhoneActivity;
import ua.selnezo.view.np.NPSwitch;
import ua.selnezo.view.np.NPToolBar;

public class ProfileFragment extends BaseFragment implements View.OnClickListener, BackPressHandler, BirthDayPicker.OnBirthDaySetListener {

	/**
	 * Duration in milliseconds shared by both delivery panel animations.
	 */
	private final int animationDuration = 300;

	private TextView fullNameView;
	private TextView phoneView;
	private TextView emailView;
	private TextView birthDayView;
	private TextView addressView;
	private TextView notificationSoundView;

	private View fullNameRow;
	private View phoneRow;
	private View rateRow;
	private View addressRow;
	private View headerView;
	private View languageRow;
	private View notificationSoundRow;
	private View logoutRow;
	private View apiKeyRow;
	private View apiKeyDivider;
	private NPSwitch pushInformSwitch;
	private NPSwitch vibroSwitch;
	private NPSwitch pushEnabledSwitch;
	private NPSwitch soundSwitch;
	private NPSwitch pushTypeSwitch;
	private View policyRow;
	private View contactRow;
	private View faqRow;
	private View deleteProfileRow;

	private View deliveryModeRow;
	private View deliveryOptionsPanel;
	private View deliveryModeToggle;
	private TextView trackDeliveryModeView;
	private View deliveryDefaultOption;
	private View deliveryOffOption;
	private View deliveryOnOption;
	private View deliveryModeDivider;

	/**
	 * Natural height of the delivery options panel. toggleDeliveryOptions sets it before each
	 * animation, and both animations read it on every frame.
	 */
	private int measuredHeight;

	private Animation showAnimation;
	private Animation hideAnimation;

	/**
	 * fullName split on whitespace. onClick treats index 0 as the last name, 1 as the first name
	 * and 2 as the middle name.
	 */
	private String[] nameParts;
	private MaterialDialog logoutDialog;

	/**
	 * Loaded from PreferenceStore or from the address picker's result, and passed to the address
	 * screen so it opens pre-filled.
	 */
	private InputAddressHolder addressHolder;

	private final UserProfile userProfile = UserProfile.getInstance();

	/**
	 * Delivery mode saved just before an option changes it; the animation end listeners compare
	 * against it to decide whether anything changed.
	 */
	private Boolean previousTrackDeliveryMode;

	/**
	 * Order matters here. Views are bound before anything touches them. setupClickListeners only
	 * posts the switch listener setup, so the setChecked calls in updateProfileViews run first
	 * without firing those listeners.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.profile_fragment, container, false);
		applyTabletPadding(view.findViewById(R.id.np_toolbar_with_scroll));

		attachDataListener(this);
		setupToolbar(view);
		bindViews(view);
		createAnimations();
		setupClickListeners();
		updateProfileViews();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setupToolbar(final View view) {
		final NPToolBar toolbar = view.findViewById(R.id.profile_toolbar);
		toolbar.setTitleAndBack(getParentActivity(), ResourceStrings.getString(R.string.profile), true);
		toolbar.setRightButtonWithDescription(R.drawable.ic_exit, R.string.logout_description,
				this::onLogoutButtonClick);
	}

	private void bindViews(View view) {
		fullNameView = view.findViewById(R.id.full_name_text_view);
		phoneView = view.findViewById(R.id.phone_text_view);
		emailView = view.findViewById(R.id.email_text_view);
		birthDayView = view.findViewById(R.id.birth_day_text_view);
		addressView = view.findViewById(R.id.address_text_view);
		notificationSoundView = view.findViewById(R.id.notification_sound_text_view);

		fullNameRow = view.findViewById(R.id.full_name_row);
		phoneRow = view.findViewById(R.id.phone_row);
		rateRow = view.findViewById(R.id.rate_row);
		headerView = view.findViewById(R.id.header_view);
		addressRow = view.findViewById(R.id.address_row);
		languageRow = view.findViewById(R.id.language_row);
		deleteProfileRow = view.findViewById(R.id.delete_profile_row);
		// The row gets hidden by configuration but still receives a click listener in
		// setupClickListeners.
		languageRow.setVisibility(AppConfigHolder.isLanguageHidden() ? View.GONE : View.VISIBLE);

		notificationSoundRow = view.findViewById(R.id.notification_row);
		logoutRow = view.findViewById(R.id.logout_row);

		apiKeyRow = view.findViewById(R.id.api_key_row);
		apiKeyDivider = view.findViewById(R.id.api_key_divider);

		pushInformSwitch = view.findViewById(R.id.push_inform);
		vibroSwitch = view.findViewById(R.id.push_vibro);

		deliveryModeRow = view.findViewById(R.id.delivery_mode_row);
		deliveryOptionsPanel = view.findViewById(R.id.delivery_options_panel);
		deliveryModeToggle = view.findViewById(R.id.delivery_mode_toggle);
		trackDeliveryModeView = view.findViewById(R.id.track_delivery_mode_text_view);
		deliveryDefaultOption = view.findViewById(R.id.delivery_option_default);
		deliveryOffOption = view.findViewById(R.id.delivery_option_off);
		deliveryOnOption = view.findViewById(R.id.delivery_option_on);
		deliveryModeDivider = view.findViewById(R.id.delivery_mode_divider);
		pushEnabledSwitch = view.findViewById(R.id.push_enabled_switch);
		soundSwitch = view.findViewById(R.id.push_sound_switch);
		pushTypeSwitch = view.findViewById(R.id.push_type_switch);

		faqRow = view.findViewById(R.id.faq_row);
		contactRow = view.findViewById(R.id.contact_row);
		policyRow = view.findViewById(R.id.policy_row);

		View violatorBanner = view.findViewById(R.id.violator_banner);
		violatorBanner.setVisibility(DeviceUtils.isTablet() ? View.GONE : View.VISIBLE);

		TextView supportText = view.findViewById(R.id.support_text_view);
		if (TextUtils.isEmpty(AppConfigHolder.getSupportText())) {
			supportText.setVisibility(View.GONE);
		} else {
			supportText.setVisibility(View.VISIBLE);

			// Builds an HTML link from the support config. For example, text "Call", phone "123"
			// and display "1 23" become "Call <a  href="tel:123">1 23</a>", which
			// LinkMovementMethod then makes tappable.
			String text = AppConfigHolder.getSupportText() +
					" <a  href=\"tel:" +
					AppConfigHolder.getSupportPhone() +
					"\">" +
					AppConfigHolder.getSupportPhoneDisplay() +
					"</a>";

			supportText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
			supportText.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	private void setupClickListeners() {
		addressRow.setOnClickListener(this);
		languageRow.setOnClickListener(this);
		notificationSoundRow.setOnClickListener(this);
		logoutRow.setOnClickListener(this);
		deliveryModeToggle.setOnClickListener(this);
		trackDeliveryModeView.setOnClickListener(this);
		deliveryDefaultOption.setOnClickListener(this);
		deliveryOffOption.setOnClickListener(this);
		deliveryOnOption.setOnClickListener(this);
		faqRow.setOnClickListener(this);
		contactRow.setOnClickListener(this);
		policyRow.setOnClickListener(this);
		fullNameRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		rateRow.setOnClickListener(this);
		headerView.setOnClickListener(this);
		deleteProfileRow.setOnClickListener(this);

		// The API key row and its divider are shown only for a set-up profile that has a non-empty
		// API key.
		if (userProfile.isProfileSet() && !TextUtils.isEmpty(UserProfile.getInstance().getApiKey())) {
			apiKeyRow.setVisibility(View.VISIBLE);
			apiKeyDivider.setVisibility(View.VISIBLE);
		} else {
			apiKeyRow.setVisibility(View.GONE);
			apiKeyDivider.setVisibility(View.GONE);
		}

		// Deletion is offered only when the profile is set, it has no auth token, and the
		// show_delete_profile feature is enabled.
		if (userProfile.isProfileSet() && TextUtils.isEmpty(userProfile.getAuthToken()) && AppConfigHolder.isFeatureEnabled("show_delete_profile")) {
			deleteProfileRow.setVisibility(View.VISIBLE);
		} else {
			deleteProfileRow.setVisibility(View.GONE);
		}

		// switch listeners are attached with a delay so the initial setChecked calls don't trigger them
		new Handler().postDelayed(this::setupPushInformSwitch, 77);
		// Each Handler binds to the current thread's looper, so all five listener setups run on it
		// after the same 77 ms.
		new Handler().postDelayed(this::setupVibroSwitch, 77);
		new Handler().postDelayed(this::setupSoundSwitch, 77);
		new Handler().postDelayed(this::setupPushEnabledSwitch, 77);
		new Handler().postDelayed(this::setupPushTypeSwitch, 77);
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive after the fragment is detached are ignored, because the branches below
		// need the parent activity.
		if (!isAttached()) {
			return;
		}

		int viewId = v.getId();

		if (viewId == R.id.full_name_row) {
			Bundle bundle = new Bundle();
			// Example: "Last First Middle" gives three parts and fills all three keys. An empty
			// fullName splits to one empty part, so the last name is sent as "". Four or more
			// parts match no case, and only update_key is sent.
			switch (nameParts.length) {
				case 1:
					bundle.putString("BUNDLE_LAST_NAME_KEY", nameParts[0]);
					break;
				case 2:
					bundle.putString("BUNDLE_FIRST_NAME_KEY", nameParts[1]);
					bundle.putString("BUNDLE_LAST_NAME_KEY", nameParts[0]);
					break;
				case 3:
					bundle.putString("BUNDLE_FIRST_NAME_KEY", nameParts[1]);
					bundle.putString("BUNDLE_LAST_NAME_KEY", nameParts[0]);
					bundle.putString("BUNDLE_MIDDLE_NAME_KEY", nameParts[2]);
					break;
			}
			bundle.putBoolean("update_key", true);
			navigateToNextScreenWithExtras(UpdateFioActivity.class, new InputNameFragment(), bundle);

		} else if (viewId == R.id.phone_row) {
			navigateToNextScreen(UpdatePhoneActivity.class, new PhoneInputFragment());

		} else if (viewId == R.id.header_view) {
			// the header has no action of its own

		} else if (viewId == R.id.language_row) {
			if (DocumentUpdater.isUpdateRunning()) {
				ToastHelper.show(R.string.operation_not_supported);
			} else {
				navigateToNextScreen(ChangeLangActivity.class, new ChangeLangFragment());
			}

		} else if (viewId == R.id.delivery_option_default) {
			// Each delivery option records the old mode before changing it, then collapses the
			// panel; the hide animation's end listener refreshes the label if the mode differs.
			previousTrackDeliveryMode = userProfile.trackDeliveryMode;
			userProfile.setTrackDeliveryDefaultMode();
			toggleDeliveryOptions(false);

		} else if (viewId == R.id.delivery_option_off) {
			previousTrackDeliveryMode = userProfile.trackDeliveryMode;
			userProfile.setTrackDeliveryMode(Boolean.FALSE);
			toggleDeliveryOptions(false);

		} else if (viewId == R.id.delivery_option_on) {
			previousTrackDeliveryMode = userProfile.trackDeliveryMode;
			userProfile.setTrackDeliveryMode(Boolean.TRUE);
			toggleDeliveryOptions(false);

		} else if (viewId == R.id.address_row) {
			Intent intent;
			if (DeviceUtils.isTablet()) {
				intent = new Intent(getParentActivity(), PopUpActivity.class);
				intent.putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_ADDRESS_FRAGMENT);
			} else {
				intent = new Intent(getParentActivity(), InputAddressActivity.class);
			}

			intent.putExtra(AddressInputFragment.ADDRESS_HOLDER_KEY, addressHolder);
			// Request code 101 is matched in onEventMainThread to read the returned address
			// holder.
			startActivityForResult(intent, 101);

		} else if (viewId == R.id.notification_row) {
			Intent intent = new Intent();
			intent.setType("audio/*");
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			// On API 24 and up, read permission is requested so that onEventMainThread can persist
			// access to the chosen sound; the result comes back under request code 1024.
			if (VersionUtils.isSdkAtLeast(Build.VERSION_CODES.N))
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivityForResult(intent, 1024);

		} else if (viewId == R.id.delivery_mode_toggle || viewId == R.id.track_delivery_mode_text_view) {
			// A GONE panel means it is closed, so the tap expands it; otherwise it collapses.
			toggleDeliveryOptions(deliveryOptionsPanel.getVisibility() == View.GONE);

		} else if (viewId == R.id.contact_row) {
			showInfoDialog(
					ResourceStrings.getString(R.string.contact_with_dev),
					ResourceStrings.getString(R.string.contact_with_dev_details)
			);
		} else if (viewId == R.id.faq_row) {
			showInfoDialog(
					ResourceStrings.getString(R.string.how_it_works),
					ResourceStrings.getString(R.string.how_it_works_info)
			);
		} else if (viewId == R.id.policy_row) {
			showInfoDialog(
					ResourceStrings.getString(R.string.privacy_policy_title),
					ResourceStrings.getString(R.string.privacy_policy_text)
			);
		} else if (viewId == R.id.logout_row) {
			logout();
		} else if (viewId == R.id.rate_row) {
			BirthDayPicker.show(getParentActivity(), this);

		} else if (viewId == R.id.delete_profile_row) {
			showDeleteProfileDialog();
		}
	}

	private void showDeleteProfileDialog() {
		// Each dialog text comes from the delete_profile_dialog config group, with a string
		// resource as fallback; the body text falls back to empty.
		getParentActivity().showFourFieldDialog(
				AppConfigHolder.getConfigString("delete_profile_dialog", "delete_dialog_header", getString(R.string.delete_profile_alert_title)),
				AppConfigHolder.getConfigString("delete_profile_dialog", "delete_dialog_text", ""),
				AppConfigHolder.getConfigString("delete_profile_dialog", "delete_dialog_submit", getString(R.string.delete)),
				AppConfigHolder.getConfigString("delete_profile_dialog", "delete_dialog_cancel", getString(R.string.cancel)),
				this::confirmDeleteProfile, (dialog, which) -> dismissDialog(dialog, which));
	}

	private void deactivateCard() {
		getParentActivity().showProgress();
		// On success the user is logged out with the DeletedProfile action and the screen closes;
		// on failure only the progress indicator is removed.
		APIHelper.deactivationCard(new APICallback() {

			@Override
			public void onSuccess(APIResponse result) {
				LoyaltyUtils.logout(getParentActivity(), NotificationAction.DeletedProfile);
				getParentActivity().hideProgressOnUi();
				getParentActivity().onBackPressed();
			}

			@Override
			public void onFailure(APIError error) {
				getParentActivity().hideProgressOnUi();
			}
		});
	}

	private static void dismissDialog(MaterialDialog materialDialog, DialogAction which) {
		materialDialog.dismiss();
	}

	private void toggleDeliveryOptions(boolean show) {
		// Measuring with UNSPECIFIED gives the panel's full content height even while it is GONE.
		// It is then made VISIBLE so the animation can draw; the hide animation sets it back to
		// GONE at its end.
		deliveryOptionsPanel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		measuredHeight = deliveryOptionsPanel.getMeasuredHeight();
		deliveryOptionsPanel.setVisibility(View.VISIBLE);
		deliveryOptionsPanel.startAnimation(show ? showAnimation : hideAnimation);
	}

	private void createAnimations() {
		showAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Example: with measuredHeight 200 and interpolatedTime 0.25, the panel is 50 px
				// tall and the divider alpha is 0.75, so the divider fades out as the panel opens.
				deliveryOptionsPanel.getLayoutParams().height = (int) (measuredHeight * interpolatedTime);
				deliveryModeDivider.setAlpha(1.0F - interpolatedTime);
				deliveryOptionsPanel.requestLayout();
			}

			@Override
			public void initialize(int width, int height, int parentWidth, int parentHeight) {
				super.initialize(width, height, parentWidth, parentHeight);
				// The duration and the listener are set in initialize, which runs when the
				// animation starts on the panel.
				setDuration(animationDuration);
				setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						deliveryModeRow.setEnabled(true);

						// The mode is compared by reference with the value saved before the option
						// tap. On a change the saved value is updated first, so a later animation
						// end does not reset the flags again.
						if (previousTrackDeliveryMode != userProfile.trackDeliveryMode) {
							previousTrackDeliveryMode = userProfile.trackDeliveryMode;
							NovaPoshtaApp.resetTrackDeliveryFlags();
							updateTrackDeliveryModeText(userProfile.trackDeliveryMode);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
						// The row is disabled while the panel moves.
						deliveryModeRow.setEnabled(false);
					}
				});
			}
		};

		hideAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Mirror of the show animation: with height 200 at time 0.25, the panel is 150 px
				// tall and the divider alpha is 0.25.
				deliveryOptionsPanel.getLayoutParams().height = (int) (measuredHeight * (1.0F - interpolatedTime));
				deliveryModeDivider.setAlpha(interpolatedTime);
				deliveryOptionsPanel.requestLayout();
			}

			@Override
			public void initialize(int width, int height, int parentWidth, int parentHeight) {
				super.initialize(width, height, parentWidth, parentHeight);
				setDuration(animationDuration);
				setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						deliveryModeRow.setEnabled(true);
						// GONE marks the panel as closed, which the toggle branch in onClick
						// relies on to expand it next time.
						deliveryOptionsPanel.setVisibility(View.GONE);

						if (previousTrackDeliveryMode != userProfile.trackDeliveryMode) {
							previousTrackDeliveryMode = userProfile.trackDeliveryMode;
							NovaPoshtaApp.resetTrackDeliveryFlags();
							updateTrackDeliveryModeText(userProfile.trackDeliveryMode);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
						deliveryModeRow.setEnabled(false);
					}
				});
			}
		};
	}

	private void setupVibroSwitch() {
		vibroSwitch.setOnCheckedChangeListener(this::onVibroChanged);
	}

	private void setupPushInformSwitch() {
		pushInformSwitch.setOnCheckedChangeListener(this::onPushInformChanged);
	}

	private void setupSoundSwitch() {
		soundSwitch.setOnCheckedChangeListener(ProfileFragment::saveSoundOption);
	}

	private void setupPushEnabledSwitch() {
		pushEnabledSwitch.setOnCheckedChangeListener(ProfileFragment::onPushSoundToggled);
	}

	private void setupPushTypeSwitch() {
		pushTypeSwitch.setOnCheckedChangeListener(ProfileFragment::onPushTypeToggled);
	}

	/**
	 * The pushEnabledSwitch listener stores the value as the loyalty-card-expanded preference and
	 * posts a NetworkStateEvent carrying the same value.
	 */
	private static void onPushSoundToggled(CompoundButton buttonView, boolean isChecked) {
		AppPreferences.setLoyaltyCardExpanded(isChecked);
		EventBus.getDefault().post(new NetworkStateEvent(isChecked));
	}
	/**
	 * The pushTypeSwitch listener stores the start-logo-animation preference.
	 */
	private static void onPushTypeToggled(CompoundButton buttonView, boolean isChecked) {
		AppPreferences.setStartLogoAnimationEnabled(isChecked);
	}

	private void onLogoutButtonClick(View v) {
		logout();
	}

	/**
	 * The soundSwitch listener stores the settings-tutorial-shown preference.
	 */
	private static void saveSoundOption(CompoundButton soundSwitch, boolean isChecked) {
		AppPreferences.setSettingsTutorialShown(isChecked);
	}

	private void onPushInformChanged(CompoundButton buttonView, boolean isChecked) {
		// The profile is written and the analytics event sent only when the value really differs;
		// "on" is logged as 1 or 0.
		if (userProfile.isPushInformEnabled != isChecked) {
			userProfile.setPushInformEnabled(isChecked);
			Bundle bundle = new Bundle();
			bundle.putInt("on", isChecked ? 1 : 0);
			AnalyticsHelper3.logEvent(bundle, "click_push_message");
		}
	}

	private void onVibroChanged(CompoundButton buttonView, boolean isChecked) {
		userProfile.setVibroEnable(isChecked);
	}

	private void updateProfileViews() {
		// Example: "A  B" splits to ["A", "B"]; leading whitespace would add an empty first
		// element.
		nameParts = userProfile.fullName.split("\\s+");

		// The name row is shown only when both the first and last names are non-empty.
		if (!TextUtils.isEmpty(userProfile.firstName) && !TextUtils.isEmpty(userProfile.lastName)) {
			fullNameView.setText(userProfile.fullName);
			fullNameRow.setVisibility(View.VISIBLE);
		} else {
			fullNameRow.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(userProfile.getReducedPhone())) {
			phoneRow.setVisibility(View.GONE);
		} else {
			phoneView.setText(ResourceStrings.getFormattedString(R.string.phone_format, userProfile.getReducedPhone()));
			phoneRow.setVisibility(View.VISIBLE);
		}

		emailView.setText(userProfile.email);
		birthDayView.setText(userProfile.birthDay);

		// When no address is stored, both the address text and addressHolder keep their current
		// values.
		if (PreferenceStore.getInstance().getObject(InputAddressHolder.class.getSimpleName(), InputAddressHolder.class) != null) {
			addressHolder = (InputAddressHolder) PreferenceStore.getInstance().getObject(InputAddressHolder.class.getSimpleName(), InputAddressHolder.class);
			addressView.setText(addressHolder.getFormattedAddress());
		}
		// On the first pass the switch listeners are not attached yet; on later refreshes from
		// LoyaltyUpdatedEvent they are, and onPushInformChanged acts only on a real difference.
		vibroSwitch.setChecked(userProfile.isPushVibroEnabled);
		pushInformSwitch.setChecked(userProfile.isPushInformEnabled);

		pushTypeSwitch.setChecked(AppPreferences.isStartLogoAnimationEnabled());
		pushEnabledSwitch.setChecked(AppPreferences.isLoyaltyCardExpanded());
		soundSwitch.setChecked(AppPreferences.isSettingsTutorialShown());
		pushTypeSwitch.setChecked(AppPreferences.isStartLogoAnimationEnabled());
		updateNotificationSoundName(userProfile.notificationSoundName);

		updateTrackDeliveryModeText(userProfile.trackDeliveryMode);
	}

	private void updateTrackDeliveryModeText(Boolean trackDelivery) {
		// null means the default mode, TRUE means tracking on, and FALSE means tracking off.
		if (trackDelivery == null) {
			trackDeliveryModeView.setText(ResourceStrings.getString(R.string.delivery_control_default));
		} else if (trackDelivery) {
			trackDeliveryModeView.setText(ResourceStrings.getString(R.string.delivery_control_on));
		} else {
			trackDeliveryModeView.setText(ResourceStrings.getString(R.string.delivery_control_off));
		}
	}

	private void showInfoDialog(String title, String message) {
		new MaterialDialog.Builder(getParentActivity())
				.title(title)
				.content(message)
				.positiveText(R.string.ok)
				.build()
				.show();
	}

	private void updateNotificationSoundName(String notificationSoundName) {
		// The null check keeps this from running before bindViews has set the view.
		if (notificationSoundView == null) return;
		if (notificationSoundName != null) {
			// Each of four default-sound phrases is looked for in the lower-cased name. When one
			// is found, replaceWord swaps it for the localized "standard" string; a null name is
			// set as the text unchanged.
			if (notificationSoundName.toLowerCase().contains("за умовчанням")) {
				notificationSoundName = PhoneUtils.replaceWord("за умовчанням", getString(R.string.standard), notificationSoundName, false);
			}
			if (notificationSoundName.toLowerCase().contains("по умолчанию")) {
				notificationSoundName = PhoneUtils.replaceWord("по умолчанию", getString(R.string.standard), notificationSoundName, false);
			}
			if (notificationSoundName.toLowerCase().contains("за умовч.")) {
				notificationSoundName = PhoneUtils.replaceWord("за умовч.", getString(R.string.standard), notificationSoundName, false);
			}
			if (notificationSoundName.toLowerCase().contains("по умолч.")) {
				notificationSoundName = PhoneUtils.replaceWord("по умолч.", getString(R.string.standard), notificationSoundName, false);
			}
		}
		notificationSoundView.setText(notificationSoundName);
	}

	@Override
	public void onBackPressed() {
		navigateBack();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ActivityResultEvent event) {
		// Results from other requests, failed or cancelled pickers, and events arriving after
		// detach are dropped.
		if (!isAttached() || event.resultCode != Activity.RESULT_OK) return;
		switch (event.requestCode) {
			case 101:
				// A missing extra leaves the current address and its holder unchanged.
				InputAddressHolder bundledData = (InputAddressHolder) event.data.getSerializableExtra(AddressInputFragment.ADDRESS_HOLDER_KEY);

				if (bundledData != null) {
					addressHolder = bundledData;
					addressView.setText(addressHolder.getFormattedAddress());
				}

				break;
			case 1024:
				Uri uri = event.data.getData();
				// If the picker returned no URI, the stored sound is left unchanged.
				if (uri == null) break;
				final String notificationSound;
				String notificationSoundName;
				// On API 24 and up, the content URI string is kept, and a persistable read grant
				// is taken so it stays readable later. The display name is read from the provider;
				// older versions resolve a file path and use its file name.
				if (VersionUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
					notificationSound = uri.toString();
					ContentResolver contentResolver = NovaPoshtaApp.getAppContext().getContentResolver();
					contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
					Cursor cursor = contentResolver.query(uri, null, null, null, null);
					if (cursor != null) {
						int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
						cursor.moveToFirst();
						notificationSoundName = cursor.getString(nameIndex);
						cursor.close();
					} else {
						notificationSoundName = null;
					}
				} else {
					notificationSound = ExecutorHelper.getFilePath(getContext(), uri);
					notificationSoundName = new File(notificationSound).getName();
				}
				// If the notification channel cannot be updated, the saved sound and name are
				// cleared and a warning is shown; otherwise the new pair is saved and displayed.
				if (!NotificationsHelper.updateChannelSound()) {
					ErrorLogger.log(new SecurityException("createCustomSoundChannel() failed"));
					userProfile.setNotificationSound(null);
					userProfile.setNotificationSoundName(null);
					updateNotificationSoundName(null);
					// Show a warning
					ToastHelper.show(R.string.failed_to_set_notification_channel);
				} else {
					userProfile.setNotificationSound(notificationSound);
					userProfile.setNotificationSoundName(notificationSoundName);
					updateNotificationSoundName(notificationSoundName);
				}
				break;
		}
	}

	void logout() {
		if (!isAttached()) {
			return;
		}
		AnalyticsHelper3.logSimpleEvent("log_out");
		// While a document update runs, logout is refused: a toast is shown, and the sync event is
		// started and then stopped 3500 ms later on the main handler.
		final boolean updateRunning = DocumentUpdater.isUpdateRunning();
		if (updateRunning) {
			final AnalyticsEvent2 event = BannerRegistry.getParcelSyncToast();
			event.start();
			ToastHelper.show(R.string.operation_not_supported);
			NovaPoshtaApp.mainHandler.postDelayed(event::stop, 3500);
			return;
		}
		// The dialog is built once and reused; it is shown only when it is not already on screen
		// and the fragment is still attached.
		if (logoutDialog == null) {
			logoutDialog = new MaterialDialog.Builder(getParentActivity())
					.title(R.string.logout)
					.content(R.string.are_you_sure_to_logout)
					.positiveText(R.string.yes)
					.negativeText(R.string.no)
					.onPositive(this::onLogoutConfirmed)
					.build();
		}
		if (!logoutDialog.isShowing() && isAttached()) {
			logoutDialog.show();
		}
	}

	private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
		logoutUser();
		AnalyticsHelper.sendEvent("click", "event", ResourceStrings.getString(R.string.exit_ok));
	}

	/**
	 * The update check is repeated because the confirmation can arrive after an update has
	 * started. StarterActivity is launched from the application context, so FLAG_ACTIVITY_NEW_TASK
	 * is needed, and CLEAR_TOP clears the activities above it.
	 */
	void logoutUser() {
		boolean updateRunning = DocumentUpdater.isUpdateRunning();

		if (updateRunning) {
			ToastHelper.show(R.string.operation_not_supported);
			return;
		}

		LoyaltyUtils.logout(getParentActivity(), NotificationAction.UserLogout);

		Intent startIntent = new Intent(NovaPoshtaApp.getAppContext(), StarterActivity.class);
		startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		NovaPoshtaApp.getAppContext().startActivity(startIntent);
	}

	@Override
	public void onBirthDaySet(String date) {
		AnalyticsHelper.sendEvent("success", "event", getString(R.string.birth_date_set_success));
		birthDayView.setText(date);
		showInfoDialog(getString(R.string.congratulations), getString(R.string.your_birthday_cashback_will_be_12_fsprus));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoyaltyUpdatedEvent event) {
		updateProfileViews();
	}

	/**
	 * The positive button of the delete dialog starts card deactivation; cancel only dismisses.
	 */
	private void confirmDeleteProfile(MaterialDialog dialog, DialogAction which) {
		deactivateCard();
	}
}
