/*
 * Builds the app's shared objects by hand: a tagged logger, an ads repository and a coroutine
 * scope. The repository gets its Retrofit API plus function values for random IDs, bitmap decoding
 * and GIF parsing, so it calls none of those classes directly. Both decoders switch to
 * Dispatchers.Default, keeping the work off the calling thread.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.UUID
import pl.droidsonroids.gif.GifDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

internal class AppModule {

    fun provideLogger(): EventLogger {
        return EventLogger.withTag("AcmePromo")
    }

    fun provideApi(retrofit: Retrofit): AdsRepository {
        val api = retrofit.create(AdCampaignApi::class.java)
        val randomIdProvider: () -> String = { UUID.randomUUID().toString() }
        val decodeBitmap: suspend (ByteArray) -> Bitmap = { bytes ->
            withContext(Dispatchers.Default) {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        }
        val parseGif: suspend (ByteArray) -> GifDrawable = { bytes ->
            withContext(Dispatchers.Default) {
                GifDrawable(bytes)
            }
        }
        return AdsRepository(
            api,
            randomIdProvider,
            decodeBitmap,
            parseGif
        )
    }

    fun provideScope(): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling its siblings; Main.immediate runs
        // work at once when already on the main thread.
        val context = Dispatchers.Main.immediate + SupervisorJob()
        return CoroutineScope(context)
    }

}
