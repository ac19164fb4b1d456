/*
 * Draws progress by sliding a foreground view left inside an inflated layout; setProgress ignores
 * values outside 0..100.
 */
package ua.selnezo.view.banner.donate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ua.selnezo.R

class StrokedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var iv_foreground: View

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(getContext(), R.layout.view_stroked_progress_bar, this)
        isClickable = false
        // Throws if the inflated layout has no ivForeground view.
        iv_foreground = findViewById<View>(R.id.ivForeground)!!
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setProgress(progress: Int) {
        if (progress > 100 || progress < 0) {
            return
        }
        // Posting defers the shift until after layout, so measuredWidth is known; for width 200
        // and progress 30 the shift is -140.
        post {
            // shift the foreground left by the unfilled share of the width
            val margin = (measuredWidth * ((100 - progress) / 100f))
            iv_foreground.translationX = -margin
        }
    }
}
