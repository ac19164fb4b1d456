// Stand-in for io.fotoapparat.parameter.ScaleType (Fotoapparat, served by no registry): how the
// preview fills its view, cropped to fill it or fitted inside it.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
