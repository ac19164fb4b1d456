package ua.selnezo.api;

import unnamed.Be;
import unnamed.GZ;
import unnamed.gh;
import unnamed.vl0;

public interface RegisterTokenService {
    /**
     * Both calls use the relative path "./". They differ only in the body they send.
     */
    String DEFAULT_API_URL_ROOT =  "./";
    @vl0(DEFAULT_API_URL_ROOT)
    gh<RegisterTokenResponse> registerToken(@Be
                                                                          GZ jsonParams);

    @vl0(DEFAULT_API_URL_ROOT)
    gh<AnalyticDocumentsResponse> sendDocumentAnalytics(@Be GZ analyticDocumentsRequest);
}
