package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

/**
 * Factory to create {@link ReportImpressionRequest} instances.
 */
public abstract class ReportImpressionFactory {
    /**
     * Creates a {@link ReportImpressionRequest} with the given {@code adSelectionId} and {@code
     * adSelectionConfig}
     */
    public static ReportImpressionRequest createReportImpressionRequest(
            long adSelectionId, AdSelectionConfig adSelectionConfig) {
        // Both values go straight to the platform constructor. No check is made here on the id or
        // the config.
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }
}
