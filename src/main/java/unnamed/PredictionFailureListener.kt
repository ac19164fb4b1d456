/*
 * Handles a failed autocomplete request by logging the exception as a warning and hiding the
 * prediction list; if layoutPredictions is missing, the hide step is skipped.
 */
package unnamed


import ua.selnezo.R
import android.view.View
import com.google.android.gms.tasks.OnFailureListener

internal class PredictionFailureListener(private val view: View) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception != null) {
            Logger3.warn("Predictions",
                    "Place not found: $exception"
            )
            view.findViewById<View>(R.id.layoutPredictions)?.visibility = View.GONE
        }
    }
}
