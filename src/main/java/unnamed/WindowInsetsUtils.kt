/*
 * Applies window insets to a View's margins or padding, or rewrites a WindowInsetsCompat builder,
 * side by side. Each side of InsetsSides holds an inset type mask. A zero mask keeps the view's
 * current value. Any other mask sets that side to its offset plus that side of the insets for the
 * mask. The public @JvmStatic methods delegate straight to private helpers, and all of them read
 * insets through getInsetsForType.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtils {
    @JvmStatic
    fun applyMargins(
        view: View,
        insets: WindowInsetsCompat,
        insetsSides: InsetsSides,
        offsets: InsetsOffsets,
        areInitiallyLaidOut: Boolean
    ) {
        setMargins(view, insets, insetsSides, offsets, areInitiallyLaidOut)
    }

    @JvmStatic
    fun applyPadding(
        view: View,
        insets: WindowInsetsCompat,
        insetsSides: InsetsSides,
        offsets: InsetsOffsets,
        areInitiallyLaidOut: Boolean
    ) {
        setPadding(view, insets, insetsSides, offsets, areInitiallyLaidOut)
    }

    @JvmStatic
    fun applyInsetsToBuilder(
        builder: WindowInsetsCompat.Builder,
        type: Int,
        insets: WindowInsetsCompat,
        insetsSides: InsetsSides,
        areInitiallyLaidOut: Boolean
    ) = addInsetsToBuilder(builder, type, insets, insetsSides, areInitiallyLaidOut)

    private fun setMargins(
        view: View,
        insets: WindowInsetsCompat,
        insetsSides: InsetsSides,
        offsets: InsetsOffsets,
        areInitiallyLaidOut: Boolean
    ) {
        // Nothing is requested, so the view is left alone. This also skips the LayoutParams check
        // below.
        if (insetsSides.isEmpty) return
        // Only MarginLayoutParams carry margins, so any other LayoutParams type throws.
        val adjustedMarginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: throw IllegalArgumentException(
                "Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams"
            )

        val left = if (insetsSides.left == 0) {
            adjustedMarginLayoutParams.leftMargin
        } else {
            // Example: an offset of 8 and a left inset of 24 give a left margin of 32. The inset
            // replaces the existing margin rather than adding to it, so repeated calls do not
            // accumulate.
            offsets.left + getInsetsForType(insets, insetsSides.left, areInitiallyLaidOut).left
        }
        val top = if (insetsSides.top == 0) {
            adjustedMarginLayoutParams.topMargin
        } else {
            offsets.top + getInsetsForType(insets, insetsSides.top, areInitiallyLaidOut).top
        }
        val right = if (insetsSides.right == 0) {
            adjustedMarginLayoutParams.rightMargin
        } else {
            offsets.right + getInsetsForType(insets, insetsSides.right, areInitiallyLaidOut).right
        }
        val bottom = if (insetsSides.bottom == 0) {
            adjustedMarginLayoutParams.bottomMargin
        } else {
            offsets.bottom + getInsetsForType(insets, insetsSides.bottom, areInitiallyLaidOut).bottom
        }

        // The layout params are reassigned only when MarginUpdater.update returns true.
        if (
            MarginUpdater.update(
                adjustedMarginLayoutParams,
                left,
                top,
                right,
                bottom
            )
        ) {
            view.layoutParams = adjustedMarginLayoutParams
            // Below API 26 the parent is also asked to lay out again.
            if (Build.VERSION.SDK_INT < 26) {
                view.parent.requestLayout()
            }
        }
    }

    private fun setPadding(
        view: View,
        insets: WindowInsetsCompat,
        insetsSides: InsetsSides,
        offsets: InsetsOffsets,
        areInitiallyLaidOut: Boolean
    ) {
        // Uses the same per-side rule as setMargins, with no LayoutParams requirement.
        if (insetsSides.isEmpty) return
        val paddingLeft = if (insetsSides.left == 0) {
            view.paddingLeft
        } else {
            offsets.left + getInsetsForType(insets, insetsSides.left, areInitiallyLaidOut).left
        }
        val paddingTop = if (insetsSides.top == 0) {
            view.paddingTop
        } else {
            offsets.top + getInsetsForType(insets, insetsSides.top, areInitiallyLaidOut).top
        }
        val paddingRight = if (insetsSides.right == 0) {
            view.paddingRight
        } else {
            offsets.right + getInsetsForType(insets, insetsSides.right, areInitiallyLaidOut).right
        }
        val paddingBottom = if (insetsSides.bottom == 0) {
            view.paddingBottom
        } else {
            offsets.bottom + getInsetsForType(insets, insetsSides.bottom, areInitiallyLaidOut).bottom
        }
        // All four sides are set together, so sides that are not requested are written back with
        // their current padding.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    private fun addInsetsToBuilder(
        builder: WindowInsetsCompat.Builder,
        typeToAdd: Int,
        insets: WindowInsetsCompat,
        insetsSides: InsetsSides,
        areInitiallyLaidOut: Boolean
    ): WindowInsetsCompat.Builder {
        // Infix and binds tighter than !=, so the builder is returned unchanged unless every bit
        // of typeToAdd is in types. For example, types 0b011 proceed for typeToAdd 0b010 but not
        // for 0b100.
        if (insetsSides.types and typeToAdd != typeToAdd) return builder
        val insetsForType = getInsetsForType(insets, typeToAdd, areInitiallyLaidOut)
        if (insetsForType == Insets.NONE) return builder
        // Sides whose mask includes typeToAdd are zeroed, and the other sides keep their inset.
        // For example, if only left covers the type, (24, 40, 0, 16) becomes (0, 40, 0, 16).
        builder.setInsets(
            typeToAdd,
            Insets.of(
                if (typeToAdd and insetsSides.left != 0) 0 else insetsForType.left,
                if (typeToAdd and insetsSides.top != 0) 0 else insetsForType.top,
                if (typeToAdd and insetsSides.right != 0) 0 else insetsForType.right,
                if (typeToAdd and insetsSides.bottom != 0) 0 else insetsForType.bottom
            )
        )
        return builder
    }

    private fun getInsetsForType(
        insets: WindowInsetsCompat,
        type: Int,
        areInitiallyLaidOut: Boolean
    ): Insets {
        // When true, the insets are read ignoring visibility, so hidden bars still count.
        // Otherwise only visible insets are used.
        return if (areInitiallyLaidOut) {
            insets.getInsetsIgnoringVisibility(type)
        } else {
            insets.getInsets(type)
        }
    }
}
