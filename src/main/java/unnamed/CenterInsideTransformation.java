package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends Zd {

    // id written into the disk cache key
    private static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(DigestableKey.CHARSET);

    @Override
    protected Bitmap c(Wd pool, Bitmap toTransform, int outWidth, int outHeight) {
        return Transformations.centerInside(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
