// Stand-in for io.fotoapparat.result.Photo (Fotoapparat, served by no registry): a taken photo as
// JPEG bytes and the rotation the camera reported for it.
package io.fotoapparat.result;

public final class Photo {
    public final byte[] encodedImage;
    public final int rotationDegrees;

    public Photo(byte[] encodedImage, int rotationDegrees) {
        this.encodedImage = encodedImage;
        this.rotationDegrees = rotationDegrees;
    }
}
