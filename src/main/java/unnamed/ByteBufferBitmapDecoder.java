/*
 * Decodes bitmaps from ByteBuffers by wrapping each buffer in an ImageDecoder.Source and passing
 * it, with the requested size and options, to Glide's BitmapImageDecoderResourceDecoder. handles
 * and decode only cast their Object input to ByteBuffer and forward to the typed methods, so any
 * other input type throws ClassCastException.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ResourceDecoder {

    private final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public boolean handles(Object data, Options options) {
        return isDecodable((ByteBuffer) data, options);
    }

    @Override
    public Resource decode(Object data, int inWidth, int inHeight, Options options) throws IOException {
        return decodeBuffer((ByteBuffer) data, inWidth, inHeight, options);
    }

    public Resource decodeBuffer(ByteBuffer buffer, int maxWidth, int maxHeight, Options options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return decoder.decode(source, maxWidth, maxHeight, options);
    }

    /**
     * Accepts every buffer under any options without looking at its bytes, so this decoder claims
     * all ByteBuffer inputs.
     */
    public boolean isDecodable(ByteBuffer buffer, Options options) {
        return true;
    }
}
