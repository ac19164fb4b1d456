/*
 * Builds the event-logging function: each call copies a Map of parameters into a Bundle and hands
 * it, with the event name, to AnalyticsHelper3.logEvent.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Provides the function that logs an analytics event by name with its parameters.
 */
public final class LogAnalyticsFactory {
    private LogAnalyticsFactory() {
    }

    public static Function2 create(AppSettings settings) {
        ProvisionChecks.requireNonNull(settings);
        // Keys and values pass through String.valueOf, so a null becomes "null"; parameters that
        // are not a Map give an empty Bundle.
        return (Function2<Object, Object, Unit>) (eventName, params) -> {
            final Bundle bundle = new Bundle();
            if (params instanceof Map) {
                for (Object entry : ((Map) params).entrySet()) {
                    final Map.Entry e = (Map.Entry) entry;
                    bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            AnalyticsHelper3.logEvent(bundle, String.valueOf(eventName));
            return Unit.INSTANCE;
        };
    }
}
