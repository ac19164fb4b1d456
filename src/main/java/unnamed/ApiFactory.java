/*
 * Supplies the CampaignRepository the module builds from Retrofit, checked through
 * ProvisionChecks.requireNonNull.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ApiFactory {
    private ApiFactory() {
    }

    public static CampaignRepository create(AppModule module, Retrofit retrofit) {
        return ProvisionChecks.requireNonNull(module.provideApi(retrofit));
    }
}
