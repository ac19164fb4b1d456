package unnamed;

import ua.selnezo.data.InputNameHolder;

/**
 * Intent extra keys of the results that input screens hand back. The input screens put their
 * result under one shared key, the simple name of InputNameHolder.
 */
public final class ExtraKeys {

    private static final String RESULT = InputNameHolder.class.getSimpleName();

    public static final String REDELIVERY_TYPE = RESULT;
    public static final String NAME_PHONE_KEY = RESULT;
    public static final String PHONE_HOLDER_KEY = RESULT;

    private ExtraKeys() {
    }
}
