package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.data.UserProfile;

/**
 * The price calculator's funnel after a calculation: which next steps the user took (find
 * warehouse, call courier, create a document) and how often the prices were refreshed; sent once
 * when the screen goes, then reset. AnalyticsTracker covers visits without a calculation.
 */
public class FunnelTracker {
    private static FunnelTracker instance;

    public final long startTimeMillis = System.currentTimeMillis();
    public int refreshCount;
    private final List<String> steps = new ArrayList<>();

    public static FunnelTracker getInstance() {
        if (instance == null) {
            instance = new FunnelTracker();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
    }

    public void trackStep(String step) {
        steps.add(step);
    }

    public void send() {
        Bundle bundle = new Bundle();
        bundle.putInt("interaction_duration", (int) (System.currentTimeMillis() - startTimeMillis));
        bundle.putInt("refresh_count", refreshCount);
        bundle.putString("steps", android.text.TextUtils.join(",", steps));
        AnalyticsHelper3.sendCustomEvent(bundle, "successful_calculator_visit", UserProfile.getInstance().loyaltyCardNumber);
    }
}
