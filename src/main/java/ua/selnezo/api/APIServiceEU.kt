package ua.selnezo.api

import unnamed.ApiCall
import unnamed.ApiEndpoint

interface APIServiceEU {

    /**
     * Takes no arguments; the endpoint path alone selects the subscription.
     */
    @ApiEndpoint("notifications/commercial")
    fun subscribeToPromoPushes(): ApiCall<APIResponseEU>

}
