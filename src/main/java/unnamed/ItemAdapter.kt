/*
 * Shows DebugLogEntry rows in a RecyclerView, binding three texts into the list_item_network_log
 * layout through ThreeTextBinding. A long press on the second text hands that text to
 * onItemLongClick, and replaceItems swaps the whole list and redraws every row.
 */
package unnamed


import ua.selnezo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.view.museo.TextViewMuseo300

class ItemAdapter(
    private val items: ArrayList<DebugLogEntry> = arrayListOf(),
    private val onItemLongClick: (String) -> Unit
) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val binding: ThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DebugLogEntry, onItemLongClick: (String) -> Unit) {
            binding.apply {
                firstTextView.setText(data.firstText)
                thirdTextView.setText(data.thirdText)
                val secondView: TextViewMuseo300 = secondTextView
                secondView.setText(data.secondText)
                // The listener returns true, so the long press is consumed and no click follows
                // it.
                secondView.setOnLongClickListener {
                    onItemLongClick.invoke(data.secondText)
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_network_log,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position], onItemLongClick)
    override fun getItemCount() = items.size

    /**
     * Empty input skips addAll and leaves no rows. Passing the same list that was given to the
     * constructor also leaves no rows, because clear() empties it before addAll reads it.
     */
    fun replaceItems(items: Collection<DebugLogEntry>) {
        this.items.clear()
        items.ifEmpty { null }?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

}
