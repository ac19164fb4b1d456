/*
 * Computes two file names once, when the class loads. The app id is encoded to UTF-8 bytes, then
 * to Base64, and that text is placed between a fixed prefix and a _data or _settings suffix. The
 * singleton only returns these precomputed strings.
 */
package unnamed;

import android.util.Base64;

import kotlin.text.StringsKt;

public final class SessionFileNames {
    public static final SessionFileNames instance;
    private static final String dataFileName;
    private static final String encodedAppId;
    private static final String settingsFileName;

    private SessionFileNames() {
        super();
    }

    public final String getDataFileName() {
        return dataFileName;
    }

    public final String getSettingsFileName() {
        return settingsFileName;
    }

    static {
        instance = new SessionFileNames();
        byte[] bytes = StringsKt.encodeToByteArray(AppIdProvider.INSTANCE.getAppId());
        encodedAppId = Base64.encodeToString(bytes, 10);
        dataFileName = "firebase_session_" + encodedAppId + "_data";
        settingsFileName = "firebase_session_" + encodedAppId + "_settings";
    }
}
