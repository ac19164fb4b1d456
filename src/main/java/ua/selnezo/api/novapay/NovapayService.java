package ua.selnezo.api.novapay;

import unnamed.ApiCall;
import unnamed.ApiGet;
import unnamed.FormField;

public interface NovapayService {
    /**
     * The transaction id is sent as the "sid" field.
     */
    @ApiGet("./api/pay-result/")
    ApiCall<NovaPayResultResponse> getResult(@FormField("sid") String tranId);
}
