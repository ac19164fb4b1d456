/*
 * Abstract cache record tying a request to a file on disk; create builds the CacheEntryImpl
 * implementation from request, etag and file.
 */
package unnamed;

import java.io.File;

public abstract class CacheEntry {
    public static CacheEntry create(Request request, String etag, File file) {
        return new CacheEntryImpl(request, etag, file);
    }

    public abstract File getFile();

    public abstract String getName();

    public abstract Request getRequest();
}
