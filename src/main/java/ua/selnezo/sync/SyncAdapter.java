/*
 * Drives the app's data loading through the Android sync framework. requestNews obtains an account
 * of the configured type, creating one if needed, and requests an expedited manual sync with mode
 * 2 in its extras. onPerformSync later reads that mode and hands mode 1 to SyncMainData and mode 2
 * to SyncNews. Runs are dropped while the app reports it is not initialized, and any other mode is
 * logged and ignored.
 */
package ua.selnezo.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.stanko.tools.Log;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.SecurityExceptionEvent;

public class SyncAdapter extends AbstractThreadedSyncAdapter
{

    public SyncAdapter(Context context, boolean autoInitialize)
    {
        super(context, autoInitialize);
        Log.d("Constructor");
    }

    /**
     * Returns the first account whose type matches the sync_account_type string, or else registers
     * a new one named after the app label. It returns null when no AccountManager is available,
     * when addAccountExplicitly refuses the account, or when a SecurityException is raised. In the
     * last case the exception is also logged to Crashlytics and posted as a
     * SecurityExceptionEvent.
     */
    private static Account getAccount(Context context)
    {
        String accountType = context.getString(R.string.sync_account_type);

        try
        {
            Account account;
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            if (accountManager == null)
            {
                return null;
            }
            Account[] accounts = accountManager.getAccounts();
            for (Account acc : accounts)
            {
                if (accountType.contentEquals(acc.type))
                {
                    return acc;
                }
            }

            // Create account, if it's missing. (Either first run, or user has deleted account.)
            String newAccountName = context.getString(context.getApplicationInfo().labelRes);
            account = new Account(newAccountName, accountType);

            if (!accountManager.addAccountExplicitly(account, null, null))
            {
                return null;
            }
            else
            {
                return account;
            }
        }
        catch (SecurityException securityException)
        {
            Crashlytics.logException(securityException);
            EventBus.getDefault().post(new SecurityExceptionEvent(securityException, 6));
        }

        return null;
    }

    public static void requestNews(Context context)
    {
        Log.i("requestNews()");
        String authority = context.getString(R.string.sync_provider);

        // With no account, no sync is requested and the caller gets no signal beyond the log line.
        Account account = getAccount(context);
        if (account == null)
        {
            Log.i("requestNews(): account is null");
        }
        else
        {
            Bundle bundle = new Bundle();
            //Disable sync backoff and ignore sync preferences. In other words...perform sync NOW!
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            // mode 2: news
            bundle.putInt("syncDataMode", 2);
            ContentResolver.requestSync(account, authority, bundle);
        }
    }

    /**
     * Extras without the syncDataMode key give 0 from getInt, the same as null extras, so such a
     * run falls to the default branch and does nothing.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult)
    {
        //Getting type of sync
        int syncMode = extras == null ? 0 : extras.getInt("syncDataMode");

        // Checked before any loader starts. When it fails, the run returns without doing work and
        // without touching syncResult.
        if (!NovaPoshtaApp.isInitialized())
        {
            Crashlytics.log("Ignoring onPerformSync() due to incorrect app state - DB is not initialized");
            return;
        }

        Log.d("onPerformSync(): mode: " + syncMode + " on account: " + account);
        switch (syncMode)
        {
            case 1:
            {
                startMainDataLoading();
                break;
            }
            case 2:
            {
                startNewsDataLoading();
                break;
            }
            default:
                Log.d("onPerformSync NO mode -> ignoring!");
                break;
        }
    }

    /**
     * SyncMainData.start only launches its own thread, so this method and onPerformSync return
     * before the main data is loaded.
     */
    private void startMainDataLoading()
    {
        Log.d("startMainDataLoading() started");
        SyncMainData syncMainData = new SyncMainData();
        syncMainData.start(getContext());
    }

    private void startNewsDataLoading()
    {
        Log.d("startNewsDataLoading() started");
        SyncNews syncNews = new SyncNews();
        syncNews.start(getContext());
    }
}
