/*
 * Adapts an update service to the AppUpdateController contract. Update info is requested for this
 * app's own package name. Listeners are added to and removed from a shared registry while holding
 * this object's lock. An update flow is started by sending the info's pending-intent sender
 * through a launcher bound to an Activity. A start is refused unless the info allows the requested
 * type and isConsumed reports false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

final class InAppUpdateManager implements AppUpdateController {
    private final AppUpdateService appUpdateManager;
    private final Context context;
    private final ListenerRegistry listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    InAppUpdateManager(AppUpdateService updateService, ListenerRegistry listenerRegistry, Context context) {
        this.appUpdateManager = updateService;
        this.listener = listenerRegistry;
        this.context = context;
    }

    @Override
    public final synchronized void registerListener(StreetInputContract streetInputContract) {
        listener.register(streetInputContract);
    }

    @Override
    public final synchronized void unregisterListener(StreetInputContract streetInputContract) {
        listener.unregister(streetInputContract);
    }

    @Override
    public final Task getAppUpdateInfo() {
        return appUpdateManager.requestUpdateInfo(context.getPackageName());
    }

    @Override
    public final boolean startUpdateFlow(UpdateInfo appUpdateInfo, int updateTypeValue, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        UpdateTypeOptions appUpdateType = UpdateTypeOptions.fromType(updateTypeValue);
        // Without an Activity there is nothing to launch from, so the method returns false and
        // leaves the info untouched.
        if (activity == null) {
            return false;
        }
        return startUpdateFlowForResult(appUpdateInfo, new ActivityIntentSenderLauncher(this, activity), appUpdateType, requestCode);
    }

    public final boolean startUpdateFlowForResult(UpdateInfo appUpdateInfo, IntentSenderLauncher launcher, UpdateTypeOptions appUpdateType, int requestCode) throws IntentSender.SendIntentException {
        // Any null argument makes the method return false instead of throwing.
        if (appUpdateInfo == null || launcher == null || appUpdateType == null) {
            return false;
        }
        // markConsumed runs before the send, so it has already run even when startIntentSender
        // throws SendIntentException.
        if (appUpdateInfo.isAllowed(appUpdateType) && !appUpdateInfo.isConsumed()) {
            appUpdateInfo.markConsumed();
            // Only the request code is supplied; the fill-in intent and options are null, and all
            // three flag arguments are 0.
            launcher.startIntentSender(appUpdateInfo.getPendingIntent(appUpdateType).getIntentSender(), requestCode, null, 0, 0, 0, null);
            return true;
        } else {
            return false;
        }
    }
}
