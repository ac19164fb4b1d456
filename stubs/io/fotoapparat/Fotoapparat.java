// Stand-in for io.fotoapparat.Fotoapparat (Fotoapparat, served by no registry). A camera is a
// device: starting and stopping it open nothing, and a picture taken yields no photo (its result
// fails with a CameraException, which the camera's logger reports). Which lenses the device has is
// read from the platform's camera list.
package io.fotoapparat;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.Logger;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.PhotoResult;
import kotlin.jvm.functions.Function1;

public final class Fotoapparat {
    private final Logger logger;

    Fotoapparat(Logger logger) {
        this.logger = logger;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        logger.log("start: no camera device to open");
    }

    public void stop() {
        logger.log("stop");
    }

    public PhotoResult takePicture() {
        return new PhotoResult(PendingResult.failed(new CameraException("No camera device to take a photo"), logger));
    }

    /** True when the selector picks one of the lenses the device has. */
    public boolean isAvailable(Function1<Iterable<LensPosition>, LensPosition> selector) {
        return selector.invoke(availableLensPositions()) != null;
    }

    private static List<LensPosition> availableLensPositions() {
        List<LensPosition> positions = new ArrayList<>();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            positions.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? LensPosition.Front : LensPosition.Back);
        }
        return positions;
    }
}
