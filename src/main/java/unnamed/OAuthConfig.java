package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import net.openid.appauth.AuthorizationServiceConfiguration;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ua.selnezo.data.UserProfile;

/**
 * The OAuth server the app signs in with: production or development by the selected API host,
 * the client registration, the redirect back into the app, and the discovery and token revocation
 * requests.
 */
public final class OAuthConfig {

    private static final String PROD_HOST = "https://id.parcel-service.example";
    private static final String DEV_HOST = "https://oauth-dev.parcel-service.example";

    public static final String REDIRECT_SCHEME = "ua.selnezo";
    public static final String redirectUri = REDIRECT_SCHEME + ":/oauth2redirect";

    /** The client id sent with authorization and token requests. */
    public static final String clientHost = "mobile_app";
    /** The client secret: the app is a public client and has none. */
    public static final String clientId = "";
    public static final String scopes = "openid offline_access";

    public static final boolean isProduction = ApiEndpoints.isProdApi();
    public static final String baseUrl = isProduction ? PROD_HOST : DEV_HOST;

    private OAuthConfig() {
    }

    public static String getProfileUrl() {
        return baseUrl + "/profile";
    }

    /** Loads the server's OpenID configuration for signing in the user with this phone. */
    public static void fetchBaseDiscovery(String phone,
            AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
        Logger3.debug("OAuthConfig", "discovery at " + baseUrl);
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(baseUrl), callback);
    }

    public static void fetchConfiguration(String phone,
            AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
        fetchBaseDiscovery(phone, callback);
    }

    /**
     * Revokes the signed-in user's refresh token at the server's revocation endpoint. Called
     * before the user's data is cleared; a server without that endpoint revokes nothing.
     */
    public static void revokeUserToken(String phone) {
        final String refreshToken = UserProfile.getInstance().getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            return;
        }
        fetchBaseDiscovery(phone, (config, ex) -> {
            if (config == null || config.discoveryDoc == null) {
                Logger3.warn("OAuthConfig", "revokeUserToken: no configuration, " + ex);
                return;
            }
            String endpoint = config.discoveryDoc.docJson.optString("revocation_endpoint", null);
            if (TextUtils.isEmpty(endpoint)) {
                return;
            }
            FormBody body = new FormBody.Builder()
                    .add("token", refreshToken)
                    .add("token_type_hint", "refresh_token")
                    .add("client_id", clientHost)
                    .build();
            new OkHttpClient().newCall(new Request.Builder().url(endpoint).post(body).build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Logger3.warn("OAuthConfig", "revokeUserToken failed: " + e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            Logger3.debug("OAuthConfig", "revokeUserToken: " + response.code());
                            response.close();
                        }
                    });
        });
    }
}
