/*
 * Shows a locker's box sizes as a single-choice list and tracks the chosen row by its position.
 * selectByWeight and a tap both go through select, which redraws the old and new rows so only one
 * shows as selected. A tap also posts the chosen size on the event bus.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.R
import ua.selnezo.api.FromPostomatConfig

/**
 * The box sizes of a parcel locker, one cell each. A tap selects the size and posts
 * PostomatSizeSelectedEvent; selectByWeight only moves the selection.
 */
class PostomatSizeAdapter(sizes: List<FromPostomatConfig.Size>) :
    RecyclerView.Adapter<PostomatSizeAdapter.SizeHolder>() {

    class Item(val size: FromPostomatConfig.Size)

    private val items = sizes.map { Item(it) }

    /**
     * NO_POSITION until the first selection, so selectedItem is null until then; getOrNull also
     * keeps it null for an empty list.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    val selectedItem: Item?
        get() = items.getOrNull(selectedPosition)

    /** Selects the first size that takes the weight, or the last size when none does. */
    fun selectByWeight(weight: Float) {
        if (items.isEmpty()) return
        // With maxWeight values of 2, 10 and 30, a weight of 5 picks index 1; a weight of 40
        // matches none, so the last size, at index 2, is selected.
        val index = items.indexOfFirst { it.size.maxWeight >= weight }
        select(if (index >= 0) index else items.lastIndex)
    }

    private fun select(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Rebinds the old row to clear its selected state; skipped when nothing was selected
        // before.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SizeHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_postomat_size, parent, false)
    )

    override fun onBindViewHolder(holder: SizeHolder, position: Int) {
        val size = items[position].size
        holder.name.text = size.name
        val dimensions = size.dimensions
        holder.details.text = if (dimensions != null) {
            ResourceStrings.getString(R.string.postomat_size_dimensions, dimensions.length, dimensions.width, dimensions.height)
        } else {
            ResourceStrings.getString(R.string.postomat_size_weight, size.maxWeight.toString())
        }
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // Uses the holder's current position, not the one it was bound at, since rows can move
            // after binding; NO_POSITION means the holder is no longer in the adapter.
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            select(current)
            EventBus2.getDefault().post(PostomatSizeSelectedEvent(items[current].size))
        }
    }

    class SizeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.size_name)!!
        val details: TextView = view.findViewById(R.id.size_details)!!
    }
}
