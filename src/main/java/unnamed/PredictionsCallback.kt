/*
 * Handles autocomplete results: it logs each prediction's place ID and primary text, shows the
 * prediction list only when there are results, and hands the predictions to the adapter held in
 * adapterRef before notifying it.
 */
package unnamed


import ua.selnezo.R
import android.view.View
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlin.jvm.internal.Ref

internal class PredictionsCallback(private val view: View,
                                   private val adapterRef: Ref.ObjectRef<Any>) :
    Function1<FindAutocompletePredictionsResponse, Unit> {
    override fun invoke(response: FindAutocompletePredictionsResponse) {
        onPredictions(response)
    }

    fun onPredictions(response: FindAutocompletePredictionsResponse) {
        for (prediction in response.autocompletePredictions) {
            Logger3.debug("Predictions", prediction.placeId)
            Logger3.debug("Predictions", prediction.getPrimaryText(null).toString())
        }

        if (response.autocompletePredictions.isEmpty()) {
            view.findViewById<View>(R.id.layoutPredictions)?.visibility = View.GONE

        } else view.findViewById<View>(R.id.layoutPredictions)?.visibility = View.VISIBLE
        (adapterRef.element as PredictionsAdapter).setPredictions(response.autocompletePredictions)
        (adapterRef.element as PredictionsAdapter).notifyDataSetChanged()
    }
}
