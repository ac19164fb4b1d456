/*
 * Writes a photo result as JPEG to a file, then passes the file and its rotation to a callback,
 * turning open and write I/O failures into FileSaveException.
 */
package unnamed

import io.fotoapparat.exception.FileSaveException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

internal class FileWriterAction(
    private val file: File,
    private val exifOrientationWriter: FileCallback
) : (PhotoResult2) -> Unit {

    override fun invoke(input: PhotoResult2) {
        val outputStream = try {
            BufferedOutputStream(FileOutputStream(file), 8192)
        } catch (exc: FileNotFoundException) {
            throw FileSaveException(exc)
        }

        // The callback runs only after the write succeeds, and its IOException is wrapped the same
        // way.
        try {
            JpegWriter.write(input, outputStream)
            exifOrientationWriter.onFile(file, input.rotationDegrees)
        } catch (exc: IOException) {
            throw FileSaveException(exc)
        }
    }
}
