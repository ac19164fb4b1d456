/*
 * Fluent builder that gathers a renderer, preview size selector, scale type, log config and a
 * CameraConfiguration, then turns them into a CameraHandle. Each setter returns the builder
 * through apply, so calls chain in any order. Configuration setters copy the current configuration
 * and replace one field, keeping the earlier choices. setRenderer must be called before build,
 * because build fails without a renderer.
 */
package unnamed

import android.content.Context

class CameraBuilder(private var context: Context) {

    private var renderer: CameraRenderer? = null
    /**
     * The default selector combines three transformers through firstAvailable, in the order first,
     * third, second; setPreviewSizeSelector replaces the whole chain.
     */
    private var previewSizeSelector = firstAvailable(
        firstTransformer(),
        thirdTransformer(),
        secondTransformer()
    )
    /**
     * By default, camera errors are passed to a listener that does nothing.
     */
    private var errorListener: ErrorCallback = {}
    private var configuration: CameraConfiguration = CameraConfiguration.default()
    private var logConfig: LogConfig = defaultLogConfig()
    private var scaleType: ImageScaleType = ImageScaleType.CenterCrop

    private fun createCamera(renderer: CameraRenderer?): CameraHandle {
        // With no renderer set, checkNotNull throws IllegalStateException with this message before
        // any handle is made.
        checkNotNull(renderer) { "CameraRenderer is mandatory." }

        return CameraHandle(
            context,
            renderer,
            null,
            previewSizeSelector,
            scaleType,
            configuration,
            errorListener,
            logConfig = logConfig
        )
    }

    /**
     * Every call creates a new CameraHandle from the settings held at that moment.
     */
    fun build(): CameraHandle = createCamera(renderer)

    fun setLensPositionSelector(selector: LensPositionSelector) = apply {
        // copy keeps the flash and sensitivity selectors that were already set.
        configuration = configuration.copy(
            lensPositionSelector = selector
        )
    }

    fun setFlashSelector(selector: FlashSelector) = apply {
        configuration = configuration.copy(
            flashSelector = selector
        )
    }

    fun setRenderer(renderer: CameraRenderer) = apply {
        this.renderer = renderer
    }

    fun setPreviewSizeSelector(selector: PreviewSizeSelector) = apply {
        this.previewSizeSelector = selector
    }

    fun setSensitivitySelector(sensitivitySelector: SensitivitySelector) = apply {
        configuration = configuration.copy(
            sensitivitySelector = sensitivitySelector
        )
    }

    fun setScaleType(scaleType: ImageScaleType): CameraBuilder = apply {
        this.scaleType = scaleType
    }
}
