/*
 * Stops requests when the stored API credentials are invalid and answers them locally with HTTP
 * 511 and a localized message, without touching the network. When the credentials are valid, the
 * request goes on unchanged.
 */
package ua.selnezo.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;

public class UserUnauthorizedInterceptor implements Interceptor {

    private final String errorMessage;

    public UserUnauthorizedInterceptor() {
        super();
        // Resolved once, so the message uses the locale in effect at construction.
        errorMessage = NovaPoshtaApp.getAppContext().getResources().getString(R.string.api_error_unauthorized);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Without valid credentials the request is answered locally with 511
        if (!UserProfile.getInstance().isValidApiAuth()) {
            // The body is empty and has no media type, so callers must rely on the code and the
            // message.
            return new okhttp3.Response.Builder()
                    .code(511)
                    .body(ResponseBody.create(null, ""))
                    .protocol(Protocol.HTTP_2)
                    .message(errorMessage)
                    .request(chain.request())
                    .build();
        } else {
            return chain.proceed(chain.request());
        }
    }
}
