package unnamed;

import okhttp3.OkHttpClient;

import ua.selnezo.api.Tls12SocketFactoryKt;

/**
 * Last step of every client setup in APIConfigure: applies the TLS 1.2 socket factory and
 * connection specs, which enableTls12 adds only on API 21 and below.
 */
public abstract class OkHttpConfigurator {

    public static OkHttpClient.Builder configure(OkHttpClient.Builder client, int sdkInt) {
        return Tls12SocketFactoryKt.enableTls12(client);
    }
}
