// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics, whose
// classes no registry serves): analytics is an outside service, so the trackers it makes record
// their hits in the device log only and send nothing outside the app.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private int localDispatchPeriod;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** In seconds. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    /**
     * @param configResId the tracker's configuration (an xml resource); the stand-in keeps no
     *                    settings from it
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
