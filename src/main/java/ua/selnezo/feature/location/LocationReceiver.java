/*
 * Turns location-provider change broadcasts into a LocationProviderChangedEvent on EventBus2. The
 * event is posted only when something subscribes to it, and bursts of broadcasts are throttled.
 */
package ua.selnezo.feature.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.EventBus2;
import ua.selnezo.event.LocationProviderChangedEvent;

public class LocationReceiver extends BroadcastReceiver {
    /**
     * Static, so the throttle is shared across receiver instances; it starts at 0, so the first
     * broadcast always passes.
     */
    private static long lastProviderChangeTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
            long currentTime = System.currentTimeMillis();
            // Ignore provider changes arriving within 100 ms of the previous one
            if (currentTime - lastProviderChangeTime > 100) {

                EventBus2 bus = EventBus2.getDefault();
                if (bus.hasSubscriberForEvent(LocationProviderChangedEvent.class)) {
                    bus.post(new LocationProviderChangedEvent());
                }

                // Set even when nothing was posted, so the window still applies.
                lastProviderChangeTime = currentTime;
            }
        }
    }
}
