// Stand-in for io.fotoapparat.parameter.FocusMode (Fotoapparat, served by no registry): the focus
// modes a camera may offer.
package io.fotoapparat.parameter;

public enum FocusMode {
    Fixed,
    Macro,
    Auto,
    ContinuousFocusPicture
}
