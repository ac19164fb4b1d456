package unnamed;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConverterModule {
    private ConverterModule() {
    }

    public static Converter.Factory provideConverter(Gson gson) {
        return ProvisionChecks.requireNonNull(GsonConverterFactory.create(gson));
    }
}
