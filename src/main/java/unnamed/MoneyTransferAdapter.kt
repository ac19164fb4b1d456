/*
 * Shows money transfer documents in a RecyclerView, one row per document, and opens a tracking
 * details screen when a row's action view is tapped. setItems and clearItems replace the backing
 * list and redraw every row. onBindViewHolder hands each position to bindDocument, which fills the
 * row's text views and maps fixed payment and status strings to labels and colours. The click
 * handler records trace attributes, then looks the document number up in a realm obtained from
 * DBHelper and closed afterwards, navigating only when a matching status document exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ua.selnezo.R
import ua.selnezo.data.MoneyTransferDocument
import ua.selnezo.db.DBHelper
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity
import unnamed.TraceAttributes.ParcelDetails.OpenParcelDetailsParam
import unnamed.TraceAttributes.ParcelDetails.ParcelDetailsDataSource
import unnamed.TraceAttributes.ParcelDetails.ParcelDetailsOpenSource

class MoneyTransferAdapter(private val fragment: BaseFragment) : RecyclerView.Adapter<MoneyTransferAdapter.ViewHolder>() {
    /**
     * Holds its own copy of the elements, so later changes to the caller's list do not reach the
     * rows until setItems is called again.
     */
    private val items = arrayListOf<MoneyTransferDocument>()

    fun setItems(data: List<MoneyTransferDocument>?) {
        items.clear()
        // A null list leaves the adapter empty instead of failing.
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): MoneyTransferDocument {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is just the position, so after setItems the same id can belong to a different
     * document.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_money_transfer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindDocument(holder, position)
    }

    fun bindDocument(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.numberView.text = item.number
        holder.startDateView.text = item.startDate
        holder.endDateView.text = item.endDate

        // Only the whole part of the amount is shown: "12.75" becomes 12.75f, then 12, then "12";
        // text that does not parse gives an empty label.
        holder.amountView.text =
                item.moneyTransferAmount.toFloatOrNull()?.toInt()?.toString().orEmpty()

        // Rows are recycled, so the label is cleared first; any method other than "Cash" or "Card"
        // stays blank instead of showing an earlier row's text.
        holder.paymentMethodView.text = ""
        if ("Cash" == item.moneyTransferPaymentMethod) {
            holder.paymentMethodView.setText(R.string.send_form_by_cash)
        } else if ("Card" == item.moneyTransferPaymentMethod) {
            holder.paymentMethodView.setText(R.string.send_form_by_card)
        }

        // An unknown label and undefined colour are set before the checks, so statuses other than
        // "Delivery" or "Transfer" never keep a recycled row's values.
        holder.statusView.setText(R.string.value_unknown)
        holder.statusView.setTextColor(
                ContextCompat.getColor(
                        holder.statusView.context,
                        R.color.value_undefined_color
                )
        )
        if ("Delivery" == item.moneyTransferStatus) {
            holder.statusView.setText(R.string.order_status_delivered_yes)
            holder.statusView.setTextColor(
                    ContextCompat.getColor(
                            holder.statusView.context,
                            R.color.value_complete_color
                    )
            )
        } else if ("Transfer" == item.moneyTransferStatus) {
            holder.statusView.setText(R.string.money_transfer_status_in_transit)
            holder.statusView.setTextColor(
                    ContextCompat.getColor(
                            holder.statusView.context,
                            R.color.value_error_color
                    )
            )
        }

        val document = item

        // The listener captures this row's document, so a tap refers to the document bound here
        // even after scrolling.
        holder.actionView.setOnClickListener {
            // The trace is started and tagged on every tap, whether or not navigation follows.
            val addressFA = BannerRegistry.getOpenParcelDetailsTrace()
            addressFA.start()
            addressFA.put(
                    OpenParcelDetailsParam.Initiator.key,
                    ParcelDetailsOpenSource.MoneyTransfer.key
            )
            addressFA.put(
                    OpenParcelDetailsParam.Model.key,
                    ParcelDetailsDataSource.Local.key
            )
            val realm = DBHelper.getRealmInstance()
            val statusDocument = DBHelper.findStatusDocumentByNumber(realm, document.number)
            if (statusDocument != null) {
                val detailsBundle = Bundle()
                detailsBundle.putString(
                        "DocNumber",
                        document.number
                )

                // Without a parent activity, the safe call skips navigation and the realm is still
                // closed below.
                fragment.getParentActivity2()?.openActivityWithBundle(
                        TrackDeliveryDetailsActivity::class.java,
                        ModernTrackDetailsActivity(),
                        detailsBundle
                )
            }
            DBHelper.closeRealmInstance(realm)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view must exist in item_money_transfer; a missing id throws when the holder is
         * created.
         */
        val statusView: TextView = view.findViewById(R.id.status_view)!!
        val numberView: TextView = view.findViewById(R.id.number_view)!!
        val startDateView: TextView = view.findViewById(R.id.start_date_view)!!
        val endDateView: TextView = view.findViewById(R.id.end_date_view)!!
        val amountView: TextView = view.findViewById(R.id.amount_view)!!
        val paymentMethodView: TextView = view.findViewById(R.id.payment_method_view)!!
        val actionView: View = view.findViewById(R.id.action_view)!!
    }
}
