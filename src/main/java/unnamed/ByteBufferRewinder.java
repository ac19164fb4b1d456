/*
 * Lets the same ByteBuffer be read again from its start: Factory.build wraps each buffer in a new
 * rewinder, whose rewindAndGet resets that same buffer's position to zero and returns it rather
 * than a copy.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Rewinds {@link ByteBuffer ByteBuffers} for re-use.
 */
public class ByteBufferRewinder implements com.bumptech.glide.load.data.DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    /**
     * Factory for producing {@link ByteBufferRewinder ByteBufferRewinders} from {@link ByteBuffer ByteBuffers}.
     */
    public static class Factory implements com.bumptech.glide.load.data.DataRewinder.Factory<ByteBuffer> {
        @Override
        public com.bumptech.glide.load.data.DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Only the position is reset; the limit is left where it was, so the readable range is the
     * same as before.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
