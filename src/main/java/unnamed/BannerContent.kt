package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * The decoded image of an ad banner: a still bitmap or an animated drawable.
 */
sealed class BannerContent {
    data class BitmapImage(val bitmap: Bitmap) : BannerContent()

    data class DrawableImage(val drawable: Drawable) : BannerContent()
}
