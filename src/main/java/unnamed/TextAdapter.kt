/*
 * Shows a list of strings in a RecyclerView, one row each, inflated through data binding.
 * replaceItems is the way to change the rows: it refills the adapter's own list and redraws
 * everything. Each bound row shows its string and, on long press, passes that same string to the
 * callback given at construction.
 */
package unnamed


import ua.selnezo.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ua.selnezo.view.museo.TextViewMuseo300

class TextAdapter(
    private val list: ArrayList<String> = ArrayList(),
    private val onItemLongClick: (String) -> Unit
) : RecyclerView.Adapter<TextAdapter.ItemViewHolder>() {

    /**
     * The incoming elements are copied into the adapter's list, so later changes to the caller's
     * collection are not shown; an empty collection leaves no rows.
     */
    fun replaceItems(items: Collection<String>) {
        list.clear()

        if (items.isNotEmpty()) {
            list.addAll(items)
        }

        // Refreshes every row with no item-level change events.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_ble_log, parent, false
            )
        )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position], onItemLongClick)
    }

    override fun getItemCount(): Int = list.size

    inner class ItemViewHolder(private val binding: TextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String, onItemLongClick: (String) -> Unit) {
            with(binding) {
                // Throws ClassCastException if the layout's textView is not a TextViewMuseo300.
                with(textView as TextViewMuseo300) {
                    text = data
                    // Returning true marks the long click as handled.
                    setOnLongClickListener {
                        onItemLongClick(data)
                        true
                    }
                }
            }
        }
    }
}
