/*
 * Started-only service that keeps running only while FireBaseState.isActive() is true, since
 * onCreate and onStartCommand both stop it otherwise. Service callbacks run on the main thread, so
 * these calls raise that thread to MAX_PRIORITY.
 */
package ua.selnezo.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.FireBaseState;

public class FireBaseService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		if (!FireBaseState.isActive())
			stopSelf();
		else
			boostPriority();

	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		super.onStartCommand(intent, flags, startId);
		if (!FireBaseState.isActive())
			stopSelf();
		else {
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			boostPriority();
		}
		// START_STICKY asks the system to recreate the service if it is killed while still
		// started.
		return Service.START_STICKY;
	}

	private void boostPriority() {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}

}
