package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ResourceDecoder {

    private final BitmapDecoder decoder = new BitmapDecoder();

    @Override
    public boolean canDecode(Object data, DecodeOptions options) {
        return isDecodable((ByteBuffer) data, options);
    }

    @Override
    public Resource decode(Object data, int inWidth, int inHeight, DecodeOptions options) throws IOException {
        return decodeBuffer((ByteBuffer) data, inWidth, inHeight, options);
    }

    public Resource decodeBuffer(ByteBuffer buffer, int maxWidth, int maxHeight, DecodeOptions options) throws IOException {
        // ImageDecoder requires API 28 or later. The source reads the buffer from its current
        // position.
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return decoder.decode(source, maxWidth, maxHeight, options);
    }

    public boolean isDecodable(ByteBuffer buffer, DecodeOptions options) {
        // Accepts every buffer, so undecodable data is only detected when decodeBuffer runs.
        return true;
    }
}
