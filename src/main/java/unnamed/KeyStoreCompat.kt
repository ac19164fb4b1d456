package unnamed

import java.security.KeyStore

object KeyStoreCompat {
    /** Loads the Android keystore, so keys generated next are stored in it. */
    @JvmStatic
    fun ensureInitialized() {
        KeyStore.getInstance("AndroidKeyStore").load(null)
    }
}
