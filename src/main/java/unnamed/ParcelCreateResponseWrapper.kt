package unnamed

import ua.selnezo.api.APIError
import ua.selnezo.api.EN.CreateDocumentResponse
import unnamed.ParcelConfigViewModel.Tab

/**
 * Tab is always set; error and response default to null, so either may be absent.
 */
data class ParcelCreateResponseWrapper (
    val tab: Tab,
    val error: APIError? = null,
    val createDocumentResponse: CreateDocumentResponse? = null,
) {
    /** The tab as the DeliveryMode of the same name, and the response (PostomatParcelConfigureFragment). */
    val mode: ParcelConfigViewModel.DeliveryMode get() = ParcelConfigViewModel.DeliveryMode.valueOf(tab.name)

    val response: CreateDocumentResponse? get() = createDocumentResponse
}
