// Stand-in for io.fotoapparat.parameter.Flash (Fotoapparat, served by no registry): the flash modes
// a camera may offer.
package io.fotoapparat.parameter;

public enum Flash {
    On,
    Auto,
    AutoRedEye,
    Torch
}
