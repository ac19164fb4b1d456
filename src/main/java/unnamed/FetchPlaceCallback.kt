/*
 * Handles a successful place fetch by logging the request's session token and storing a new
 * AutocompleteSessionToken in the shared reference, so later autocomplete requests built from that
 * reference start a new session.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlin.jvm.internal.Ref

internal class FetchPlaceCallback(
    private val request: FetchPlaceRequest,
    private val sessionTokenRef: Ref.ObjectRef<AutocompleteSessionToken?>
) : Function1<FetchPlaceResponse, Unit> {

    override fun invoke(response: FetchPlaceResponse) {
        onPlaceFetched(response)
    }

    // Starts a new autocomplete session once a place has been fetched.
    fun onPlaceFetched(response: FetchPlaceResponse) {
        // The logged token is the one the finished request carried, before it is replaced.
        Logger3.debug("LocationPickActvity", "AutocompleteSessionToken: " + request.sessionToken)
        sessionTokenRef.element = AutocompleteSessionToken.newInstance()
    }
}
