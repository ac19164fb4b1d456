// Stand-in for io.fotoapparat.characteristic.LensPosition (Fotoapparat, served by no registry):
// which way a camera's lens faces.
package io.fotoapparat.characteristic;

public enum LensPosition {
    Front,
    Back
}
