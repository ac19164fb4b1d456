package unnamed;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client of the campaign API on the app's API host.
 */
public final class ConverterHelper {
    private ConverterHelper() {
    }

    public static Retrofit createConverter(Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(ApiEndpoints.getApiHost())
                .addConverterFactory(converterFactory)
                .build();
    }
}
