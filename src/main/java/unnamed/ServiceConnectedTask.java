/*
 * Runs once a service binds. It stores the binder as the client's service, marks the client
 * connected and no longer binding, then runs the queued tasks in order.
 */
package unnamed;

import android.os.IBinder;

import java.util.Iterator;

final class ServiceConnectedTask extends ServiceTask {
	final ClientServiceConnection serviceWrapper;
	final IBinder binder;

	ServiceConnectedTask(ClientServiceConnection serviceWrapper, IBinder binder) {
		super();
		this.serviceWrapper = serviceWrapper;
		this.binder = binder;
	}

	@Override
	public final void onConnected() {
		ServiceClient.setService(this.serviceWrapper.client, AppUpdateServiceStub.asInterface(this.binder));
		ServiceClient.markConnected(this.serviceWrapper.client);
		ServiceClient.setBinding(this.serviceWrapper.client, false);
		Iterator iterator = ServiceClient.getPendingTasks(this.serviceWrapper.client).iterator();

		Runnable runnable;
		while(iterator.hasNext()) {
			runnable = (Runnable)iterator.next();
			runnable.run();
		}

		// The queue is emptied only after every task has run, so if a task throws, the queue is
		// left as it was.
		ServiceClient.getPendingTasks(this.serviceWrapper.client).clear();
	}
}
