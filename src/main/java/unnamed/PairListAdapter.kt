/*
 * Shows key/value pairs in a RecyclerView, one data-bound row per pair. replaceItems swaps the
 * whole backing list and redraws every row. Each bound row copies "key : value" to the clipboard
 * when either of its texts is long-pressed.
 */
package unnamed


import ua.selnezo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

class PairListAdapter(
    private val list: ArrayList<Pair<*, *>> = ArrayList()
) : RecyclerView.Adapter<PairListAdapter.PairViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairViewHolder {
        val binding = DataBindingUtil.inflate<PairItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_remote_config,
            parent,
            false
        )
        return PairViewHolder(binding)
    }

    /**
     * The list is cleared first, so an empty collection leaves it empty. The list passed to the
     * constructor is used directly, so this also changes the caller's list.
     */
    fun replaceItems(items: Collection<Pair<*, *>>) {
        list.clear()
        if (items.isNotEmpty()) {
            list.addAll(items)
        }
        // No per-item diff is computed, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PairViewHolder, position: Int) {
        val pair = list[position]
        holder.bind(pair)
    }

    inner class PairViewHolder(private val binding: PairItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Pair<*, *>) {
            // Throws ClassCastException if either element is neither null nor a CharSequence.
            binding.keyText.text = data.first as CharSequence?
            binding.valueText.text = data.second as CharSequence?

            // A long press on either text passes the whole "key : value" line on
            binding.keyText.setOnLongClickListener { view ->
                ClipboardUtils.copyToClipboard(view.context, "${data.first} : ${data.second}")
                // Returning true marks the long press as consumed.
                true
            }
            binding.valueText.setOnLongClickListener { view ->
                ClipboardUtils.copyToClipboard(view.context, "${data.first} : ${data.second}")
                true
            }
        }
    }
}
