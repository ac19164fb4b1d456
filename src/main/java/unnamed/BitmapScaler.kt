/*
 * Scales a captured photo to a size derived from its own resolution. It reads the resolution, gets
 * the target from sizeTransformer, decodes with a subsampling factor from BitmapUtils, then scales
 * exactly to the target if the decode missed it. The rotation is carried over unchanged, and the
 * class can be called directly as a function.
 */
package unnamed

import android.graphics.Bitmap
import io.fotoapparat.exception.UnableToDecodeBitmapException

class BitmapScaler(private val sizeTransformer: (Resolution) -> Resolution) :
    (PhotoResult2) -> PhotoResult {
    override fun invoke(photo: PhotoResult2): PhotoResult = transform(photo)

    fun transform(input: PhotoResult2): PhotoResult {
        val resolution = BitmapUtils.readResolution(input)

        val targetResolution = sizeTransformer(resolution)

        val sampleSize = BitmapUtils.calculateSampleSize(resolution, targetResolution)

        // A null decode result is turned into an UnableToDecodeBitmapException.
        var outputBitmap: Bitmap = BitmapUtils.decode(input, sampleSize)
            ?: throw UnableToDecodeBitmapException()

        // The decoded bitmap may still differ from the exact target size
        if (outputBitmap.width != targetResolution.width ||
            outputBitmap.height != targetResolution.height
        ) {
            // Passing true enables filtering while scaling.
            outputBitmap = Bitmap.createScaledBitmap(
                outputBitmap,
                targetResolution.width,
                targetResolution.height,
                true
            )
        }
        return PhotoResult(outputBitmap, input.rotation)
    }
}
