package ua.selnezo.api.payment;

import unnamed.ApiFieldName;

public class BasePaymentModel {

    /**
     * Defaults to the runtime class's simple name, so each subclass sends its own name as Action.
     */
    @ApiFieldName("Action")
    private String action = getClass().getSimpleName();
    
    @ApiFieldName("Note")
    private String note;

    @ApiFieldName("PaymentSystem")
    private String paymentSystem = "2373cde5-c2eb-4c61-b72e-302a1fcd8d08";

}
