/*
 * Pass-through screen for notification and shortcut taps. It reads the launching extras and
 * records side effects: clearing unread-message markers, shortcut handling and analytics. It then
 * routes to the class stored under targetActivity and finishes in the same call. Phones start the
 * target activity directly. Tablets either post a NotificationEvent to the running main tablet
 * screen or launch a starter or main screen. While a starter or login screen is on the stack,
 * routing is retried 333 ms later on the main-thread handler. When the app is not visible,
 * everything goes through StarterActivity with the extras attached.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PollRequest;
import ua.selnezo.db.DBHelper;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;
import ua.selnezo.util.ShortcutHelper;

import unnamed.AnalyticsEvent.OpenFromPushTrace.OpenFromPushParam;
import unnamed.AnalyticsEvent.OpenParcelDetailsTrace.OpenParcelDetailsParam;
import unnamed.AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsDataSource;
import unnamed.AnalyticsEvent.OpenParcelDetailsTrace.ParcelDetailsOpenSource;
import unnamed.AnalyticsEvent2;
import unnamed.AppPreferences2;
import unnamed.BannerRegistry;
import unnamed.DeviceUtils;
import unnamed.EventBus2;
import unnamed.Logger3;
import unnamed.ModernTrackDetailsActivity;
import unnamed.NotificationEvent;
import unnamed.PreferenceStore;

public class NotificationActivity extends BaseActivity {

    /**
     * Application object used for the isOnStack checks; handleIntentExtras re-assigns it before
     * any routing happens.
     */
    private NovaPoshtaApp app = (NovaPoshtaApp) getApplication();
    /**
     * Bound to the main looper rather than to this activity, so runnables posted here still run
     * after finish().
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared entry for onCreate and onNewIntent. It returns without routing when the database is
     * not restored, the extras are null or no targetActivity key is present. Message-read and
     * shortcut handling are mutually exclusive, with messageId taking precedence. Both run before
     * the target check, so they still apply to extras that carry no target.
     */
    private void handleIntentExtras(Bundle extras) {

        if(!DBHelper.isDBRestored()) {
            Logger3.warn("DB is not initialized");
            return;
        }

        if(extras == null) {
            Logger3.warn("Extras are null OR does not contain BUNDLE_KEY_TTN_NUMBER!");
            return;
        }

        if(extras.containsKey("messageId")) {
            Logger3.debug("extras.containsKey(KEY_EXTRAS_MESSAGE_ID) -> markMessageWasRead()");
            markMessageRead(extras.getString("messageId"));
        } else if(extras.containsKey("shortcutClassName")) {
            Logger3.debug("extras.containsKey(KEY_EXTRAS_SHORTCUT_CLASS_NAME) -> ShortcutHelper.handleIncomingIntent()");
            ShortcutHelper.handleShortcutExtras(extras);
        }

        if(!extras.containsKey("targetActivity")) {
            Logger3.warn("extras contains no KEY_EXTRAS_TARGET_ACTIVITY");
            return;
        }

        // Fetches the application object again at this point, after the activity has been created,
        // so the stack checks in both routing paths use it.
        app= (NovaPoshtaApp) getApplication(); //refresh

        // Tablets route into the main tablet screen through the event bus or a launcher activity;
        // phones open a standalone target activity.
        if(DeviceUtils.isTablet()) {
            startTargetFragment(extras);
        } else {
            startTargetActivity(extras);
        }
    }

    private void trackClickAction(Bundle extras){
        // Falls back to "n/a" when the push carried no clickAction, so the open-from-push event
        // always gets a target parameter.
        String clickAction = extras.getString("clickAction", "n/a");
        AnalyticsEvent2 event = BannerRegistry.openFromPushEvent();
        event.start();
        event.putParam(OpenFromPushParam.Target.getKey(), clickAction);
    }

    /**
     * Entry point for the delayed runnable. Calling startTargetActivity again repeats every stack
     * check, and if a starter or login screen is still present it posts another 333 ms retry.
     */
    private void startTargetActivityDelayed(Bundle extras) {
        startTargetActivity(extras);
    }

    private void startTargetFragmentDelayed(Bundle extras) {
        startTargetFragment(extras);
    }

    /**
     * Removes both unread-message preference keys while holding this instance's lock.
     */
    private synchronized void markMessageRead(String messageId) {
        PreferenceStore.getInstance().remove("lastReadMessageTime");
        PreferenceStore.getInstance().remove("hasUnreadMessages");
    }

    //Phone
    private void startTargetActivity(Bundle extras){
        // Phone routing. The target must deserialize as a Class; a non-Class value or a missing,
        // null or disallowed target finishes the activity without starting anything.
        Class targetActivityClass = null;
        Logger3.trace();
        if(!extras.containsKey("targetActivity")) {
            Logger3.debug("Extras contains no KEY_EXTRAS_TARGET_ACTIVITY");
            return;
        }
        try {
            targetActivityClass = (Class) extras.getSerializable("targetActivity");
        } catch(ClassCastException cce) {
            // the serialized target is not a class
            this.finish();
            return;
        }

        // The key can be present with a null value; that case, and any class outside
        // MainActivity.OWN_TARGETS, ends here before any analytics are recorded.
        if(targetActivityClass == null || !MainActivity.OWN_TARGETS.contains(targetActivityClass)) {
            this.finish();
            return;
        }

        trackClickAction(extras);

        Logger3.debug("handling startActivity() for: " + targetActivityClass);
        // When the app is visible, the back stack decides. Starter or login screens defer the
        // work, and a main screen lets the target open on top of it. With none of these present,
        // the extras go to StarterActivity.
        if(NovaPoshtaApp.isActivityVisible()) {
            Logger3.debug("App is running" );

            // The runnable captures these same extras, so the retry routes identical input.
            final Runnable listScreen = () -> startTargetActivityDelayed(extras);
            //start targetActivity
            if(app.isOnStack(StarterActivity.class)) {
                Logger3.debug("app is starting -> need to inject notification event, StarterActivity is on stack.");
                // Nothing is started now; the retry runs 333 ms later on the main thread, even
                // though this activity finishes right after routing.
                handler.postDelayed(listScreen, 333);
            } else if(app.isOnStack(LoginActivity.class) || app.isOnStack(LoginFirstActivity.class)) {
                Logger3.debug("need to finish this activity like skip login button click, LoginActivity is on stack.");
                handler.postDelayed(listScreen, 333);
            } else if(app.isOnStack(MainActivity.class) || app.isOnStack(MainTabletActivity.class)){
                Logger3.debug("MainActivity is on stack!");

                // NotificationActivity as its own target marks a poll. The PollRequest is stored
                // in preferences and no activity is started, even when that key is missing.
                if(NotificationActivity.class.equals(targetActivityClass)) {
                    Logger3.debug("targetActivityClass is NotificationActivity (PollActivity stub)");
                    if(extras.containsKey("PollRequest")) {
                        AppPreferences2.setPollRequest((PollRequest) extras.getSerializable("PollRequest"));
                    } else {
                        Logger3.warn("extras has NO POLL_REQUEST_BUNDLE_KEY!!!");
                    }
                    return;
                }

                Intent intent = new Intent(this, targetActivityClass);
                intent.putExtras(extras);
                // Parcel-details targets record an open-parcel-details analytics event and start
                // without extra flags; other targets may receive CLEAR_TOP below.
                if(TrackDeliveryDetailsActivity.class.equals(targetActivityClass)){
                    Logger3.debug("startActivity: " + targetActivityClass.getSimpleName());

                    AnalyticsEvent2 event = BannerRegistry.openParcelDetailsEvent();
                    event.start();
                    event.putParam(OpenParcelDetailsParam.Initiator.getKey(), ParcelDetailsOpenSource.Notification.getKey());
                    event.putParam(OpenParcelDetailsParam.Model.getKey(), ParcelDetailsDataSource.Local.getKey());
                } else {
                    // For a messages-list target with notificationType 2, both session timestamps
                    // are backdated. With now = 1,000,000 ms, the update session becomes 790,000
                    // (210 s earlier) and the user update session becomes 850,000 (150 s earlier).
                    if (MessagesListActivity.class.equals(targetActivityClass) && extras.containsKey("notificationType") && 2 == extras.getInt("notificationType")){
                        Logger3.debug("MessagesListActivity is targetActivityClass -> handle LastUpdateTtnSession");
                        long now = System.currentTimeMillis();
                        AppPreferences2.setLastUpdateTtnSession(now-(210 * 1000));
                        AppPreferences2.setLastUserUpdateTtnSession(now-(150 * 1000));
                        AppPreferences2.getLastUpdateTtnSession();
                    }

                    // If the target is already on the stack, CLEAR_TOP closes the activities above
                    // that instance instead of stacking another copy.
                    if(app.isOnStack(targetActivityClass)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Logger3.debug("startActivity SingleTop|ClearTop: " + targetActivityClass.getSimpleName());
                    } else {
                        Logger3.debug("startActivity (no extra flags): " + targetActivityClass.getSimpleName());
                    }
                }

                startActivity(intent);
            } else {
                // Visible app but none of the known screens on the stack: the starter screen
                // receives the extras so the target can still be reached.
                Logger3.debug("No Activities on stack! -> start StarterActivity");
                Intent intent = new Intent(this, StarterActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        } else {
            Logger3.debug("APP IS NOT RUNNING! -> start StarterActivity");
            Intent intent = new Intent(this, StarterActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    //Tablet
    private void startTargetFragment(Bundle extras){
        // Tablet routing. Unlike the phone path, any non-null Class is accepted with no
        // OWN_TARGETS check. Analytics run before the stack checks, so each deferred retry records
        // the click and parcel-details events again.
        if(!extras.containsKey("targetActivity")) {
            Logger3.debug("Extras contains no KEY_EXTRAS_TARGET_ACTIVITY");
            return;
        }
        Class targetActivityClass;
        try {
            targetActivityClass = (Class) extras.getSerializable("targetActivity");
        } catch(ClassCastException cce) {
            // the serialized target is not a class
            this.finish();
            return;
        }

        if(targetActivityClass == null) {
            this.finish();
            return;
        }

        trackClickAction(extras);

        // On tablets, parcel-details targets are recognized by ModernTrackDetailsActivity,
        // compared by identity, rather than by the phone path's TrackDeliveryDetailsActivity.
        if(targetActivityClass == ModernTrackDetailsActivity.class){
            AnalyticsEvent2 event = BannerRegistry.openParcelDetailsEvent();
            event.start();
            event.putParam(OpenParcelDetailsParam.Initiator.getKey(), ParcelDetailsOpenSource.Notification.getKey());
            event.putParam(OpenParcelDetailsParam.Model.getKey(), ParcelDetailsDataSource.Local.getKey());
        }

        Logger3.debug("handling startFragment() for: " + targetActivityClass);
        if(NovaPoshtaApp.isActivityVisible()) {
            final Runnable listScreen = () -> startTargetFragmentDelayed(extras);
            if(app.isOnStack(StarterActivity.class)) {
                Logger3.debug("app is starting -> need to inject notification event, StarterActivity is on stack.");
                handler.postDelayed(listScreen, 333);
            } else if(app.isOnStack(LoginTabletActivity.class) || app.isOnStack(LoginFirstTabletActivity.class)) {
                Logger3.debug("need to finish this activity like skip login button click, LoginActivity is on stack.");
                handler.postDelayed(listScreen, 333);
            } else if(app.isOnStack(MainTabletActivity.class)){
                if(NotificationActivity.class.equals(targetActivityClass)) {
                    Logger3.debug("targetActivityClass is NotificationActivity (PollActivity stub) for Tablet! ");
                    if(extras.containsKey("PollRequest")) {
                        Logger3.debug("extras has POLL_REQUEST_BUNDLE_KEY");
                        AppPreferences2.setPollRequest((PollRequest) extras.getSerializable("PollRequest"));
                        return;
                    }
                    Logger3.warn("extras has NO POLL_REQUEST_BUNDLE_KEY!!!");
                }
                EventBus2.getInstance().post(new NotificationEvent(extras));
            } else {
                // Whichever screen is chosen receives the full extras, so the original target
                // travels with it.
                Intent intent;
                if (!app.isOnStack(LoginFirstTabletActivity.class)){
                    Logger3.debug("no MainTabletActivity/LoginFirstTabletActivity OnStack -> StarterActivity");
                    intent = new Intent(this, StarterActivity.class);
                } else {
                    Logger3.debug("no MainTabletActivity OnStack -> MainTabletActivity");
                    intent = new Intent(this, MainTabletActivity.class);
                }
                intent.putExtras(extras);
                startActivity(intent);
            }
        } else {
            // When the app is not visible, the starter screen always receives the extras.
            Intent intent = new Intent(this, StarterActivity.class);
            Logger3.debug("APP IS NOT RUNNING!");
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    @Override
    boolean shouldHandleBack() {
        // Returns false to the base class's back-handling check for this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         Logger3.debug("DBHelper.isDBRestored(): " + DBHelper.isDBRestored());

        // Routing runs before finish(). Because finish() only schedules teardown, the
        // startActivity calls and posted runnables made during routing still take effect.
        handleIntentExtras(getIntent().getExtras());
        this.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new extras here and routes them the same way onCreate
        // does, then finishes again.
        handleIntentExtras(intent.getExtras());
        this.finish();
    }
}
