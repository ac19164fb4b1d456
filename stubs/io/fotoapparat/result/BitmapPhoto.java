// Stand-in for io.fotoapparat.result.BitmapPhoto (Fotoapparat, served by no registry): a decoded
// photo and the rotation the camera reported for it.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public final class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
