package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Wrapper class for a one-of target for the camera preview.  Could either be a {@link SurfaceHolder} used when showing
 * the preview on the screen, or a {@link SurfaceTexture} used when the camera preview is shared with another component.
 */
public class PreviewTarget {

    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;

    /**
     * Each constructor rejects null and sets just one field, so exactly one target is ever
     * non-null.
     */
    public PreviewTarget(SurfaceHolder target) {
        if (target == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        surfaceHolder = target;
    }

    public PreviewTarget(SurfaceTexture target) {
        if (target == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        surfaceTexture = target;
    }

    /**
     * The holder is used if set; otherwise the texture, which the constructors guarantee is
     * non-null.
     */
    public void configurePreview(Camera camera) throws IOException {
        if (surfaceHolder != null) {
            camera.setPreviewDisplay(surfaceHolder);
        } else {
            camera.setPreviewTexture(surfaceTexture);
        }
    }
}
