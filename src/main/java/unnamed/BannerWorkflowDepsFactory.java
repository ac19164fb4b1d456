/*
 * Gives the banner workflow its external dependencies as the ads manager built from the campaign
 * repository and settings.
 */
package unnamed;

public final class BannerWorkflowDepsFactory {
    private BannerWorkflowDepsFactory() {
    }

    public static BannerWorkflowDepsExternal create(CampaignRepository repository, AppSettings settings) {
        return ProvisionChecks.requireNonNull(AdsManagerFactory.INSTANCE.createAdsManager(repository, settings));
    }
}
