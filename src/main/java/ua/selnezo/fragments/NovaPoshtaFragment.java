/*
 * Base for the app's fragments, handling lifecycle bookkeeping and forwarding most UI requests to
 * the host NovaPoshtaActivity. In onCreate it takes the remote-config helper from the host and
 * registers on the default EventBus. In onStart it becomes the host's finish listener and sends an
 * analytics hit. In onDetach it closes the Realm opened at construction and unregisters. The
 * dialog, navigation and permission helpers check isAlive or a null host before delegating, so
 * late network callbacks can call them after the screen is gone.
 */
package ua.selnezo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ua.selnezo.R;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activities.NovaPoshtaActivity;
import ua.selnezo.api.APIError;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.FakeEvent;
import ua.selnezo.firebase.FireBaseRemoteControlHelper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnFinishListener;
import ua.selnezo.views.custom.NPPopupWindow;

import unnamed.PermissionHelper;

@SuppressWarnings("unused")
public class NovaPoshtaFragment extends Fragment implements OnFinishListener {
    /**
     * Obtained when the fragment object is constructed and closed in onDetach, so subclasses may
     * use it only between those two points.
     */
    final Realm mRealm = DBHelper.getRealmInstance();
    protected final FieldsValidator mFieldsValidator = new FieldsValidator();
    protected FireBaseRemoteControlHelper mFBRemoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a NovaPoshtaActivity, since the cast in getParentActivity would
        // otherwise throw. The helper may be null, and it is fetched only on tablets.
        mFBRemoteConfig = getParentActivity().mFireBaseRemoteControlHelper;
        if (NovaPoshtaApp.isTablet() && mFBRemoteConfig != null) {
            mFBRemoteConfig.fetchConfig();
        }
        EventBus eventBus = EventBus.getDefault();
        // greenrobot EventBus throws when a subscriber registers twice, so a repeat call is logged
        // and reported to Crashlytics instead.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        } else {
            Log.i(getClass().getSimpleName() + " is already registered EventBus in onCreate()");
            Crashlytics.logException(new Exception(getClass().getSimpleName() + " is already registered EventBus in onCreate()"));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DBHelper.closeRealmInstance(mRealm);
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe
    public void onEvent(FakeEvent event) {

    }

    /**
     * Only sides with zero padding get the tablet default, and bottom padding is never touched.
     * For example, left 0, top 8, right 0 becomes default, 8, default.
     */
    public void setTabletPaddings(View view) {
        if (NovaPoshtaApp.isTablet() && view != null) {
            final int defaultPadding = (int) ResHelper.getDimension(R.dimen.tablet_toolbar_padding);
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            if (paddingLeft == 0) {
                paddingLeft = defaultPadding;
            }
            if (paddingTop == 0) {
                paddingTop = defaultPadding;
            }
            if (paddingRight == 0) {
                paddingRight = defaultPadding;
            }
            int paddingBottom = view.getPaddingBottom();
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the host's finish listener is the most recently started fragment.
        getParentActivity().setOnFinishListener(this);
        if (doAutoTrackByGoogleAnalytics()) {
            trackToAnalytics();
        }
    }

    @SuppressWarnings("EmptyMethod")
    boolean doAutoTrackByGoogleAnalytics() {
        return true;
    }

    @SuppressWarnings("SameReturnValue")
    public void trackToAnalytics() {
        GoogleAnalyticsHelper.fragmentTransitionTrack(getClass().getName());

    }

    @Override
    public void onDestroyView() {
        NovaPoshtaActivity mActivity = getParentActivity();
        if (mActivity != null) {
            // The fragment clears the host's back listener so the host stops routing back presses
            // to a dead view. (Only the parcel list pages - ParcelsFragment, ArchiveFragment,
            // InternetDocumentsFragment - kept it; they are not built: their main-generation twins
            // are no NovaPoshtaFragments.)
            mActivity.setOnBackPressedListener(null);
            mActivity.hideProgressDialog();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager tabs report visibility here rather than through onStart, so they get a separate
        // tab-transition hit.
        if (isVisibleToUser) {
            GoogleAnalyticsHelper.fragmentTabsTransitionTrack(getClass().getName());
        }
    }

    public NovaPoshtaActivity getParentActivity() {
        return ((NovaPoshtaActivity) getActivity());
    }

    public void showProgressDialog() {
        NovaPoshtaActivity mActivity = getParentActivity();
        if (mActivity != null) mActivity.showProgressDialog();
    }

    public void hideProgressDialog() {
        NovaPoshtaActivity mActivity = getParentActivity();
        if (mActivity != null) mActivity.hideProgressDialog();
    }

    public void showInternetConnectionDialog() {
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();
            if (mActivity != null) {
                // Device connectivity is checked first, then reachability of the host. If both
                // pass, no dialog is shown.
                if (!NovaPoshtaApp.isNetworkAvailable()) {
                    mActivity.showInternetConnectionDialog();
                } else if (!NovaPoshtaApp.isHostAvailable()) {
                    mActivity.showServerConnectionDialog();
                }
            }
        }
    }

    public void showInternetConnectionDialogAddTtn(Activity launchActivity, NPPopupWindow popupWindow) {
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();
            if (mActivity != null) {
                mActivity.showInternetConnectionDialogAddTtn(launchActivity, popupWindow);
            }
        }
    }


