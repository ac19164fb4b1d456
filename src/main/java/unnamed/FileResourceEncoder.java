/*
 * A Glide decoder that passes a file through unchanged: it wraps the source file itself in a
 * FileResource and ignores the requested size and options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileResourceEncoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, Options options) {
        // Delegates to encodeFile, which returns true in every case, so this decoder accepts any
        // file.
        return encodeFile(source, options);
    }

    @Override
    public Resource decode(File source, int width, int height, Options options) {
        return decodeFile(source, width, height, options);
    }

    public boolean encodeFile(File source, Options options) {
        return true;
    }

    public Resource decodeFile(File source, int width, int height, Options options) {
        return new FileResource(source);
    }
}
