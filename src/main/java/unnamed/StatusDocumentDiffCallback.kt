/*
 * Treats two status documents as the same item, with unchanged contents, whenever their numbers
 * match, so changes to any other field cause no rebind in the list.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import ua.selnezo.db.model.StatusDocuments

object StatusDocumentDiffCallback : DiffUtil.ItemCallback<StatusDocuments>() {
    override fun areItemsTheSame(oldItem: StatusDocuments, newItem: StatusDocuments): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: StatusDocuments, newItem: StatusDocuments): Boolean {
        return oldItem.number == newItem.number
    }
}
