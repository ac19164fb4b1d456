/*
 * Encodes a Glide resource that holds a BitmapDrawable. It takes the drawable's Bitmap, wraps it
 * in a BitmapResource tied to the given pool, and passes that to the delegate encoder. The encode
 * strategy also comes from the delegate, so this class only adapts the resource type before the
 * delegate writes the file.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder {

    private final BitmapPool bitmapPool;
    private final ResourceEncoder encoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public boolean encode(Object object, File file, Options options) {
        return encodeBitmap((Resource) object, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return encoder.getEncodeStrategy(options);
    }

    public boolean encodeBitmap(Resource resource, File file, Options options) {
        // The resource's get must return a BitmapDrawable; any other value makes this cast throw
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) resource.get();
        BitmapResource bitmapResource = new BitmapResource(drawable.getBitmap(), bitmapPool);
        return encoder.encode(bitmapResource, file, options);
    }
}
