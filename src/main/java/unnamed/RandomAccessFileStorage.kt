package unnamed

import java.io.RandomAccessFile

/**
 * Класс RandomAccessFileStorage представляет собой реализацию StorageHandle, которая использует RandomAccessFile для чтения и записи данных.
 * @param readOnly определяет, разрешено ли только чтение файла или разрешена запись
 * @param file обеспечивает доступ к файлу для чтения и записи
 */
class RandomAccessFileStorage(
    readOnly: Boolean,
    private val file: RandomAccessFile) :
    StorageHandle(readOnly) {

    override fun read(position: Long, array: ByteArray, offset: Int, length: Int): Int {
        // Seek and read hold one lock, so another thread cannot move the file pointer between
        // them.
        synchronized(this) {
            file.seek(position)
            var read = 0
            while (read < length) {
                val thisRead = file.read(array, offset + read, length - read)
                if (thisRead == -1) {
                    // End of file before any byte yields -1; after some bytes it yields the
                    // partial count.
                    return if (read == 0) -1 else read
                }

                read += thisRead
            }

            return read
        }
    }

    override val length: Long
        get() {
            synchronized(this) {
                return file.length()
            }
        }

    override fun write(position: Long, array: ByteArray, offset: Int, length: Int) {
        synchronized(this) {
            file.seek(position)
            file.write(array, offset, length)
        }
    }

    override fun close() {
        synchronized(this) {
            file.close()
        }
    }

    override fun sync2() {
        synchronized(this) {
            // Forces written data down to the storage device through the file descriptor.
            file.fd.sync()
        }
    }
}
