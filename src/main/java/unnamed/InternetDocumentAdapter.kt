/*
 * Shows stored internet documents in a RecyclerView through ListAdapter. Lists submitted to it are
 * diffed with DiffCallback, so only rows that changed are rebound. A tap on a row passes that
 * document's number to onItemClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.R
import ua.selnezo.db.model.InternetDocument

/**
 * Rows of stored internet documents; a click hands over the document number.
 */
class InternetDocumentAdapter(private val onItemClick: (String) -> Unit) :
    ListAdapter<InternetDocument, InternetDocumentAdapter.DocumentViewHolder>(DiffCallback) {

    /**
     * The row is inflated without attaching it, since RecyclerView adds the view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_db_content_internet_doc,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) = holder.bind(getItem(position))

    inner class DocumentViewHolder(private val binding: DocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: InternetDocument) {
            // The listener is set again on every bind because holders are reused for other
            // documents; a null number is passed on as an empty string.
            binding.root.setOnClickListener { onItemClick.invoke(model.number ?: "") }
            binding.setDocument(model)
            // Running the bindings now keeps the recycled row from showing the previous document
            // until the next frame.
            binding.executePendingBindings()
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<InternetDocument>() {
        /**
         * Rows are matched by number alone, so two documents whose numbers are both null count as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: InternetDocument, newItem: InternetDocument) =
            oldItem.number == newItem.number

        /**
         * Only the number and the recipient's full name are compared, so a change in any other
         * field does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: InternetDocument, newItem: InternetDocument) =
            oldItem.number == newItem.number && oldItem.recipientFullName == newItem.recipientFullName
    }
}
