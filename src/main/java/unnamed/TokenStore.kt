/*
 * Keeps three authentication tokens in a Preferences DataStore file, each encrypted with AES-GCM
 * under one key held in the Android keystore. saveTokens encrypts each token and stores the Base64
 * ciphertext and the Base64 IV under a pair of preference keys. The read properties load that pair
 * back and decrypt it. Every public entry point blocks the calling thread with runBlocking around
 * the suspending DataStore calls. The key is looked up, or created on first use, each time a token
 * is encrypted or decrypted.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.security.GeneralSecurityException
import java.security.Key
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import ua.selnezo.app.NovaPoshtaApp

class TokenStore constructor(
    private val context: Context
) {
    /**
     * The DataStore is built on first access through store, so constructing TokenStore touches no
     * file.
     */
    private val dataStoreLazy = lazy { PreferenceDataStoreFactory.create { File(context.filesDir, "datastore/token_store.preferences_pb") } }

    private val oauthTokenKey = stringPreferencesKey("oauthToken")
    /**
     * IV names are kept as plain strings and wrapped in stringPreferencesKey at each use. The
     * read, save and clear paths must all use the same name, or a ciphertext loses its IV.
     */
    private val oauthTokenIvName = "oauthTokenIV"

    private val refreshTokenKey = stringPreferencesKey("refreshToken")
    private val refreshTokenIvName = "refreshTokenIV"

    private val idTokenKey = stringPreferencesKey("idToken")
    private val idTokenIvName = "idTokenIV"

    /**
     * Reads the ciphertext and the IV in two separate first() snapshots. Yields null when either
     * entry is absent or when decryption fails.
     */
    val authToken: String?
        get() = runBlocking {
            val encrypted = store.data.map { it[oauthTokenKey] }.first()
            val iv = store.data.map { it[stringPreferencesKey(oauthTokenIvName)] }.first()
            decrypt(encrypted, iv?.let { Base64.decode(it, Base64.DEFAULT) })
        }

    /**
     * Same two-read pattern as authToken, over the refresh-token pair.
     */
    val refreshToken: String?
        get() = runBlocking {
            val encrypted = store.data.map { it[refreshTokenKey] }.first()
            val iv = store.data.map { it[stringPreferencesKey(refreshTokenIvName)] }.first()
            decrypt(encrypted, iv?.let { Base64.decode(it, Base64.DEFAULT) })
        }

    val idToken: String?
        get() = runBlocking {
            val encrypted = store.data.map { it[idTokenKey] }.first()
            val iv = store.data.map { it[stringPreferencesKey(idTokenIvName)] }.first()
            decrypt(encrypted, iv?.let { Base64.decode(it, Base64.DEFAULT) })
        }

    /**
     * Blocks until all three tokens are encrypted and written. A GeneralSecurityException from
     * saveEncryptedTokens reaches the caller.
     */
    fun saveTokens(
        authToken: String,
        refreshToken: String,
        idToken: String
    ) {
        runBlocking {
            saveEncryptedTokens(
                authToken,
                refreshToken,
                idToken
            )
        }
    }

    fun clearTokens() {
        runBlocking {
            clearPreferences()
        }
    }

    /**
     * All six entries are removed inside a single edit transaction.
     */
    private suspend fun clearPreferences() {
        store.edit { preferences ->
            preferences.remove(oauthTokenKey)
            preferences.remove(stringPreferencesKey(oauthTokenIvName))

            preferences.remove(refreshTokenKey)
            preferences.remove(stringPreferencesKey(refreshTokenIvName))

            preferences.remove(idTokenKey)
            preferences.remove(stringPreferencesKey(idTokenIvName))
        }
    }

    /**
     * Each token is encrypted and written in its own edit, in the order auth, refresh, id. If
     * encrypting the refresh token fails, the new auth token is already stored while the older
     * refresh and id entries remain, so the stored tokens can come from different saves.
     */
    private suspend fun saveEncryptedTokens(authToken: String, refreshToken: String, idToken: String) {
        val (encryptedAuthToken, authTokenIv) = encrypt(authToken)
        ?: throw GeneralSecurityException("Failed to encrypt authToken")

        store.edit { preferences ->
            preferences[oauthTokenKey] = encryptedAuthToken
            preferences[stringPreferencesKey(oauthTokenIvName)] = Base64.encodeToString(authTokenIv, Base64.DEFAULT)
        }

        val (encryptedRefreshToken, refreshTokenIv) = encrypt(refreshToken)
            ?: throw GeneralSecurityException("Failed to encrypt refreshToken")

        store.edit { preferences ->
            preferences[refreshTokenKey] = encryptedRefreshToken
            preferences[stringPreferencesKey(refreshTokenIvName)] = Base64.encodeToString(refreshTokenIv, Base64.DEFAULT)
        }

        val (encryptedIdToken, idTokenIv) = encrypt(idToken)
            ?: throw GeneralSecurityException("Failed to encrypt idToken")

        store.edit { preferences ->
            preferences[idTokenKey] = encryptedIdToken
            preferences[stringPreferencesKey(idTokenIvName)] = Base64.encodeToString(idTokenIv, Base64.DEFAULT)
        }
    }

    /**
     * No IV is passed to init, so the cipher generates a fresh one on every call. It is copied out
     * and returned with the ciphertext because decrypt needs it. The Base64 string holds the
     * ciphertext with the GCM tag appended. Any failure, including one from the key lookup, yields
     * null.
     */
    private fun encrypt(rawValue: String): Pair<String, ByteArray>? {
        return try {
            val key = orCreateKey ?: return null

            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val iv = cipher.iv.copyOf()

            Pair(
                Base64.encodeToString(cipher.doFinal(rawValue.toByteArray(Charsets.UTF_8)), Base64.DEFAULT),
                iv
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Logger3.logException(e)
            null
        }
    }

    private fun decrypt(encrypted: String?, iv: ByteArray?): String? {
        if (encrypted == null || iv == null) return null

        return try {
            val key = orCreateKey ?: return null

            val cipher = Cipher.getInstance(TRANSFORMATION)
            // 128 is the GCM tag length in bits. If the IV or the ciphertext does not match what
            // encrypt produced, doFinal throws and the method returns null.
            val spec = GCMParameterSpec(128, iv)

            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger3.logException(e)
            null
        }
    }

    /**
     * Runs once for each encrypt or decrypt, so the keystore is loaded every time. Exceptions from
     * loading or from key generation are thrown into the try blocks of those callers.
     */
    private val orCreateKey: Key?
        get() {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

            if (!keyStore.containsAlias(KEY_ALIAS)) {
                val keyGenerator = try {
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
                } catch (e: NoSuchAlgorithmException) {
                    throw GeneralSecurityException("AES algorithm not available", e)
                }

                run {
                    // From API 23 the key is generated under KEY_ALIAS with GCM and no padding,
                    // matching TRANSFORMATION.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        KeyStoreCompat.ensureInitialized()
                        keyGenerator.init(
                            KeyGenSpecBuilders.newBuilder(
                                KEY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                            )
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .setKeySize(KEY_SIZE)
                                .build()
                        )
                    } else {
                        // On this path the generator receives only a key size and no alias.
                        keyGenerator.init(KEY_SIZE)
                    }
                }

                val key = keyGenerator.generateKey()

                // Store the key manually if the generator did not register it in the keystore
                if (!keyStore.containsAlias(KEY_ALIAS)) {
                    Logger3.logMessage("!keyStore.containsAlias(KEY_ALIAS) after keyGenerator.generateKey()")
                    keyStore.setEntry(KEY_ALIAS, KeyStore.SecretKeyEntry(key), null)
                }
            }

            var key: Key? = null

            try {
                // A failure in getKey is logged and leaves key null, so callers receive null
                // rather than an exception.
                key = keyStore.getKey(KEY_ALIAS, null)
            } catch (e: Exception) {
                Logger3.logException(e)
            }
            if (key == null) {
                val keyRetrieveError =
                    GeneralSecurityException("Failed to retrieve key from Keystore")
                Logger3.logException(keyRetrieveError)
            }
            return key
        }

    private val store: DataStore<Preferences>
        get() = dataStoreLazy.value

    companion object {
        private const val KEY_ALIAS = "auth_token_encryption_key"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        /**
         * The mode and padding here must agree with those set on the key when it is generated.
         */
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * Key length in bits, used on both generation paths.
         */
        private const val KEY_SIZE = 256

        /** Clears the tokens of the app's store. */
        @JvmStatic
        fun clear() {
            TokenStore2.getInstance(NovaPoshtaApp.getAppContext()).clearTokens()
        }
    }
}
