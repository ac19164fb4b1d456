package unnamed

import android.graphics.SurfaceTexture

/**
 * Sealed state holder; its only case wraps a SurfaceTexture.
 */
sealed class TextureState {
    data class Texture(val surfaceTexture: SurfaceTexture) : TextureState()
}
