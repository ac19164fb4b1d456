package unnamed

import java.io.File
import java.util.concurrent.Future

class PendingPhotoResult(private val pendingResult: PendingResult) {
  /**
   * Writes the photo of the [pendingResult] into the given file.
   *
   * @param file file to write into
   */
  fun saveToFile(file: File): PendingResult {
    // Always saves with DefaultSaveOptions; callers cannot supply their own options.
    return this.pendingResult.transform(FileWriterAction(file, DefaultSaveOptions))
  }

  /**
   * Scales the photo of the [pendingResult] using the passed size transformer.
   *
   * @param sizeTransformer function that maps the original size to the new one
   */
  @JvmOverloads
  fun resize(sizeTransformer: (Pair<Int, Int>) -> Pair<Int, Int> = SizeTransformers.original()): PendingResult {
    // @JvmOverloads gives Java callers an overload without the transformer.
    return this.pendingResult.transform(BitmapScaler(sizeTransformer))
  }

  companion object {
    /**
     * Wraps the future and logger so saveToFile and resize can be chained on the result.
     */
    fun fromFuture(photoFuture: Future<*>, logger: LogConfig): PendingPhotoResult {
      return PendingPhotoResult(PendingResult.fromFuture(photoFuture, logger))
    }
  }
}
