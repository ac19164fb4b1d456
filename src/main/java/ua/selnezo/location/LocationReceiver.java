package ua.selnezo.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ua.selnezo.event.LocationProviderChangedEvent;
import unnamed.EventBus2;

/**
 * User can change location mode settings from device settings.<br>
 * This class receives events when the mode of at least one location provider has been changed.
 */
public class LocationReceiver extends BroadcastReceiver{
	/**
	 * Last event time. Suspiciously often events coming at all. <br>
	 * Send next event only if more than 100 milliseconds passed since last event.
	 */
	private static long lastEventTime;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().matches("android.location.PROVIDERS_CHANGED")){
			long eventTime = System.currentTimeMillis();
			// lastEventTime is static, so the 100 ms window holds across receiver instances; a gap
			// of exactly 100 ms is still dropped.
			if(eventTime - lastEventTime > 100) {
				EventBus2 bus = EventBus2.getDefault();
				if(bus.hasSubscriberForEvent(LocationProviderChangedEvent.class)) {
                    bus.post(new LocationProviderChangedEvent());
                }
				// Updated only when an event passes, so dropped events don't extend the window.
				lastEventTime = eventTime;
			}
		}
	}

}
