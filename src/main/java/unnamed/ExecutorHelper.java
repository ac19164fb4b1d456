package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File checks and a runner for work already on a background thread.
 */
public final class ExecutorHelper {

    private ExecutorHelper() {
    }

    /** Runs the task on the calling thread; failures are reported, not thrown. */
    public static void execute(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            ErrorLogger.logException(e);
        }
    }

    public static boolean isReadable(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    public static boolean isFileReadable(File file) {
        return isReadable(file);
    }

    /** The file system path behind a file or media content URI, or null when there is none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            ErrorLogger.logException(e);
        }
        return uri.getPath();
    }
}
