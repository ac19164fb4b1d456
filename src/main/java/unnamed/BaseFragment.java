/*
 * Base fragment that routes navigation, dialogs, progress and permission requests through the
 * hosting BaseActivity, checking attachment first and falling back to a logged, exception-guarded
 * call when the fragment is detached. The lifecycle hooks hold the shared state together. onCreate
 * registers with the event bus and the keyboard listener. onStart makes this fragment the
 * activity's finish listener and tracks the screen. onResume runs the periodic OAuth-type check,
 * the stored poll request and the push-click trace. onDetach closes the Realm instance and
 * unregisters both listeners. Main-thread event handlers turn registration, empty-phone and
 * auth-error events into dialogs or screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import org.greenrobot.eventbus.ThreadMode;

import ua.selnezo.R;
import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.RegisterActivity;
import ua.selnezo.activity.RestorePasswordUsingEmailActivity;
import ua.selnezo.activity.RestorePasswordUsingEmailTabletActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PollRequest;
import ua.selnezo.db.DBHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BaseFragment extends Fragment implements OnFinishListener, KeyboardUtils.NavigationCallback {

	/**
	 * Opens activityClass with bundle through the host of fragment, which need not be
	 * currentFragment. When fragment is no longer added, it logs the caller trace and navigates
	 * back instead of forward. A null fragment is only reported as an exception.
	 */
	public static void navigateForward(Fragment fragment, Class activityClass, BaseFragment currentFragment, Bundle bundle) {
		if (fragment != null) {
			if (fragment.isAdded()) {
				BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
				if (baseActivity != null) {
					baseActivity.openActivityWithBundle(activityClass, currentFragment, bundle);
				}
			} else {
				Logger3.log("navigateToNextScreen1 FALLBACK: " + activityClass + " | " + currentFragment.getClass().getSimpleName() + " extras: " + bundle + ", called from: " + Logger2.getCallerTrace());
				try {
					BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
					if (baseActivity != null) {
						baseActivity.navigateBack();
					}
				} catch (Exception exception) {
					Logger3.logException(exception);
				}
			}
		} else {
			Logger3.logException(new IllegalArgumentException("fragment is null in navigateToNextScreen1"));
		}
	}

	/**
	 * Pops the current screen before opening the next one, so the new screen replaces it rather
	 * than stacking on top. Unlike navigateForward, a null fragment is not checked here. In the
	 * detached fallback each step has its own try, so a failing navigateBack still lets the open
	 * be attempted.
	 */
	public static void navigateForwardClosingCurrent(Fragment fragment, Class activityClass, BaseFragment currentFragment, Bundle bundle) {
		if (fragment.isAdded()) {
			BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
			if (baseActivity != null) {
				baseActivity.navigateBack();
				baseActivity.openActivityWithBundle(activityClass, currentFragment, bundle);
			}
		} else {
			Logger3.log("navigateToNextScreenClosingCurrent1 FALLBACK: " + activityClass + " | " + currentFragment.getClass().getSimpleName() + " extras: " + bundle + ", called from: " + Logger2.getCallerTrace());
			try {
				BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
				if (baseActivity != null) {
					try {
						baseActivity.navigateBack();
					} catch (Exception exception) {
						Logger3.logException(exception);
					}
					try {
						baseActivity.openActivityWithBundle(activityClass, currentFragment, bundle);
					} catch (Exception exception) {
						Logger3.logException(exception);
					}
				}
			} catch (Exception exception) {
				Logger3.logException(exception);
			}
		}
	}

	/**
	 * Runs on every onResume. Both keys must be present, and a missing clickAction value is
	 * reported as "n/a". Writing the trimmed arguments back means a later resume finds no
	 * clickAction and sends no trace.
	 */
	private void handleClickActionArguments() {
		// Report the push click target once, then drop it from the arguments
		final Bundle arguments = getArguments();
		if (arguments != null && arguments.containsKey("targetActivity") && arguments.containsKey("clickAction")) {
			final String clickAction = arguments.getString("clickAction", "n/a");

			AnalyticsEvent2 event = AnalyticsFactory.startOpenFromPushTrace();
			event.putAttribute(TraceConstants.OpenFromPushTrace.OpenFromPushParam.Target.getKey(), clickAction);
			event.stop();

			arguments.remove("clickAction");
			setArguments(arguments);
		}
	}

	/**
	 * Opened when the fragment is constructed and closed in onDetach, so subclasses may use it
	 * only while this fragment is attached.
	 */
	protected final Realm realm = DBHelper.getRealmInstance();
	protected final FormValidator formValidator;
	protected AppConfig remoteConfig;
	protected boolean keyboardVisible;
	/**
	 * Static, so one value is shared by every BaseFragment instance; onResume sets it to the time
	 * the OAuth-type request is sent.
	 */
	private static long lastOAuthRequestTime = 0;

	/**
	 * Passed unchanged to the activity's callback dialog in showDialogFromEvent; nothing in this
	 * class assigns it.
	 */
	protected BaseActivity.SimpleCallback activityCallback;

	/**
	 * Each instance gets its own FormValidator. remoteConfig may still be null here, which
	 * onCreate and onCreateView check for.
	 */
	public BaseFragment() {
		formValidator = new FormValidator();
		remoteConfig = AppConfig.getInstance();
		keyboardVisible = false;
	}

	/**
	 * Once navigateBack has run, navigatingBack stays true, so later calls take the unguarded
	 * branch even when detached. Otherwise the fallback logs the caller trace and makes the same
	 * call inside a try that logs any exception.
	 */
	public void navigateToNextScreen(Class activityClass, BaseFragment currentFragment) {
		if (isAttached() || navigatingBack) {
			final BaseActivity baseActivity = (BaseActivity)getActivity();
			if (baseActivity != null) {
				baseActivity.openFragmentOrActivity(activityClass, currentFragment);
			}
		} else {
			Logger3.log("navigateToNextScreen3 FALLBACK: " + activityClass + " | " + currentFragment.getClass().getSimpleName() + ", called from: " + Logger2.getCallerTrace());
			try {
				final BaseActivity baseActivity = (BaseActivity)getActivity();
				if (baseActivity != null) {
					baseActivity.openFragmentOrActivity(activityClass, currentFragment);
				}
			} catch (Exception exception) {
				Logger3.logException(exception);
			}
		}
	}

	/**
	 * Same attachment and navigatingBack rule as navigateToNextScreen, but it opens through
	 * openActivityWithBundle so bundle reaches the next screen.
	 */
	public void navigateToNextScreenWithExtras(Class activityClass, BaseFragment currentFragment, Bundle bundle) {
		if (isAttached() || navigatingBack) {
			final BaseActivity baseActivity = getParentActivity2();
			if (baseActivity != null) {
				baseActivity.openActivityWithBundle(activityClass, currentFragment, bundle);
			}
		} else {
			Logger3.log("navigateToNextScreen2 FALLBACK: " + activityClass + " | " + currentFragment.getClass().getSimpleName() + " extras: " + bundle + ", called from: " + Logger2.getCallerTrace());
			try {
				BaseActivity baseActivity = (BaseActivity)this.getActivity();
				if (baseActivity != null) {
					baseActivity.openActivityWithBundle(activityClass, currentFragment, bundle);
				}
			} catch (Exception exception) {
				Logger3.logException(exception);
			}
		}
	}

	/**
	 * Does not consult navigatingBack. When detached, it pops the current screen and then
	 * delegates to navigateToNextScreenWithExtras, which applies its own attachment check.
	 */
	public void navigateClosingCurrentScreen(Class activityClass, BaseFragment currentFragment, Bundle bundle) {
		if (isAttached()) {
			final BaseActivity baseActivity = getParentActivity2();
			if (baseActivity != null) {
				baseActivity.navigateBack();
				baseActivity.openActivityWithBundle(activityClass, currentFragment, bundle);
			}
		} else {
			Logger3.log("navigateToNextScreenClosingCurrent2 FALLBACK: " + activityClass + " | " + currentFragment.getClass().getSimpleName() + " extras: " + bundle + ", called from: " + Logger2.getCallerTrace());
			try {
				final BaseActivity baseActivity = (BaseActivity)this.getActivity();
				if (baseActivity != null) {
					baseActivity.navigateBack();
				}
			} catch (Exception exception) {
				Logger3.logException(exception);
			}
			// Still reached if navigateBack threw, because that exception is caught just above.
			navigateToNextScreenWithExtras(activityClass, currentFragment, bundle);
		}
	}

	/**
	 * Sets navigatingBack before delegating to the activity. This class never resets the flag, so
	 * it lets every later forward navigation on this instance bypass the attachment check.
	 */
	protected void navigateBack() {
		if (isAttached()) {
			BaseActivity baseActivity = getParentActivity2();
			if (baseActivity != null) {
				navigatingBack = true;
				baseActivity.navigateBack();
			}
		} else {
			Logger3.log("navigateToPreviousScreen FALLBACK, called from: " + Logger2.getCallerTrace());
			try {
				BaseActivity baseActivity = (BaseActivity)this.getActivity();
				if (baseActivity != null) {
					navigatingBack = true;
					baseActivity.navigateBack();
				}
			} catch (Exception exception) {
				Logger3.logException(exception);
			}
		}
	}

	@Override
	public void onSoftKeyboardClosed() {
		// Kept in step with onSoftKeyboardOpened so subclasses can read whether the keyboard is
		// showing.
		keyboardVisible = false;
		Logger2.logTagged("onSoftKeyboard", "closed");
	}

	/**
	 * Subclass hook; returning false skips scheduling the postponed log sync in onStart.
	 */
	protected boolean isStartupTaskEnabled() {
		return true;
	}

	/**
	 * Delegates to the activity, which is dereferenced without a null check, so the fragment must
	 * be attached.
	 */
	public void requestPermissions(PermissionHelper.PermissionRequest permissionRequest, String[] permissions) {
		final BaseActivity baseActivity = getParentActivity2();
		baseActivity.requestPermissionsWithCallback(permissionRequest, permissions);
	}

	/**
	 * Drops runnable without running it when the fragment has no activity.
	 */
	protected void runOnUiThreadSafely(Runnable runnable) {
		final Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(runnable);
		}
	}

	/**
	 * Installs dataListener as the activity's back-press handler. When detached the attempt is
	 * still made, and any exception, including one from a null activity, is swallowed.
	 */
	void attachDataListener(final BackPressHandler dataListener) {
		if (isAttached()) {
			BaseActivity baseActivity = getParentActivity2();
			if (baseActivity != null) baseActivity.setBackPressHandler(dataListener);
		} else {
			try {
				BaseActivity baseActivity = getParentActivity2();
				baseActivity.setBackPressHandler(dataListener);
			} catch (Exception ignored) {
			}
		}
	}

	public void handlePermissionResult(PermissionHelper.PermissionCallback callback, String[] permissions) {
		PermissionHelper.dispatchResult(permissions, callback);
	}

	/**
	 * Does nothing when detached or when the activity's window is not visible, so errors raised
	 * after the screen is hidden are dropped.
	 */
	public void showTextInputError(View textInputLayout, final EditText editText) {
		if (!isAttached()) return;

		final BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null && baseActivity.isWindowVisible()) {
			baseActivity.bindEditTextToView(textInputLayout, editText);
		}
	}

	/**
	 * Applies only on tablets, and the bottom padding is always kept. Example: a view with padding
	 * (0, 8, 16, 4) becomes (tabletPadding, 8, 16, 4).
	 */
	public void applyTabletPadding(View view) {
		if (DeviceUtils.isTablet() && view != null) {
			// Zero paddings on the left, top and right sides get the tablet padding
			final int tabletPadding = (int) ResourceUtils.getDimension(2131166186);
			final int paddingLeft = view.getPaddingLeft();
			final int paddingRight = view.getPaddingRight();
			final int paddingTop = view.getPaddingTop();
			view.setPadding(paddingLeft == 0 ? tabletPadding : paddingLeft, paddingTop == 0 ? tabletPadding : paddingTop,
					paddingRight != 0 ? paddingRight : tabletPadding, view.getPaddingBottom());
		}
	}

	public boolean shouldShowPermissionRationale(String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(getParentActivity2(), permission);
	}

	/**
	 * Stops querying once any permission needs a rationale, although the loop still runs to the
	 * end. Example: for [A, B, C] where B returns true, C is never queried and the result is true.
	 * An empty array returns false.
	 */
	public boolean shouldShowAnyPermissionRationale(String[] permissions) {
		boolean showRationale = false;
		for (String permission : permissions) {
			if (!showRationale) {
				showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getParentActivity2(), permission);
			}
		}
		return showRationale;
	}

	/**
	 * Subclass hook; returning false stops onStart from logging the screen view.
	 */
	protected boolean isScreenTrackingEnabled() {
		return true;
	}

	/**
	 * The locale is applied to the context first. Then the keyboard listener is built on the
	 * activity, the tablet config is applied, and the event bus is registered. A duplicate
	 * registration is logged and reported instead of being attempted twice, since onDetach is
	 * where it is undone.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Context context = getContext();
		LocaleHelper.wrapContext(context);

		// Binds this fragment as the NavigationCallback, so the keyboard open and close hooks
		// below update keyboardVisible.
		navigationPresenter = new KeyboardUtils(getParentActivity2(), this);

		if (DeviceUtils.isTablet() && remoteConfig != null) {
			remoteConfig.applyTabletConfig();
		}

		final EventBus2 eventBus = EventBus2.getInstance();
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		} else {
			Logger2.log(this.getClass().getSimpleName() + " is already registered EventBus in onCreate()");
			Logger3.logException(new Exception(this.getClass().getSimpleName() + " is already registered EventBus in onCreate()"));
		}

		final BaseActivity baseActivity = getParentActivity2();
		// The activity is dereferenced directly, so onCreate assumes a BaseActivity host is
		// already present.
		baseActivity.readComponentName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back to the activity's settings when the constructor's AppConfig lookup gave null;
		// the view itself comes from the default Fragment implementation.
		if (remoteConfig == null) {
			remoteConfig = getParentActivity2().settings;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

		final BaseActivity baseActivity = getParentActivity2();
		// Set on every start, so after each start the activity's finish listener points at this
		// fragment.
		baseActivity.setFinishListener(this);

		if (isScreenTrackingEnabled()) {
			trackScreenView();
		}

		if (isStartupTaskEnabled()) {
			LogTools.schedulePostponedLogsSync();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		BaseActivity baseActivity = getParentActivity2();
		baseActivity.checkVersionBlocked();

		final Context context = getContext();
		LocaleHelper.wrapContext(context);

		// The remote period is in seconds and 0 turns the check off. The check is also skipped
		// once an oauth2 value is stored. Example: a period of 3600 with last time T makes the
		// request due from T + 3,600,000 ms.
		final long getOauthTypePeriod = remoteConfig.getLong("get_oauth_type_period");

		if (getOauthTypePeriod != 0
				&& !DraftStorage.getInstance().contains("oauth2")
				&& System.currentTimeMillis() >= (Preferences2.getOAuthTypeLastTime() + getOauthTypePeriod * 1000)) {

			lastOAuthRequestTime = System.currentTimeMillis();

			APIHelper.getOAuthType(new APICallback() {
				@Override
				public void onSuccess(APIResponse response) {
					// Stamped before parsing, so even a malformed response delays the next check
					// by a full period.
					Preferences2.setOAuthTypeLastTime(System.currentTimeMillis());
					try {
						// Reads UseOAuth2 from the first data element; any exception while reading
						// it is only logged.
						JsonElement node = response.data.get(0);
						if (node instanceof JsonObject) {
							final boolean useOAuth2 = ((JsonObject) node).get("UseOAuth2").getAsBoolean();
							DraftStorage.getInstance().put("oauth2", useOAuth2);
							// The migration dialog is shown only when OAuth2 is on and the
							// fragment is still attached when the response arrives.
							if (useOAuth2 && isAttached()) {
								getParentActivity2().showOAuthMigrationDialog();
							}
						}
					} catch (Exception ex) {
						Logger2.logError("getOAuthType " + ex.getLocalizedMessage());
					}
				}

				@Override
				public void onFailure(APIError error) {}
			});
		}

		// This class does not clear the stored JSON, so it is sent again on each resume while it
		// stays non-empty.
		final String pollRequestJson = Preferences2.getPollRequestJson();
		if (!TextUtils.isEmpty(pollRequestJson)) {
			getParentActivity2().sendPollRequest(JsonMapper.fromJson(pollRequestJson));
		}

		handleClickActionArguments();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Logs only when the fragment becomes visible, not when it is hidden.
		if (isVisibleToUser) {
			AnalyticsHelper.logVisibleScreen(getClass().getName());
		}
	}

	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {
		keyboardVisible = true;
		Logger2.logTagged("onSoftKeyboard", "opened");
	}

	/**
	 * Casts the host: the result is null when there is no activity, and a host that is not a
	 * BaseActivity throws ClassCastException.
	 */
	public BaseActivity getParentActivity2() {
		return ((BaseActivity) getActivity());
	}

	public BaseActivity getParentActivity() {
		return getParentActivity2();
	}

	/**
	 * Starts from the activity, so the result goes to the activity's onActivityResult; calls made
	 * while not added or without an activity are dropped.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		final ComponentActivity activity = getParentActivity2();
		if (isAdded() && activity != null) activity.startActivityForResult(intent, requestCode);
	}

	public void ensureLoginState() {
		if (!isAttached()) return;

		final BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null && baseActivity.isWindowVisible()) {
			// If the state is not loaded, the activity's dialog is hidden. If the state is loaded
			// but the config is not, the alert is shown. With both loaded, nothing happens.
			if (!NovaPoshtaApp.isStateLoaded()) {
				baseActivity.hideDialog();
			} else if (!NovaPoshtaApp.isConfigLoaded()) {
				baseActivity.showAlertDialog();
			}
		}
	}

	/**
	 * Only shows the activity's default dialog, and only when attached with a visible window.
	 */
	public void refreshAfterLogin(Activity activity, ActivityResultData activityResultData) {
		if (!isAttached()) return;

		final BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null && baseActivity.isWindowVisible()) {
			baseActivity.showDefaultDialog();
		}
	}

	/**
	 * Suppressed when detached or the window is hidden, in which case onPositiveCallback never
	 * fires.
	 */
	public void showApiErrorDialog(APIError apiError, MaterialDialog.SingleButtonCallback onPositiveCallback) {
		if (!isAttached()) return;

		final BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null && baseActivity.isWindowVisible()) {
			baseActivity.showErrorMessage(apiError, onPositiveCallback);
		}
	}

	public void showMessageDialog(String messageText, MaterialDialog.SingleButtonCallback messageCallback) {
		if (isAttached()) {
			// Not cancelable by back press or outside touch, so the user must press the button;
			// onAny routes every button action to messageCallback.
			new MaterialDialog.Builder(getActivity())
					.content(messageText)
					.positiveText(R.string.common_apply)
					.onAny(messageCallback)
					.cancelable(false)
					.canceledOnTouchOutside(false)
					.build()
					.show();
		}
	}

	/**
	 * Same dialog as showMessageDialog with a title added.
	 */
	public void showTitledMessageDialog(String messageTitle, String messageText, MaterialDialog.SingleButtonCallback messageCallback) {
		if (isAttached()) {
			new MaterialDialog.Builder(getActivity())
					.title(messageTitle)
					.content(messageText)
					.positiveText(R.string.common_apply)
					.onAny(messageCallback)
					.cancelable(false)
					.canceledOnTouchOutside(false)
					.build()
					.show();
		}
	}

	/**
	 * Progress visibility is owned by the activity; showProgress calls this with true.
	 */
	public void setLoadingVisible(boolean isVisible) {
		if (!isAttached()) return;

		final BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null) {
			baseActivity.setProgressVisibility(isVisible);
		}
	}

	/**
	 * Used by the forgotCard failure path; skipped when detached or when the window is hidden.
	 */
	public void handleApiError(APIError apiError) {
		if (!isAttached()) return;

		BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null && baseActivity.isWindowVisible()) {
			baseActivity.showApiError(apiError);
		}
	}

	/**
	 * Only ProfileFragment2 instances show the dialog, and any other fragment ignores the event.
	 * activityCallback is passed as is and may be null.
	 */
	public void showDialogFromEvent(String messageTitle, String messageText) {
		if (!isAttached()) return;

		BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null && baseActivity.isWindowVisible()) {
			if (this instanceof ProfileFragment2) {
				baseActivity.showCallbackDialog(messageTitle, messageText, activityCallback);
			}
		}
	}

	public void showProgress() {
		setLoadingVisible(true);
	}

	/**
	 * Hides the activity's progress indicator when attached; the event handlers call it before
	 * opening a dialog or screen.
	 */
	public void startTimer() {
		if (!isAttached()) return;

		final BaseActivity baseActivity = getParentActivity2();
		if (baseActivity != null) {
			baseActivity.hideProgressOnUi();
		}
	}

	/**
	 * Logs the runtime class name, so each subclass is reported as its own screen.
	 */
	public void trackScreenView() {
		AnalyticsHelper.logScreen(this.getClass().getName());
	}

	@Override
	public void onDestroyView() {
		// Asks the activity to clear its handler for this fragment, except on the listed list
		// screens. It then hides progress and resets the form validator before the view is
		// destroyed.
		BaseActivity baseActivity = getParentActivity2();

		if (baseActivity != null) {
			if ((this instanceof TrackListFragment) ||
					(this instanceof ArchiveListFragment) ||
					(this instanceof ArchiveListFragment) ||
					(this instanceof InternetDocumentsFragment2)
			) {
				// these screens leave the activity's handler in place
			} else {
				baseActivity.clearHandlerIfMatch(this);
			}
			baseActivity.hideProgressOnUi();
		}
		formValidator.reset();

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Releases what the field initializer and onCreate acquired. The Realm instance, the
		// keyboard registration and the event-bus subscription must not be used after this point.
		DBHelper.closeRealmInstance(realm);

		navigationPresenter.unregister(this);

		unregisterEventBus();
	}

	@Override
	public void onFinish() {
		// Removes itself as the finish listener first. A tablet main activity pops a fragment and
		// falls back to a back press when none is popped. Other activities are finished, and an
		// activity that is already finishing is left alone.
		final BaseActivity baseActivity = getParentActivity2();
		Logger2.log("parentActivity: " + baseActivity);
		if (baseActivity != null) {
			Logger2.log("parentActivity: " + baseActivity.getClass().getSimpleName());
			baseActivity.setFinishListener(null);
			if (!baseActivity.isFinishing()) {
				if (baseActivity instanceof MainTabletActivity) {
					if (!baseActivity.popPreviousFragment()) {
						baseActivity.onBackPressed();
					}
				} else {
					baseActivity.finish();
				}
			}
		}
	}

	/**
	 * True only when the fragment is added, has a host, and the host is not finishing; most UI
	 * calls here check it so that work arriving after the screen closes is dropped.
	 */
	public boolean isAttached() {
		return isAdded() && getActivity() != null && !getActivity().isFinishing();
	}

	/**
	 * Unregisters only when registered, so calls after the first do nothing.
	 */
	public void unregisterEventBus() {
		final EventBus2 eventBus = EventBus2.getInstance();
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
	}

	/**
	 * requireContext throws when the fragment is not attached, so this must be called while
	 * attached.
	 */
	public void announceResource(int resId) {
		announceForAccessibility(requireContext().getString(resId));
	}

	public void announceForAccessibility(String text) {
		AccessibilityEvent event = AccessibilityEvent.obtain();
		event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
		event.getText().add(text);
		AccessibilityManager accessibilityManager = (AccessibilityManager) requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		// The announcement is sent only while accessibility is enabled; otherwise the obtained
		// event is discarded.
		if (accessibilityManager.isEnabled()) {
			accessibilityManager.sendAccessibilityEvent(event);
		}
	}

	private KeyboardUtils navigationPresenter;
	private boolean navigatingBack;

	/**
	 * Receives GenericEvent posts and does nothing; a subclass can override it.
	 */
	@EventSubscriber
	public void onEvent(GenericEvent event) {
	}

	@EventSubscriber(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RegisterPromptEvent event) {
		// Reacts only when hosted by RegisterActivity: it hides progress and then shows the
		// activity's dialog, whose handler leads to onDialogAction.
		if (getParentActivity2() instanceof RegisterActivity) {
			startTimer();

			final BaseFragment baseFragment = this;
			getParentActivity2().showDialogHandler((dialog, buttonType) -> {
				baseFragment.onDialogAction(dialog, buttonType);
			});
		}
	}

	@EventSubscriber(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PhoneEmptyEvent event) {
		Logger2.log("PHONE_EMPTY Dialog!");
		// Routed through showDialogFromEvent, so only a ProfileFragment2 shows it.
		showDialogFromEvent(event.getTitle(), event.getMessage());
	}

	@EventSubscriber(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AuthErrorEvent event) {
		Logger2.logTagged("AuthErrorEvent", event.getMessage());

		// An empty message skips the request. Both callbacks recheck attachment because the
		// response may arrive after the screen has closed.
		if (!TextUtils.isEmpty(event.getMessage())) {
			APIHelper.forgotCard(new APICallback() {
				@Override
				public void onSuccess(APIResponse response) {
					if (!isAttached()) return;
					startTimer();
					Intent intent;
					// Tablets get the tablet variant of the restore-password screen.
					if (DeviceUtils.isTablet()) {
						intent = new Intent(getContext(), RestorePasswordUsingEmailTabletActivity.class);
					} else {
						intent = new Intent(getContext(), RestorePasswordUsingEmailActivity.class);
					}
					// Goes through the overridden startActivityForResult, so the result reaches
					// the activity with request code 177.
					startActivityForResult(intent, 177);
				}

				@Override
				public void onFailure(APIError apiError) {
					if (!isAttached()) return;
					startTimer();
					handleApiError(apiError);
				}
			}, event.getMessage());
		}
	}

	/**
	 * Navigates back, which sets navigatingBack, before asking the activity to pop fragments or
	 * finish. It then logs the click and hides the dialog. dialogAction is not inspected, so every
	 * action takes the same path.
	 */
	private void onDialogAction(MaterialDialog dialog, DialogAction dialogAction) {
		navigateBack();
		getParentActivity2().popFragmentsOrFinish();

		AnalyticsHelper.logEvent("click", "event", ResourceUtils.getString(R.string.failed_registration_account_button_click_event));

		dialog.hide();
	}
}
