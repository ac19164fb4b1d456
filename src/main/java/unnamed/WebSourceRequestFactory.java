package unnamed;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRequestFactory {

    /**
     * Starts a web source registration request from the registration params and the top origin.
     */
    public static WebSourceRegistrationRequest.Builder newBuilder(List sourceRegistrationParams, Uri topOriginUri) {
        return new WebSourceRegistrationRequest.Builder(sourceRegistrationParams, topOriginUri);
    }
}
