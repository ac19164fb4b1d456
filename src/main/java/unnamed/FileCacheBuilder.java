/*
 * A Glide disk cache factory that asks a DirectoryProvider for a folder, creates the folder when
 * it is missing, and wraps it in a DiskLruCacheWrapper capped at the configured size.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public abstract class FileCacheBuilder implements DiskCache.Factory {

    private final long sizeLimit;
    private final DirectoryProvider directoryProvider;

    public FileCacheBuilder(DirectoryProvider directoryProvider, long sizeLimit) {
        this.sizeLimit = sizeLimit;
        this.directoryProvider = directoryProvider;
    }

    @Override
    public DiskCache build() {
        File root = directoryProvider.getDirectory();
        // A null directory from the provider, or a folder that is absent and cannot be created,
        // yields no cache: the method returns null rather than throwing.
        if (root == null)
            return null;
        if (!root.isDirectory() && !root.mkdirs())
            return null;
        return DiskLruCacheWrapper.create(root, sizeLimit);
    }

    public interface DirectoryProvider {
        /**
         * @return null if can't get directory path.
         */
        File getDirectory();
    }

}
