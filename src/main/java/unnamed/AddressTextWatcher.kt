/*
 * Reacts to edits in the address search field of the warehouse map screen. When the field becomes
 * empty, it clears the warehouse store, posts a WarehousesLoadedEvent and hides the prediction
 * list and the clear button. Otherwise it shows the clear button and, unless the text equals the
 * fragment's searchText, asks the Places client for address predictions in Ukraine. Successful
 * results reach PredictionsCallback through FunctionSuccessListener, and failures reach
 * PredictionFailureListener.
 */
package unnamed

import org.greenrobot.eventbus.EventBus


import ua.selnezo.R
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlin.jvm.internal.Ref

internal class AddressTextWatcher(private val view: View,
                                  private val fragment: WarehouseMapFragment2,
                                  private val sessionTokenRef: Ref.ObjectRef<AutocompleteSessionToken?>,
                                  private val placesClient: PlacesClient,
                                  private val adapterRef: Ref.ObjectRef<Any>) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.searchAddress)!!.text!!.toString())) {
            // Clearing the field resets the stored warehouse data to null before the event is
            // posted, so subscribers of WarehousesLoadedEvent see the emptied store.
            WarehouseStore.setData(null)
            EventBus.getDefault().post(WarehousesLoadedEvent())
            view.findViewById<View>(R.id.layoutPredictions)!!.visibility = View.GONE
            view.findViewById<View>(R.id.clearSearch)!!.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.clearSearch)!!.visibility = View.VISIBLE
            if (fragment.searchText != view.findViewById<TextView>(R.id.searchAddress)!!.text.toString()) {

                // The session token is read from sessionTokenRef each time a request is built, so
                // a token placed in that reference takes effect on the next edit.
                val request = FindAutocompletePredictionsRequest.builder()
                        .setCountries("UA")
                        .setTypesFilter(listOf(PlaceTypes.ADDRESS))
                        .setSessionToken(sessionTokenRef.element)
                        .setQuery(view.findViewById<TextView>(R.id.searchAddress)!!.text.toString())
                        .build()

                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener(FunctionSuccessListener(
                                PredictionsCallback(view, adapterRef)))
                        .addOnFailureListener(PredictionFailureListener(view))
            }
        }
    }

}
