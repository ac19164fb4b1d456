/*
 * Shows banners in a RecyclerView, each row an image plus an optional ad label. Every image click
 * runs the single callback given to the adapter, and no item is passed to it. Submitted lists are
 * diffed rather than redrawn whole: rows are matched by uid and rebound when the items are not
 * equal.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class BannerAdapter(val onBannerClicked: () -> Unit) :
    ListAdapter<BannerData, BannerAdapter.BannerViewHolder>(BannerDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class BannerViewHolder(private val binding: ItemBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, in init rather than in bind, so a recycled
            // holder never gets a second listener; the callback cannot tell which banner was
            // tapped.
            binding.bannerImage.setOnClickListener { onBannerClicked() }
        }

        fun bind(item: BannerData) {
            // GONE rather than INVISIBLE, so a hidden label takes up no layout space.
            binding.adLabelTextView.visibility = if (item.shouldShowAdLabel) View.VISIBLE else View.GONE
            // A bitmap is wrapped in a BitmapDrawable built with the view's resources, so display
            // density is applied; a drawable is set as it is.
            when (val content = item.content) {
                is BannerContent.BitmapImage -> binding.bannerImage.setImageDrawable(
                    BitmapDrawable(
                        itemView.context.resources,
                        content.bitmap
                    )
                )

                is BannerContent.DrawableImage -> binding.bannerImage.setImageDrawable(content.drawable)
            }
        }
    }

    private object BannerDiffCallback : DiffUtil.ItemCallback<BannerData>() {
        override fun areItemsTheSame(
            oldItem: BannerData,
            newItem: BannerData
        ): Boolean {
            // A banner whose content changed but whose uid stayed the same is animated as an
            // update of its row, not as a removal and an insertion.
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(
            oldItem: BannerData,
            newItem: BannerData
        ): Boolean {
            // Uses BannerData's equals; a false result here makes the row rebind.
            return oldItem == newItem
        }
    }
}
