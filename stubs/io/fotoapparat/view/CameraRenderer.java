// Stand-in for io.fotoapparat.view.CameraRenderer (Fotoapparat, served by no registry): the view a
// camera would draw its preview into. A camera is a device, so nothing is drawn.
package io.fotoapparat.view;

public interface CameraRenderer {
}
