/*
 * Routes a tap on a notification or shortcut to the right screen and then finishes itself.
 * onCreate and onNewIntent read the intent extras and mark the matching online orders as read when
 * a messageId is present. They then pass the extras to startActivity on phones or startFragment on
 * tablets. Both routers read the target class from the targetActivity extra and send the extras to
 * StarterActivity when the app is not running. While a starter or login screen is on the stack
 * they retry after 333 ms on the main looper; otherwise they deliver to the main screen already
 * open.
 */
package ua.selnezo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.stanko.tools.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.event.NotificationTapEvent;
import ua.selnezo.event.UpdateMessagesCountEvent;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.util.ShortcutHelper;

/**
 * This activity receives open notification,
 * show appropriated activity or fragment
 * and finish self.
 */
public class NotificationActivity extends NovaPoshtaActivity {

    private NovaPoshtaApp mApp = (NovaPoshtaApp) getApplication();
    /**
     * Main-looper handler used for the delayed retries. Posted runnables keep a reference to this
     * activity, and nothing here removes them, so they still run after finish().
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("DBHelper.isDBRestored(): " + DBHelper.isDBRestored());
        // Routing happens only once the database is restored; otherwise the activity just logs and
        // finishes.
        if (DBHelper.isDBRestored()) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                //get extra data (key / value) from notification
                if (extras.containsKey("messageId")) {
                    Log.i("KEY_EXTRAS_MESSAGE_ID detected");
                    //we should mark as read message
                    String messageId =
                            extras.getString("messageId");

                    markMessageWasRead(messageId);
                } else {
                    // A messageId takes priority: shortcut extras are handled only when no
                    // messageId is present.
                    if (extras.containsKey("shortcutClassName")) {
                        Log.i("KEY_EXTRAS_SHORTCUT_CLASS_NAME detected");
                        ShortcutHelper.handleIncomingIntent(extras);
                    }
                }

                // Refreshes the application reference before the routers use it for their stack
                // checks.
                mApp = (NovaPoshtaApp) getApplication();
                // Both routers receive the full extras, including any messageId or shortcut keys.
                if (NovaPoshtaApp.isTablet()) {
                    startFragment(extras);
                } else {
                    startActivity(extras);
                }
            } else {
                Log.i("extras are null OR does not contains key BUNDLE_KEY_TTN_NUMBER!");
            }
        } else {
            Log.e("DB is not initialized");
        }
        // Reached on every path, so this activity never stays on screen.
        finish();//done, finish self
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike onCreate, a new intent is routed without the database check and without shortcut
        // handling.
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {

            //get extra data (key / value) from notification
            if (extras.containsKey("messageId")) {
                //we should mark as read message
                String messageId =
                        extras.getString("messageId");
                markMessageWasRead(messageId);
            }

            mApp = (NovaPoshtaApp) getApplication();
            if (NovaPoshtaApp.isTablet()) {
                startFragment(extras);
            } else {
                startActivity(extras);
            }
        } else {
            Log.i("extras are null OR does not contains key BUNDLE_KEY_TTN_NUMBER!");
        }
        finish();//done, finish self
    }

    private void startActivity(final Bundle extras) {
        Log.i();
        // Without a target class nothing is started, and the caller still finishes.
        if (!extras.containsKey("targetActivity")) {

            Log.i("extras contains no KEY_EXTRAS_TARGET_ACTIVITY");

        } else {
            // The extra must hold a Class; its simple name is used in the logs below.
            Class targetActivityClass =
                    (Class) extras.getSerializable("targetActivity");

            if (NovaPoshtaApp.isAppRunning()) {

                Log.i("App is running");

                // Reruns the whole routing with the same extras, so the stack checks are evaluated
                // again each time it fires.
                final Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(extras);
                    }
                };

                if (mApp.isActivityOnStack(StarterActivity.class)) {
                    Log.i("app is starting -> need to inject notification event, " +
                            "StarterActivity is on stack.");
                    // Checked again after 333 ms and reposted for as long as StarterActivity stays
                    // on the stack.
                    mHandler.postDelayed(mRunnable, 333);
                } else if (mApp.isActivityOnStack(LoginActivity.class)
                        || mApp.isActivityOnStack(LoginFirstActivity.class)) {

                    Log.i("need to finish this activity like skip login button click, " +
                            "LoginActivity is on stack.");
                    // The same delayed retry runs while either phone login screen is on the stack,
                    // so the target opens only after login is left.
                    mHandler.postDelayed(mRunnable, 333);

                } else {

                    // Only an own target, with MainActivity underneath, is started directly. Otherwise
                    // StarterActivity receives the extras.
                    if (mApp.isActivityOnStack(MainActivity.class) && MainActivity.OWN_TARGETS.contains(targetActivityClass)) {
                        Log.i("MainActivity is on stack!");

                        Intent intent = new Intent(this, targetActivityClass);
                        intent.putExtras(extras);

                        /* if targetActivity == (MessagesListActivity) and
                         * notification type == (2) - shift the last update timestamps
                         *                            back so the TTN data is refreshed sooner
                         */
                        if (TrackDeliveryDetailsActivity.class.equals(targetActivityClass)) {
                            // Track delivery details starts with no extra flags and skips the
                            // timestamp shift.
                            Log.i("startActivity: " + targetActivityClass.getSimpleName());
                        } else {
                            if (MessagesListActivity.class.equals(targetActivityClass)) {
                                if (extras.containsKey("notificationType")) {
                                    if (2 == extras.getInt("notificationType")) {
                                        // Example: with now at 1,000,000 ms, the session stamp
                                        // becomes 550,000 and the user stamp 850,000.
                                        long now = System.currentTimeMillis();
                                        SharedPrefsHelper.saveLastUpdateTtnSession(now - 450000L); //now - 7min 30sec
                                        SharedPrefsHelper.saveLastUserUpdateTtnSession(now - 150000L); //now - 2min 30sec
                                        SharedPrefsHelper.getLastUpdateTtnSession();
                                    }
                                }
                            }

                            // CLEAR_TOP reuses the running instance of the target and drops the
                            // activities above it, instead of stacking a duplicate.
                            if (mApp.isActivityOnStack(targetActivityClass)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                Log.i("startActivity SingleTop|ClearTop: "
                                        + targetActivityClass.getSimpleName());
                            } else {
                                Log.i("startActivity (no extra flags): "
                                        + targetActivityClass.getSimpleName());
                            }
                        }
                        startActivity(intent);
                        return;
                    }

                    // Also reached when MainActivity is absent or the target is not one of its own
                    // targets.
                    Log.i("No Activities on stack! -> start StarterActivity");
                    Intent intent = new Intent(this, StarterActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                }
            } else {
                Log.i("APP IS NOT RUNNING! -> start StarterActivity");
                // StarterActivity is launched with all extras, including targetActivity.
                Intent intent = new Intent(this, StarterActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
    }

    /**
     * Tablet counterpart of startActivity, with the same running check and delayed retries but
     * using the tablet login screens and the main tablet screen.
     */
    private void startFragment(final Bundle extras) {
        Log.i();

        if (!extras.containsKey("targetActivity")) {
            Log.i("extras contains no KEY_EXTRAS_TARGET_ACTIVITY");
        } else {
            if (NovaPoshtaApp.isAppRunning()) {

                final Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startFragment(extras);
                    }
                };

                if (mApp.isActivityOnStack(StarterActivity.class)) {
                    Log.i("app is starting -> need to inject notification event, " +
                            "StarterActivity is on stack.");
                    mHandler.postDelayed(mRunnable, 333);
                } else if (mApp.isActivityOnStack(LoginTabletActivity.class)
                        || mApp.isActivityOnStack(LoginFirstTabletActivity.class)) {

                    Log.i("need to finish this activity like skip login button click, " +
                            "LoginActivity is on stack.");
                    mHandler.postDelayed(mRunnable, 333);

                } else {
                    // With MainTabletActivity on the stack the extras go to it by intent;
                    // otherwise they are posted as a NotificationTapEvent on the default EventBus.
                    if (mApp.isActivityOnStack(MainTabletActivity.class)) {
                        Intent intent;
                        if (!mApp.isActivityOnStack(MainTabletActivity.class)) {
                            Log.d("!app.isActivityOnStack(MainActivity.class)");
                            intent = new Intent(this, StarterActivity.class);
                        } else {
                            intent = new Intent(this, MainTabletActivity.class);
                        }
                        intent.putExtras(extras);
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new NotificationTapEvent(extras));
                    }
                }
            } else {
                Intent intent = new Intent(this, StarterActivity.class);
                Log.d("APP IS NOT RUNNING!");
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
    }

    /**
     * Synchronized on this activity, so two calls never run their Realm transactions at the same
     * time.
     */
    private synchronized void markMessageWasRead(final String messageId) {
        // A null or empty id is ignored, and no count event is posted.
        if (!TextUtils.isEmpty(messageId)) {

            Realm threadRealm = DBHelper.getRealmInstance();
            RealmResults<OnlineOrder> results = DBHelper.findAllOfWhere(threadRealm,
                    OnlineOrder.class,
                    "messageId",
                    messageId);

            // Every OnlineOrder with this messageId is flagged as not new in one transaction. With
            // no match the transaction is empty, but the event still goes out.
            int count = results.size();
            threadRealm.beginTransaction();
            for (int i = 0; i < count; i++) {
                results.get(i).setIsNew(false);
            }
            threadRealm.commitTransaction();
            DBHelper.closeRealmInstance(threadRealm);

            // Posted after the commit, so subscribers see the updated flags.
            EventBus.getDefault().post(UpdateMessagesCountEvent.getWasRead());
        }
    }
}
