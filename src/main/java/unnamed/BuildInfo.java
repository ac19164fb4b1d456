/*
 * Read-only accessors over android.os.Build and the app's resource configuration. Each text value
 * passes through CrashKeys.orNotAvailable, while the build time and SDK level come back as raw
 * numbers. The context is used only for the language.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

/**
 * The build of the device's system and the language the app runs in.
 */
public class BuildInfo {

    private final Context context;

    public BuildInfo(Context context) {
        this.context = context;
    }

    public String getLanguage() {
        // Takes the first entry of the configuration's locale list, the one resources are chosen
        // by. getLocales needs API level 24 or higher.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return CrashKeys.orNotAvailable(locale == null ? null : locale.toLanguageTag());
    }

    /** A su binary in one of the usual places, or a test-keys build. */
    public boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // A build signed with test keys counts as rooted without any file being checked.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        // Only existence is tested, so a file at any one of the four paths is enough. A su binary
        // elsewhere is not found.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public String getFingerprint() {
        return CrashKeys.orNotAvailable(Build.FINGERPRINT);
    }

    public String getBuildBrand() {
        return CrashKeys.orNotAvailable(Build.BRAND);
    }

    public String getBuildHost() {
        return CrashKeys.orNotAvailable(Build.HOST);
    }

    public String getBuildTags() {
        return CrashKeys.orNotAvailable(Build.TAGS);
    }

    public long getBuildTime() {
        // Build.TIME is in milliseconds since the epoch.
        return Build.TIME;
    }

    public String getBuildUser() {
        return CrashKeys.orNotAvailable(Build.USER);
    }

    public String getBuildVersionRelease() {
        return CrashKeys.orNotAvailable(Build.VERSION.RELEASE);
    }

    public String getBuildVersionCodename() {
        return CrashKeys.orNotAvailable(Build.VERSION.CODENAME);
    }

    public String getBuildVersionIncremental() {
        return CrashKeys.orNotAvailable(Build.VERSION.INCREMENTAL);
    }

    public int getBuildVersionSdk() {
        return Build.VERSION.SDK_INT;
    }

    public String getBuildId() {
        return CrashKeys.orNotAvailable(Build.ID);
    }
}
