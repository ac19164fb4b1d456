/*
 * Lists warehouse entries in a RecyclerView, inflating office_item for each row and diffing
 * through the shared WarehouseInfoDiffCallback instance. Tapping a row passes that entry's ref to
 * the click callback, or an empty string when ref is null.
 */
package unnamed


import ua.selnezo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OfficeListAdapter2(private val onItemClick: (String) -> Unit) :
    ListAdapter<WarehouseInfo, RecyclerView.ViewHolder>(WarehouseInfoDiffCallback.INSTANCE) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OfficeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.office_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter is typed with the general ViewHolder, so any other holder type is left
        // unbound.
        if (holder is OfficeViewHolder) {
            val warehouseInfo = getItem(position)
            holder.bind(warehouseInfo, onItemClick)
        }
    }

    class OfficeViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val binding = OfficeItemBinding.bind(view)

        fun bind(data: WarehouseInfo, onItemClick: (String) -> Unit) {
            binding.root.apply {
                bind(data, false, false, null)
                // The listener is replaced on every bind, so it always refers to the entry
                // currently shown.
                setOnClickListener { onItemClick(data.ref.orEmpty()) }
            }
        }
    }
}
