/*
 * Tells DiffUtil two rows are the same document when their number matches; a row with the same
 * number but other changed fields is rebound.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import ua.selnezo.db.model.InternetDocument

object InternetDocumentDiff : DiffUtil.ItemCallback<InternetDocument>() {

    override fun areItemsTheSame(
        oldItem: InternetDocument,
        newItem: InternetDocument,
    ): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(
        oldItem: InternetDocument,
        newItem: InternetDocument,
    ): Boolean {
        return oldItem == newItem
    }

}
