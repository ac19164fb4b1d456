/*
 * Draws the load values in data as a row of vertical columns, with a rounded base line along the
 * bottom and a red dot on that line under the column whose key equals currentKey. Columns are
 * placed in the map's iteration order and centred horizontally. Columns whose keys are below
 * currentKey get a faded colour. The size parameters are given in dp and converted to pixels once
 * in init, so values set afterwards are used in pixels as they are. onDraw reads data and
 * currentKey on each pass.
 */
package ua.selnezo.view.np.findoffice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kotlin.math.roundToInt

import ua.selnezo.data.Load

import unnamed.VersionUtils

/**
 * Custom view displaying office load as columns, with the current key marked by a dot
 */
class OfficeLoadChart(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var data = Load.defaultLoadAsMap
    var currentKey: Int = 0

    //view params
    var baseLineHeight = 2.0f
    /**
     * Used both as the gap between neighbouring columns and as the space between the bottoms of
     * the columns and the base line.
     */
    var baseLineTopMargin = 4f//space between columns
    var baseLineRadius = 100.0f
    var columnWidth = 17f
    var columnRadius = 4f
    var currentValueDotRadius = 3f
    //view colors
    private val columnColor =
        android.graphics.Color.argb(255, 108, 142, 173)
    /**
     * The same blue as columnColor, with an alpha of 97 out of 255 (96.9 rounded).
     */
    private val pastColumnColor =
        android.graphics.Color.argb(96.9.roundToInt(), 108, 142, 173)
    private val baseLineColor =
        android.graphics.Color.argb(30.599999999999998.roundToInt(), 0, 0, 0)
    private val currentDotColor =
        android.graphics.Color.argb(255, 237, 28, 36)

    //reused rectangle for drawing
    private val rect = RectF()
    /**
     * A raw value added to each column's value before scaling, so a value of zero still draws a
     * short column. It is not converted from dp.
     */
    var minColumnHeight: Int = 10

    init {
        VersionUtils.init(context)
        baseLineHeight = VersionUtils.dpToPx(baseLineHeight)
        baseLineTopMargin = VersionUtils.dpToPx(baseLineTopMargin)
        columnWidth = VersionUtils.dpToPx(columnWidth)
        baseLineRadius = VersionUtils.dpToPx(baseLineRadius)
        columnRadius = VersionUtils.dpToPx(columnRadius)
        currentValueDotRadius = VersionUtils.dpToPx(currentValueDotRadius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //draw base line
        paint.color = baseLineColor
        paint.style = Paint.Style.FILL
        // The base line is centred on the height of the dot's centre, one dot radius above the
        // bottom edge.
        val lineYTop = canvas.height - currentValueDotRadius - baseLineHeight / 2.0f
        val lineYBottom = canvas.height - currentValueDotRadius + baseLineHeight / 2.0f
        rect.set(0f, lineYTop, canvas.width.toFloat(), lineYBottom)
        canvas.drawRoundRect(rect, baseLineRadius, baseLineRadius, paint)

        //base x coordinate of first bar in the map
        val arrayWidth = (data.size * columnWidth + (data.size - 1) * baseLineTopMargin) / 2.0f
        // With 3 columns 17 px wide and 4 px apart, arrayWidth is (51 + 8) / 2 = 29.5, so on a
        // canvas 200 px wide the first column starts at 100 - 29.5 = 70.5.
        val rectX = canvas.width / 2 - arrayWidth
        var columnIndex = 0
        for ((key, value) in data) {
            // Keys before currentKey are drawn faded as past. The x position comes from
            // columnIndex, the iteration order, not from the key.
            if (key < currentKey) {
                paint.color = pastColumnColor
            } else {
                paint.color = columnColor
            }

            val rectXCoord = columnIndex * (columnWidth + baseLineTopMargin) + rectX
            val rectYCoord = lineYTop - baseLineTopMargin
            // Scales the value against a top of 100. With minColumnHeight 10, a value of 100 fills
            // all of rectYCoord and 0 gives 10/110 of it. A value of 45 with rectYCoord 200 gives
            // 55 / 110 * 200 = 100.
            val rectHeight = (value + minColumnHeight) / (minColumnHeight + 100f) * rectYCoord
            rect.set(
                rectXCoord, rectYCoord - rectHeight,
                rectXCoord + columnWidth, rectYCoord
            )
            canvas.drawRoundRect(rect, columnRadius, columnRadius, paint)
            if (key == currentKey) {
                paint.color = currentDotColor
                //point x coordinate exactly in half of column
                val pointXCoord = rectXCoord + columnWidth / 2.0f
                canvas.drawCircle(
                    pointXCoord, canvas.height - currentValueDotRadius,
                    currentValueDotRadius, paint
                )
            }
            ++columnIndex
        }
    }
}
