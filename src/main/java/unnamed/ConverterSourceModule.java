package unnamed;

import com.google.gson.Gson;

/**
 * Provides the JSON mapper the campaign API converter uses.
 */
public final class ConverterSourceModule {
    private ConverterSourceModule() {
    }

    public static Gson create() {
        return new Gson();
    }
}
