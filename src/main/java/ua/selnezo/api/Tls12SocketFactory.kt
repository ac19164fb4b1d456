/*
 * Wraps another SSLSocketFactory so that every socket it creates also has TLSv1.2 among its
 * enabled protocols, while cipher suite queries pass straight to the delegate.
 */
package ua.selnezo.api

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.TlsVersion

internal class Tls12SocketFactory(val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Layers over an already connected socket s, with autoClose passed through unchanged.
     */
    override fun createSocket(s: Socket?, host: String, port: Int, autoClose: Boolean): Socket {
        return delegate.createSocket(s, host, port, autoClose).enableTls12()
    }

    override fun getDefaultCipherSuites(): Array<String> =
        delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
        delegate.supportedCipherSuites

    /**
     * Every createSocket variant follows the same pattern: the delegate creates the socket and
     * enableTls12 adjusts it.
     */
    override fun createSocket(host: String, port: Int): Socket =
        delegate.createSocket(host, port).enableTls12()

    override fun createSocket(host: String, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort).enableTls12()

    override fun createSocket(host: InetAddress?, port: Int): Socket =
        delegate.createSocket(host, port).enableTls12()

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ): Socket {
        return delegate.createSocket(address, port, localAddress, localPort).enableTls12()
    }

    private fun Socket.enableOnlyTls12(): Socket {
        return if (this is SSLSocket) {
            this.apply {
                enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
            }
        } else this
    }

    /**
     * Copies the current enabled protocols, appends TLSv1.2 and writes the list back. Earlier
     * protocols stay enabled, and TLSv1.2 appears twice if it was already on. Non-SSL sockets are
     * returned untouched.
     */
    private fun Socket.enableTls12(): Socket {
        return if (this is SSLSocket) {
            return this.apply {
                val currentProtocols: MutableList<String> = ArrayList(listOf(*enabledProtocols))
                currentProtocols.add(TlsVersion.TLS_1_2.javaName)
                enabledProtocols = currentProtocols.toTypedArray()
            }
        } else {
            this
        }
    }
}
