/*
 * Sends one request to the given URL and reads only its response code, disconnecting afterwards.
 * Parsing and connection failures are caught, so pingUrl does not throw for them.
 */
package unnamed;

import com.google.android.gms.internal.ads_identifier.zzi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class UrlPinger {
    public static final void pingUrl(String ping) {
        try {
            // This call pairs with zzi.zza() in the outer finally, so that one runs even when the
            // URL is malformed or the connection fails.
            zzi.zzb(263);
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(ping).openConnection();
            try {
                // Reading the response code is what sends the request, using HttpURLConnection's
                // default GET method.
                int responseCode = urlConnection.getResponseCode();
                // Success is 200 to 299 inclusive; for example, 204 passes and 301 does not.
                if (responseCode < 200 || responseCode >= 300) {
                    int length = String.valueOf(ping).length() + 65;
                    new StringBuilder(length).append("Received non-success response code ").append(responseCode)
                            .append(" from pinging URL: ").append(ping);
                }
            } finally {
                // The inner finally disconnects even when reading the response code throws.
                urlConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String message = e.getMessage();
            int length = String.valueOf(ping).length() + 32 + String.valueOf(message).length();
            new StringBuilder(length).append("Error while parsing ping URL: ").append(ping).append(". ").append(message);
        } catch (IOException | RuntimeException e) {
            String message = e.getMessage();
            int length = String.valueOf(ping).length() + 27 + String.valueOf(message).length();
            new StringBuilder(length).append("Error while pinging URL: ").append(ping).append(". ").append(message);
        } finally {
            zzi.zza();
        }
    }
}
