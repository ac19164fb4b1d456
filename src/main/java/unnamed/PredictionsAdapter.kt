/*
 * Backs a RecyclerView with Places autocomplete predictions: the owner pushes a list through
 * setPredictions, each bound row shows the two text lines of its prediction, and a tap hands the
 * row's adapter position to the registered listener, which can turn it back into a prediction with
 * getItem.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import ua.selnezo.R

/**
 * Address predictions of the office search: the primary and secondary text of each place; a tap
 * reports the row's position.
 */
class PredictionsAdapter(context: Context) : RecyclerView.Adapter<PredictionsAdapter.PredictionHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val predictions = ArrayList<AutocompletePrediction>()
    private var onItemClick: ((Int) -> Unit)? = null

    /**
     * The list is replaced in place and no change is signalled here, so the caller has to notify
     * the adapter afterwards for the rows to redraw.
     */
    fun setPredictions(items: List<AutocompletePrediction>) {
        predictions.clear()
        predictions.addAll(items)
    }

    fun getItem(position: Int): AutocompletePrediction = predictions[position]

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = predictions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionHolder =
        PredictionHolder(inflater.inflate(R.layout.item_prediction, parent, false))

    override fun onBindViewHolder(holder: PredictionHolder, position: Int) {
        val prediction = predictions[position]
        // A null style means the text comes back without spans marking the matched characters.
        holder.primary.text = prediction.getPrimaryText(null)
        holder.secondary.text = prediction.getSecondaryText(null)
        // The position is read when the tap happens, not when the row was bound, so it follows
        // rows that moved since binding.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    class PredictionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val primary: TextView = view.findViewById(R.id.prediction_primary)!!
        val secondary: TextView = view.findViewById(R.id.prediction_secondary)!!
    }
}
