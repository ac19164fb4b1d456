/*
 * A Glide bitmap transformation that scales an image to fit inside the requested width and height
 * using TransformationUtils.centerInside. For caching, every instance counts as equal and
 * contributes the same key bytes.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {

    // id written into the disk cache key
    private static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        // The hash is a fixed constant, so every instance hashes alike, which matches equals
        // accepting any instance.
        return -670243078;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the ID bytes are written, so this contribution to the cache key is the same for
        // every instance.
        messageDigest.update(ID);
    }
}
