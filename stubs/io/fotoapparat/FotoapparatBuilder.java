// Stand-in for io.fotoapparat.FotoapparatBuilder (Fotoapparat, served by no registry): collects the
// settings of a camera. With no device, the lens, flash, focus, resolution and sensitivity selectors
// and the scale type have nothing to apply to; they are kept as given.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.log.Logger;
import io.fotoapparat.log.Loggers;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.LensPositionSelectors;
import io.fotoapparat.selector.Selectors;
import io.fotoapparat.view.CameraRenderer;
import kotlin.jvm.functions.Function1;

public final class FotoapparatBuilder {
    private final Context context;
    private CameraRenderer renderer;
    private ScaleType scaleType = ScaleType.CenterCrop;
    private Function1<Iterable<LensPosition>, LensPosition> lensPosition =
            Selectors.firstAvailable(LensPositionSelectors.back(), LensPositionSelectors.front());
    private Function1<Iterable<FocusMode>, FocusMode> focusMode;
    private Function1<Iterable<Flash>, Flash> flash;
    private Function1<Iterable<Resolution>, Resolution> photoResolution;
    private Function1<Iterable<Integer>, Integer> sensorSensitivity;
    private Logger logger = Loggers.none();

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<Iterable<LensPosition>, LensPosition> selector) {
        this.lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder focusMode(Function1<Iterable<FocusMode>, FocusMode> selector) {
        this.focusMode = selector;
        return this;
    }

    public FotoapparatBuilder flash(Function1<Iterable<Flash>, Flash> selector) {
        this.flash = selector;
        return this;
    }

    public FotoapparatBuilder photoResolution(Function1<Iterable<Resolution>, Resolution> selector) {
        this.photoResolution = selector;
        return this;
    }

    public FotoapparatBuilder sensorSensitivity(Function1<Iterable<Integer>, Integer> selector) {
        this.sensorSensitivity = selector;
        return this;
    }

    public FotoapparatBuilder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    /** Each call makes a new camera from the current settings; into() is mandatory. */
    public Fotoapparat build() {
        if (renderer == null) {
            throw new IllegalStateException("CameraRenderer is mandatory.");
        }
        // Only the logger reaches the camera made here, while Fotoapparat also builds its camera
        // from the context, renderer, scale type and selectors.
        return new Fotoapparat(logger);
    }
}
