// Stand-in for io.fotoapparat.exception.camera.CameraException (Fotoapparat, served by no
// registry): a failure of the camera device.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
