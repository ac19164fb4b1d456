// Stand-in for io.fotoapparat.result.PhotoResult (Fotoapparat, served by no registry): a photo being
// taken, to be decoded or saved once it is there.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.fotoapparat.exception.FileSaveException;
import io.fotoapparat.exception.UnableToDecodeBitmapException;
import kotlin.Unit;

public final class PhotoResult {
    private final PendingResult<Photo> pendingResult;

    public PhotoResult(PendingResult<Photo> pendingResult) {
        this.pendingResult = pendingResult;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return pendingResult.transform(photo -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(photo.encodedImage, 0, photo.encodedImage.length);
            if (bitmap == null) {
                throw new UnableToDecodeBitmapException();
            }
            return new BitmapPhoto(bitmap, photo.rotationDegrees);
        });
    }

    public PendingResult<Unit> saveToFile(final File file) {
        return pendingResult.transform(photo -> {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(photo.encodedImage);
            } catch (IOException e) {
                throw new FileSaveException(e);
            }
            return Unit.INSTANCE;
        });
    }
}
