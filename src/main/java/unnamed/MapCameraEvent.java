package unnamed;

/**
 * Posted by a map that is ready, asking the open screen where to point the camera.
 */
public class MapCameraEvent {
}
