/*
 * Turns beacon scan requests into started-service intents after checking app state. sendScanAction
 * applies its guards in a fixed order: app initialized, scanning allowed, then Kontakt SDK ready
 * or initializable. Only then does it start this service with the message in the
 * "BeaconBgScanServiceAction" extra. Each service instance stops itself as soon as it is created
 * or started.
 */
package ua.selnezo.beacon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ua.selnezo.app.NovaPoshtaApp;

import unnamed.EventBus2;
import unnamed.AppLogger;
import unnamed.BeaconRefChangedEvent;
import unnamed.DbRestoreState;
import unnamed.NotificationsHelper;
import unnamed.ServiceIntentHelper;

public class BeaconScanService extends Service
{
	/**
	 * Also serves as the notification id that is cancelled when a request cannot proceed or
	 * scanning ends.
	 */
	public final static int stopScanMessage = Math.abs(-314299137);
	public final static int restartMessage = Math.abs(-3264731);
	public final static List<Integer> squaredDistances = Collections.unmodifiableList(Arrays.asList(12*12, 11*11, 10*10, 13*13, 14*14));

	/**
	 * Static, so it is shared across the process; stopRunnable resets it to null.
	 */
	public static String lastBeaconRef;

	public final Handler handler = new Handler();

	private boolean scanning;

	/**
	 * Static synchronized, so concurrent callers are serialized on the class lock. Each failed
	 * guard returns silently without starting anything.
	 */
	public synchronized static void sendScanAction(final Context context, final int message)
	{
		AppLogger.d("message: " + message);
		if (!NovaPoshtaApp.isInitialized())
		{
			AppLogger.d("NovaPoshtaApp is not initialized -> ignore, isBDRestored(): " + DbRestoreState.isBDRestored());
			return;
		}

		if (!NovaPoshtaApp.isBeaconScanAllowed())
		{
			return;
		}

		// 1000 is the stop-scan message
		if (!NovaPoshtaApp.isKontaktSdkInitialized() && 1000 == message)
		{
			NotificationsHelper.cancelNotification(stopScanMessage);
			AppLogger.d("Kontakt SDK is not Initialized and MESSAGE_STOP_SCAN came -> ignore");
			return;
		}

		// With the SDK uninitialized, only non-stop messages reach this point. Initialization is
		// tried here, and if it fails the scan notification is cancelled instead of starting the
		// service.
		if (!NovaPoshtaApp.isKontaktSdkInitialized() && !NovaPoshtaApp.initBeaconLibrary())
		{
			NotificationsHelper.cancelNotification(stopScanMessage);
			AppLogger.d("initBeaconLibrary() failed -> ignore");
			return;
		}

		Intent serviceIntent = ServiceIntentHelper.createExplicitIntent(context, new Intent(context, BeaconScanService.class));
		// If no explicit intent can be resolved, the fallback targets this class by package and
		// class name.
		if (null == serviceIntent)
		{
			final String packageName = context.getPackageName();
			final String className = BeaconScanService.class.getName();
			final ComponentName componentName = new ComponentName(packageName, className);
			serviceIntent = new Intent(context, BeaconScanService.class);
			serviceIntent.setComponent(componentName);
		}

		serviceIntent.putExtra("BeaconBgScanServiceAction", message);
		// startService can throw IllegalStateException, for example when a background start is not
		// allowed. The exception is swallowed, so the request is silently dropped.
		try
		{
			context.startService(serviceIntent);
		}
		catch (IllegalStateException ignored)
		{

		}
	}


	public synchronized static void startScan(final Context context)
	{
		// An already running service is only logged; the start message is still sent.
		if (NovaPoshtaApp.isServiceRunning(BeaconScanService.class))
		{
			AppLogger.d("Service is started already");
		}

		// 1001 is the start-scan message
		sendScanAction(context.getApplicationContext(), 1001);
	}

    @Override
	public void onCreate()
	{
		super.onCreate();
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);

		stopSelf();

		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public final Runnable stopRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Clears the reference, posts a null BeaconRefChangedEvent and cancels the
			// notification, but only while not scanning.
			if (!scanning)
			{
				lastBeaconRef = null;
				EventBus2.getInstance().post(new BeaconRefChangedEvent(null));
				NotificationsHelper.cancelNotification(stopScanMessage);
			}
		}
	};

}
