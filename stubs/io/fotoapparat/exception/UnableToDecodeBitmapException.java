// Stand-in for io.fotoapparat.exception.UnableToDecodeBitmapException (Fotoapparat, served by no
// registry): a photo could not be decoded into a bitmap.
package io.fotoapparat.exception;

public class UnableToDecodeBitmapException extends RuntimeException {

    public UnableToDecodeBitmapException() {
        super("Unable to decode bitmap");
    }
}
