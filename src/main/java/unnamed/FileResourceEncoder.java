package unnamed;

import java.io.File;

public class FileResourceEncoder implements ResourceDecoder<File> {
    @Override
    public boolean canDecode(File source, DecodeOptions options) {
        // Every file is accepted, because encodeFile always returns true.
        return encodeFile(source, options);
    }

    @Override
    public Resource decode(File source, int width, int height, DecodeOptions options) {
        return decodeFile(source, width, height, options);
    }

    public boolean encodeFile(File source, DecodeOptions options) {
        return true;
    }

    public Resource decodeFile(File source, int width, int height, DecodeOptions options) {
        // Wraps the file as is; width, height and options are ignored.
        return new FileResource(source);
    }
}
