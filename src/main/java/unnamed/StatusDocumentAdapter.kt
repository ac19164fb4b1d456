/*
 * Shows StatusDocuments rows in a RecyclerView, with list updates diffed by
 * StatusDocumentDiffCallback; each row inflates a data-bound layout, binds its model, and passes
 * the model's number to onItemClick when tapped.
 */
package unnamed


import ua.selnezo.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ua.selnezo.db.model.StatusDocuments

class StatusDocumentAdapter(private val onItemClick: (String) -> Unit) :
    ListAdapter<StatusDocuments, RecyclerView.ViewHolder>(StatusDocumentDiffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DocumentViewHolder is bound, which is the only holder onCreateViewHolder creates.
        when (holder) {
            is DocumentViewHolder -> {
                val model = getItem(position)
                holder.bind(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<StatusDocumentsBindingBase>(
            layoutInflater,
            R.layout.list_item_db_content_parcel,
            parent,
            false
        )
        return DocumentViewHolder(binding)
    }

    /**
     * Declared inner so bind can reach the adapter's onItemClick.
     */
    inner class DocumentViewHolder(private val binding: StatusDocumentsBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: StatusDocuments) {
            binding.root.setOnClickListener {
                // A null number is passed on as an empty string.
                onItemClick.invoke(model.number ?: "")
            }
            binding.setStatusDocuments(model)
            // Applies the binding now rather than on the next frame, so a recycled row never shows
            // the previous model.
            binding.executePendingBindings()
        }
    }
}
