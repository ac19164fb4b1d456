/*
 * Turns analytics events into JSON breadcrumb strings and passes them to the listener stored by
 * a(). Events that arrive before a() runs are dropped, because the listener is still null. A
 * serialization failure is caught and reported, so handling an event never throws JSONException.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver of Firebase Analytics events to record the information as breadcrumbs in the crash logs
 */
public class AnalyticsBreadcrumbReceiver implements AnalyticsListener, Ve {

    private ValueListener breadcrumbLogger;

    /**
     * Copies every Bundle entry by key, so an event "open" with id=5 becomes
     * {"name":"open","parameters":{"id":5}}. The caller then prefixes "$A$:" to that text.
     */
    private static String serializeEvent(String eventName, Bundle args) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject argsObject = new JSONObject();

        for (String argName : args.keySet()) {
            argsObject.put(argName, args.get(argName));
        }

        root.put("name", eventName);
        root.put("parameters", argsObject);

        return root.toString();
    }


    public AnalyticsBreadcrumbReceiver() {}

    @Override
    public void a(ValueListener breadcrumbLogger) {
        this.breadcrumbLogger = breadcrumbLogger;
        m50.f().b("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onAnalyticsEvent(String eventName, Bundle args) {
        // The field is read once into a local, so the null check and the call below use the same
        // reference even if a() replaces it in between.
        ValueListener breadcrumbLogger = this.breadcrumbLogger;
        if (breadcrumbLogger != null) {
            try {
                String serialized = "$A$:" + serializeEvent(eventName, args);
                breadcrumbLogger.onValue(serialized);
            } catch (JSONException e) {
                m50.f().k("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
