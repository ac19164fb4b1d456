package unnamed;

import android.text.TextUtils;

import ua.selnezo.data.UserProfile;

/**
 * State of the user's move from the API key to OAuth sign-in.
 */
public final class AppConfig2 {

    private AppConfig2() {
    }

    /** The user holds an OAuth refresh token, so the migration has been done. */
    public static boolean isOAuthMigrated() {
        return !TextUtils.isEmpty(UserProfile.getInstance().getRefreshToken());
    }
}
