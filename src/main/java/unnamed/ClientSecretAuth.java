/*
 * Authenticates AppAuth client requests by sending the client id and the secret given at
 * construction as request parameters, adding a User-Agent header unless ApiEndpoints reports the
 * dev API.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.ClientAuthentication;

import ua.selnezo.api.UserAgentInterceptor;

public class ClientSecretAuth implements ClientAuthentication {

    private String clientSecret;

    public ClientSecretAuth(String clientSecret){
        // A null secret is rejected here, so every parameter map carries one.
        this.clientSecret = (String) Preconditions5.checkNotNullWithMessage(clientSecret, "clientSecret cannot be null");
    }

    @Override
    public Map getRequestHeaders(String clientId) {
        Map headers = new HashMap<>();
        if (!ApiEndpoints.isDevApi()) {
            headers.put("User-Agent", UserAgentInterceptor.getUserAgent());
        }
        return headers;
    }

    @Override
    public final Map getRequestParameters(String clientId) {
        Map params = new HashMap();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        return params;
    }
}
