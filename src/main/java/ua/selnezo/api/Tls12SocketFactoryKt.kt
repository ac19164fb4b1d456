/*
 * Helpers for TLS 1.2 on old Android. On API 21 and lower, enableTls12 gives an
 * OkHttpClient.Builder a TLSv1.2 SSLContext wrapped in Tls12SocketFactory. installTls12 asks
 * Google Play services to update the security provider. The builder is returned in every case, so
 * the call can sit inside a builder chain.
 */
@file:JvmName("Tls12SocketFactoryKt")

package ua.selnezo.api

import android.content.Context
import android.os.Build
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import unnamed.Logger3
import com.google.android.gms.security.ProviderInstaller

fun enableTls12(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
    // On API 22 and above the builder is returned unchanged.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
        try {
            val trustManager by lazy {
                // A default factory initialised with a null KeyStore uses the system trust store;
                // first throws if no X509TrustManager exists, and the catch below logs that.
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }
                    .trustManagers.first { it is X509TrustManager } as X509TrustManager
            }

            val sc = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName).apply {
                val trustManagers = trustManager?.let { arrayOf(trustManager) }
                init(null, trustManagers, null)
            }

            trustManager?.let {
                clientBuilder.sslSocketFactory(Tls12SocketFactory(sc.socketFactory), trustManager)
                // OkHttp tries the specs in order: modern suites limited to TLS 1.2, then
                // compatible TLS, while CLEARTEXT keeps plain http URLs usable.
                clientBuilder.connectionSpecs(
                    listOf(
                        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build(),
                        ConnectionSpec.COMPATIBLE_TLS,
                        ConnectionSpec.CLEARTEXT
                    )
                )
            }
        } catch (exc: Exception) {
            // Failures are only logged, and the builder goes back to the caller.
            Logger3.error(exc)
        }
    }

    return clientBuilder
}

fun installTls12(context: Context) {
    try {
        // Blocks until the provider is updated or one of the exceptions below is thrown.
        ProviderInstaller.installIfNeeded(context)
    } catch (e: GooglePlayServicesRepairableException) {
        // Indicates that Google Play services is out of date,
        // disabled, etc.
        // Prompt the user to install/update/enable Google Play
        // services.
        GoogleApiAvailability.getInstance().showErrorNotification(context, e.connectionStatusCode)

    } catch (e: GooglePlayServicesNotAvailableException) {
        // Indicates a non-recoverable error; the error is ignored.
    }
}
