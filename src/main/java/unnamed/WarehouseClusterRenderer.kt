/*
 * Draws warehouse markers and clusters on a Google map, choosing pin art, label size and rotation
 * from a warehouse type string fixed at construction. The companion holds the shared pin and badge
 * bitmaps, and each instance picks one badge, one type pin and one rotation value for its type.
 * The clustering library calls the render and update hooks. Below zoom 8 they show a plain type
 * pin; otherwise they stamp a count or an item number onto a copy of the badge. The zoom field,
 * changed only through setZoomLevel, drives that choice and also decides whether clusters are
 * shown at all.
 */
package unnamed

import com.google.android.gms.maps.GoogleMap


import ua.selnezo.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import kotlin.math.max
import kotlin.math.min

@Suppress("detekt.TooManyFunctions")
class WarehouseClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<WarehouseMarker>,
    typeOfWarehouse: String
) :
    DefaultClusterRenderer<WarehouseMarker>(context, map, clusterManager) {

    /**
     * These bitmaps are built once when the class is initialized and are shared by every renderer,
     * so label drawing must never paint onto them directly.
     */
    companion object BitmapUtils {
            /**
             * Returns a BitmapDrawable's own bitmap; any other drawable is rasterized at its
             * intrinsic size, which must be positive or createBitmap throws.
             */
            fun toBitmap(drawable: Drawable): Bitmap = if (drawable is BitmapDrawable) {
        drawable.bitmap
    } else {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must cover the whole canvas, or the drawable is drawn only partly or not at all.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }

        private val smallBadge = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__pin_badge_small)
        )
        private val mediumBadge = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__pin_badge_medium)
        )
        private val largeBadge = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__default_pin_badge)
        )
        private val smallPin = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__pin_small)
        )
        private val mediumPin = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__pin_medium)
        )
        private val largePin = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__pin_large)
        )
        private val clusterPin = toBitmap(
            ResourceUtils.getDrawable(R.drawable.ic_map__cluster_pin)
        )
        /**
         * Text color shared by both label painters.
         */
        private val labelColor = ResourceUtils.getColor(R.color.retail_lib_000)
    }

    private val bitmapConfig = Bitmap.Config.ARGB_8888
    /**
     * Starts at 18, so shouldRenderAsCluster stays false until setZoomLevel passes a lower value.
     */
    private var zoom = 18f
    private var zoomScale = 1f
    /**
     * Converts density-independent sizes to pixels: at density 2.0 the large label is 24 px and
     * the small one 16 px.
     */
    private val largeTextSize = context.resources.displayMetrics.density * 12
    private val smallTextSize = context.resources.displayMetrics.density * 8
    private val typeface = FontLoader.getFont(context, "museosanscyrl500.otf")
    /**
     * Passed to the map as the marker rotation: 40 for one type id, 30 for two others, and 20 for
     * all remaining types.
     */
    private val markerScale = when (typeOfWarehouse) {
        "9a68df70-0267-42a8-bb5c-37f427e36ee4" -> 40f
        "841339c7-591a-42e2-8233-7a0a00f0ed6f", "6f8c7162-4b72-4b0a-88e5-906948c6a92f" -> 30f
        else -> 20f
    }
    /**
     * Badge that labels are drawn onto; unknown types fall back to the large badge, the same as
     * the first id.
     */
    private val baseBitmap: Bitmap = when (typeOfWarehouse) {
        "9a68df70-0267-42a8-bb5c-37f427e36ee4" -> largeBadge
        "f9316480-5f2d-425d-bc2c-ac7cd29decf0", "cab18137-df1b-472d-8737-22dd1d18b51d", "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc" -> mediumBadge
        "841339c7-591a-42e2-8233-7a0a00f0ed6f", "6f8c7162-4b72-4b0a-88e5-906948c6a92f" -> smallBadge
        else -> largeBadge
    }
    /**
     * Plain pin shown below zoom 8, grouped by the same type ids as baseBitmap.
     */
    private val typeIcon = when (typeOfWarehouse) {
        "9a68df70-0267-42a8-bb5c-37f427e36ee4" -> BitmapDescriptorFactory.fromBitmap(largePin)
        "f9316480-5f2d-425d-bc2c-ac7cd29decf0", "cab18137-df1b-472d-8737-22dd1d18b51d", "95dc212d-479c-4ffb-a8ab-8c1b9073d0bc" -> BitmapDescriptorFactory.fromBitmap(mediumPin)
        "841339c7-591a-42e2-8233-7a0a00f0ed6f", "6f8c7162-4b72-4b0a-88e5-906948c6a92f" -> BitmapDescriptorFactory.fromBitmap(smallPin)
        else -> BitmapDescriptorFactory.fromBitmap(largePin)
    }
    private val clusterIcon = BitmapDescriptorFactory.fromBitmap(clusterPin)

    private fun drawSmallLabel(bitmap: Bitmap, text: String): BitmapDescriptor {
        // Bitmap.copy with mutable set to true gives a writable copy, so the shared badge stays
        // unmarked; a new bitmap is allocated on every call.
        val tmpBitmap = bitmap.copy(bitmapConfig, true)
        val canvas = Canvas(tmpBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textAlign = Paint.Align.CENTER
        paint.color = labelColor
        paint.textSize = smallTextSize
        // x centers the text horizontally. y places the baseline so the text's vertical middle
        // sits at the bitmap's center, then lifts it by 14% of the height; on a 100 px bitmap the
        // text centers 36 px from the top.
        canvas.drawText(
            text,
            canvas.width / 2f,
            canvas.height / 2f - (paint.descent() + paint.ascent()) / 2 - canvas.height * 0.14f,
            paint
        )
        return BitmapDescriptorFactory.fromBitmap(tmpBitmap)
    }

    /**
     * Same as drawSmallLabel except for the larger text size, which is used for cluster counts.
     */
    private fun drawLargeLabel(bitmap: Bitmap, text: String): BitmapDescriptor {
        val tmpBitmap = bitmap.copy(bitmapConfig, true)
        val canvas = Canvas(tmpBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textAlign = Paint.Align.CENTER
        paint.color = labelColor
        paint.textSize = largeTextSize
        canvas.drawText(
            text,
            canvas.width / 2f,
            canvas.height / 2f - (paint.descent() + paint.ascent()) / 2 - canvas.height * 0.14f,
            paint
        )
        return BitmapDescriptorFactory.fromBitmap(tmpBitmap)
    }

    /**
     * Returns the same cluster pin for every cluster; onBeforeClusterRendered below sets its own
     * icon and does not call this.
     */
    override fun getDescriptorForCluster(cluster: Cluster<WarehouseMarker>) = clusterIcon

    override fun onBeforeClusterItemRendered(item: WarehouseMarker, markerOptions: MarkerOptions) =
        applyItemOptions(item, markerOptions)

    override fun onBeforeClusterRendered(cluster: Cluster<WarehouseMarker>, markerOptions: MarkerOptions) {
        try {
            when {
                cluster.size > 1 -> {
                    // Below zoom 8 the plain type pin is shown without text. Otherwise the count
                    // is capped, so 5 items read "5+" and 150 items read "99+".
                    val labelIcon = if (zoom < 8f) {
                        typeIcon
                    } else {
                        drawLargeLabel(
                            baseBitmap,
                            "${cluster.items.size.coerceAtMost(99)}+"
                        )
                    }
                    markerOptions.icon(labelIcon)
                }
                else -> {
                    // A cluster of one shows the first item's number; with no items the label is
                    // the string form of null.
                    val labelIcon = if (zoom < 8f) {
                        typeIcon
                    } else {
                        drawSmallLabel(baseBitmap, cluster.items.firstOrNull()?.number.toString())
                    }
                    markerOptions.icon(labelIcon)
                }
            }
            // Takes the position from the cluster only when the cluster has at least one item.
            cluster.items.firstOrNull()?.let {
                markerOptions.position(cluster.position)
            }
            markerOptions.rotation(markerScale)
        } catch (e: Throwable) {
            // Any failure is logged and swallowed so one bad cluster does not stop the render
            // pass; options already set are kept.
            ErrorLogger.log(e)
        }
    }

    /**
     * Delegates to onBeforeItemRender, which does nothing unless a subclass overrides it.
     */
    override fun onClusterItemRendered(item: WarehouseMarker, marker: Marker) =
        onBeforeItemRender(item, marker)

    /**
     * Runs for items whose marker already exists on the map.
     */
    override fun onClusterItemUpdated(item: WarehouseMarker, marker: Marker) =
        updateItemMarker(item, marker)

    override fun onClusterRendered(cluster: Cluster<WarehouseMarker>, marker: Marker) = Unit

    override fun onClusterUpdated(
        cluster: Cluster<WarehouseMarker>,
        marker: Marker
    ) {
        try {
            when {
                // Mirrors onBeforeClusterRendered, but sets the icon directly on a marker already
                // on the map.
                cluster.size > 1 -> {
                    marker.setIcon(
                        if (zoom < 8f) {
                            typeIcon
                        } else {
                            drawLargeLabel(
                                baseBitmap,
                                "${cluster.items.size.coerceAtMost(99)}+"
                            )
                        }
                    )
                }
                else -> {
                    marker.setIcon(
                        if (zoom < 8f) {
                            typeIcon
                        } else {
                            drawSmallLabel(
                                baseBitmap,
                                cluster.items.firstOrNull()?.number.toString()
                            )
                        }
                    )
                }
            }
            // Unlike the options path, this moves the marker to the first item's position rather
            // than to the cluster's position.
            cluster.items.firstOrNull()?.let {
                marker.setPosition(it.position)
            }
            marker.setRotation(markerScale)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Equivalent to zoom < 18: clusters form only while zoomed out below 18, and at 18 or above
     * every item is drawn on its own.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<WarehouseMarker>): Boolean =
        zoom.takeIf { it < 18f } != null

    /**
     * Builds the options for a single item before its marker is added; it is reached through
     * onBeforeClusterItemRendered.
     */
    protected open fun applyItemOptions(item: WarehouseMarker, markerOptions: MarkerOptions) {
        try {
            markerOptions.icon(
                if (zoom < 8f) {
                    typeIcon
                } else {
                    drawSmallLabel(
                        baseBitmap,
                        item.number.toString()
                    )
                }
            )
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
        // Position and rotation are set outside the try, so they still apply when building the
        // icon fails.
        markerOptions.position(item.position)
        markerOptions.rotation(markerScale + 0f)
    }

    protected open fun onBeforeItemRender(item: WarehouseMarker, marker: Marker) {
    }

    protected open fun updateItemMarker(item: WarehouseMarker, marker: Marker) {
        // Moves the marker only when the item's position has changed.
        if (marker.position != item.position) {
            marker.setPosition(item.position)
        }
        try {
            marker.setIcon(
                if (zoom < 8f) {
                    typeIcon
                } else {
                    drawSmallLabel(
                        baseBitmap,
                        item.number.toString()
                    )
                }
            )
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
        marker.setRotation(markerScale + 0f)
    }

    fun clearZoomState() {
    }

    /**
     * This is the only place zoom changes, and every icon choice and the cluster decision read it.
     */
    fun setZoomLevel(zoomLevel: Float) {
        zoom = zoomLevel
        // zoomScale is clamped to between 1 and 1.4. Zoom 17 or lower gives 1, zoom 19 gives 1 +
        // 0.27 = 1.27, and zoom 20 or higher hits the 1.4 cap.
        zoomScale = 1f - min(max(min((17f - zoomLevel) * 0.135f, 0f), -0.4f), 1f)
    }
}
