// Stand-in for io.fotoapparat.log.Logger (Fotoapparat, served by no registry): where the camera
// reports what it does.
package io.fotoapparat.log;

public interface Logger {
    void log(String message);
}
