package ua.selnezo.api.autoML;

import unnamed.ApiCall;
import unnamed.JsonParams;
import unnamed.PostEndpoint;
import unnamed.RequestBodyParam;

public interface AutoMLService {

    /**
     * A relative path, so the final endpoint depends on the base address of the client that
     * creates this service.
     */
    String AUTO_ML_API_URL_ROOT = "./";

    @PostEndpoint(AutoMLService.AUTO_ML_API_URL_ROOT) ApiCall<AutoMLResponse> validatePicture(@RequestBodyParam JsonParams bodyJson);
}
