/*
 * Reports free bytes on the filesystem that holds a path, and checks whether the app's files
 * directory has more than a given number of megabytes free.
 */
@file:JvmName("StorageChecker")

package unnamed

import android.content.Context
import android.os.StatFs
import java.io.File

fun getAvailableBytes(path: File): Long {
    val stat = StatFs(path.absolutePath)
    // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
    // 4,096,000.
    return stat.availableBlocksLong * stat.blockSizeLong
}

fun hasEnoughSpace(context: Context, requiredMegabytes: Long): Boolean {
    val path: File = context.filesDir!!
    val availableSize = getAvailableBytes(path)
    Logger3.debug("availableSizeInBytes: $availableSize")
    // Megabytes are converted with a factor of 1024 squared, so 5 MB means 5,242,880 bytes. The
    // comparison is strict, so exactly that amount free returns false.
    return availableSize > (requiredMegabytes * 1024 * 1024)
}
