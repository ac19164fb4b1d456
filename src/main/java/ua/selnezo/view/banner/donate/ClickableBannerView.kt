/*
 * Shows a banner image with an optional title, subtitle and progress bar inflated into this frame,
 * and picks one of three donate images by content. The title, subtitle and percent setters only
 * update their own views. The image follows them only when updateBannerType is called, and the
 * call in init runs while all three are still null, so a new banner starts with the small image.
 * Taps reach onBannerClick only through the image, since the frame itself is made non-clickable.
 */
package ua.selnezo.view.banner.donate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ua.selnezo.R
import unnamed.ViewClickableBannerBinding

class ClickableBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout directly to the frame.
     */
    private val binding = ViewClickableBannerBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            binding.tvTitle.isVisible = value != null
            binding.tvTitle.text = value
        }
    var subtitle: String? = null
        set(value) {
            field = value
            binding.tvSubtitle.isVisible = value != null
            binding.tvSubtitle.text = value
        }
    var percent: Int? = null
        set(value) {
            field = value
            // Null and 0 both hide the bar, so a zero percent shows no empty track.
            binding.progressBar.isVisible = value != null && value != 0
            // progress is only set for a non-null percent
            value?.apply {
                binding.progressBar.setProgress(this)
            }
        }
    var onBannerClick: (() -> Unit)? = null
    /**
     * Assigning this directly changes no drawable; only updateBannerType redraws the image.
     */
    var bannerType = BannerType.SMALL

    init {
        applyAttributes(attrs)
        updateBannerType()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        isClickable = false
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.ivBanner.setOnClickListener {
            onBannerClick?.invoke()
        }
        // With no attrs the method returns here, after the click listener is attached.
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableBannerView)
        if (typedArray.getResourceId(
                R.styleable.ClickableBannerView_sourceImage,
                -1
            ) != -1
        ) {
            val sourceImage = ContextCompat.getDrawable(
                context,
                typedArray.getResourceId(R.styleable.ClickableBannerView_sourceImage, -1)
            )
            binding.ivBanner?.setImageDrawable(sourceImage)
        }
        typedArray.recycle()
    }

    private fun updateImage() {
        binding.ivBanner.apply {
            when (bannerType) {
                BannerType.SMALL -> setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_banner_donate_small
                    )
                )
                BannerType.MEDIUM -> setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_banner_donate_medium
                    )
                )
                BannerType.LARGE -> setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_banner_donate_large
                    )
                )
            }
        }
    }

    /**
     * Subtitle plus a nonzero percent gives LARGE, a subtitle with percent null or 0 gives MEDIUM,
     * and no subtitle gives SMALL whatever the percent. For example, subtitle set with percent 40
     * is LARGE, with percent 0 is MEDIUM, and no subtitle with percent 40 is SMALL.
     */
    fun updateBannerType() {
        // The local copy lets the nullable property be smart-cast in the checks below.
        val percent = percent
        bannerType = when {
            subtitle != null && percent != null && percent != 0 -> BannerType.LARGE
            subtitle != null -> {
                if (percent == null || percent == 0) {
                    BannerType.MEDIUM
                } else {
                    BannerType.SMALL
                }

            }
            else -> {
                BannerType.SMALL
            }
        }
        updateImage()
    }

    enum class BannerType {
        SMALL, MEDIUM, LARGE
    }
}