    public void showNPServerErrorDialog(APIError error) {
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();
            if (mActivity != null) mActivity.showNPServerErrorDialog(error);
        }
    }

    public void showNPServerErrorDialog(APIError error, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();
            if (mActivity != null) mActivity.showNPServerErrorDialog(error, singleButtonCallback);
        }
    }

    public void setEditField(View rippleView, EditText editText) {
        if (isAlive()) {
            NovaPoshtaActivity mActivity = getParentActivity();
            if (mActivity != null) {
                mActivity.setEditField(rippleView, editText);
            }
        }
    }

    public boolean isAlive() {
        NovaPoshtaActivity mActivity = getParentActivity();
        // True only while the fragment is added and its host exists and is not finishing; every
        // dialog helper here depends on this.
        return isAdded() && mActivity != null && !mActivity.isFinishing();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        NovaPoshtaActivity activity = getParentActivity();
        // Starts from the activity, so the result goes to the activity's onActivityResult and not
        // to the fragment's. The call is dropped when the fragment is not alive.
        if (isAdded() && activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onFinish() {
        NovaPoshtaActivity parentActivity = getParentActivity();
        Log.i("parentActivity: " + parentActivity);
        if (parentActivity != null) {
            Log.i("parentActivity: " + parentActivity.getClass().getSimpleName());
            // The listener is cleared first so that one finish request is handled only once.
            parentActivity.setOnFinishListener(null);
            if (!parentActivity.isFinishing()) {
                if ((Activity) parentActivity instanceof MainTabletActivity) {
                    // On the tablet activity, it returns to the previously shown fragment if there
                    // is one, otherwise it behaves like a back press; any other host is finished.
                    if (!parentActivity.setLastShownFragment()) {
                        parentActivity.onBackPressed();
                    }
                } else {
                    parentActivity.finish();
                }
            }
        }
    }

    public void requestRuntimePermissions(PermissionHelper.PermissionRequest onPermissionResult, String[] permissions) {
        // The host is dereferenced without a check, so call this and the next method only while
        // attached.
        getParentActivity().requestRuntimePermissions(onPermissionResult, permissions);
    }

    public boolean shouldShowRequestRuntimePermissions(String permission) {
        return getParentActivity().shouldShowRequestRuntimePermissions(permission);
    }

    public void checkPermissions(PermissionHelper.PermissionCallback onCheckPermissions, String[] permissions) {
        PermissionHelper.checkPermissions(permissions, onCheckPermissions);
    }

    public boolean ifPermissionGranted(String permission) {
        // Uses the application context, so it works even when the fragment is detached.
        return ContextCompat.checkSelfPermission(NovaPoshtaApp.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
