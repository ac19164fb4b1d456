/*
 * Shows stored push messages as RecyclerView rows and reports a tapped row's message id through
 * the constructor's callback. ListAdapter diffs each submitted list with DiffCallback, keying
 * items by message id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.R
import ua.selnezo.db.model.Fcm

/**
 * Rows of stored push messages; a click hands over the message id.
 */
class FcmAdapter(private val onItemClick: (String) -> Unit) :
    ListAdapter<Fcm, FcmAdapter.FcmViewHolder>(DiffCallback) {

    /**
     * The row is inflated with attachToParent false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FcmViewHolder =
        FcmViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_db_content_fcm,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FcmViewHolder, position: Int) = holder.bind(getItem(position))

    inner class FcmViewHolder(private val binding: ListItemDbContentFcmBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: Fcm) {
            binding.messageIdText.text = model.messageId
            binding.typeText.text = model.type
            binding.bodyText.text = model.body
            // The listener is set on every bind, so a recycled holder reports the id of the row it
            // now shows. A null id is passed as an empty string.
            binding.root.setOnClickListener { onItemClick.invoke(model.messageId ?: "") }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Fcm>() {
        /**
         * Two messages whose ids are both null count as the same item.
         */
        override fun areItemsTheSame(oldItem: Fcm, newItem: Fcm) = oldItem.messageId == newItem.messageId

        /**
         * Only id and body are compared, so a message whose type alone changes keeps the old type
         * text on screen.
         */
        override fun areContentsTheSame(oldItem: Fcm, newItem: Fcm) =
            oldItem.messageId == newItem.messageId && oldItem.body == newItem.body
    }
}
