// Stand-in for com.stanko.tools.FileUtils (the author's own library, not served).
package com.stanko.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isReadable(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /** Creates the folders the file goes in; true if they exist afterwards. */
    public static boolean makeDirsForFile(File file) {
        if (file == null) {
            return false;
        }
        File dir = file.getAbsoluteFile().getParentFile();
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Copies the stream to the file (replacing it) and closes the stream. */
    public static boolean streamToFile(InputStream in, File file) {
        if (in == null || file == null || !makeDirsForFile(file)) {
            return false;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Flushes the stream and forces its data to the device. */
    public static boolean sync(FileOutputStream stream) {
        if (stream == null) {
            return false;
        }
        try {
            stream.flush();
            stream.getFD().sync();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
