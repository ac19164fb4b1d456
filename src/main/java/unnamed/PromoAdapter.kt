/*
 * Renders a flat list of PromoCodeItem rows in which each item's own viewType decides whether it
 * is drawn as a section header or as a promo code. Callers rebuild the list with clearItems and
 * then addItems, and each of these triggers a full rebind. The showDocuments flag, fixed at
 * construction, decides whether code rows may show their document list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.R

/**
 * Rows of PromoCodesFragment: view types 0 and 1 are promo codes, 2048 and 3072 the headers of
 * the two sections. With showDocuments a row also lists the documents the code was used on.
 */
class PromoAdapter(private val showDocuments: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<PromoCodeItem>()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces, so a fresh list needs clearItems first.
     */
    fun addItems(newItems: List<PromoCodeItem>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two header values get the header layout; every other viewType, including 0 and
        // 1, gets the promo code layout.
        return if (viewType == HEADER_PRIVATE || viewType == HEADER_PUBLIC) {
            HeaderHolder(inflater.inflate(R.layout.item_promo_header, parent, false))
        } else {
            PromoHolder(inflater.inflate(R.layout.item_promo_code, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Header text follows the item's viewType: 2048 gives the private header, and any other
        // value reaching a header holder gives the public one.
        when (holder) {
            is HeaderHolder -> holder.title.setText(
                if (item.viewType == HEADER_PRIVATE) R.string.promo_codes_private_header
                else R.string.promo_codes_public_header
            )
            is PromoHolder -> {
                holder.code.text = item.promoCode
                holder.date.text = item.activatedDate
                // Visibility is set on every bind because holders are reused, so a row must not
                // keep the lock or documents of an earlier item.
                holder.lock.visibility = if (item.isLocked) View.VISIBLE else View.GONE
                val documents = item.documents
                // Documents show only when showDocuments is on and the list is non-empty, e.g.
                // ["A", "B"] reads "A, B"; a null or empty list hides the line.
                if (showDocuments && !documents.isNullOrEmpty()) {
                    holder.documents.text = documents.joinToString(", ")
                    holder.documents.visibility = View.VISIBLE
                } else {
                    holder.documents.visibility = View.GONE
                }
            }
        }
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.promo_header_title)!!
    }

    class PromoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val code: TextView = view.findViewById(R.id.promo_code_text)!!
        val date: TextView = view.findViewById(R.id.promo_code_date)!!
        val documents: TextView = view.findViewById(R.id.promo_code_documents)!!
        val lock: View = view.findViewById(R.id.promo_code_lock)!!
    }

    companion object {
        private const val HEADER_PRIVATE = 2048
        private const val HEADER_PUBLIC = 3072
    }
}
