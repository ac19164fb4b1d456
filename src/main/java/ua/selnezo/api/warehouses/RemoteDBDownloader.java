/*
 * Downloads a URL to a local file with OkHttp in the background and reports the outcome through a
 * two-method callback. downloadFile enqueues the request. A non-success status, a missing body or
 * a write error each become onFailure with an IOException. A completed copy becomes onSuccess with
 * the destination file. writeResponseBodyToDisk streams the body in 4096-byte chunks and turns any
 * I/O error into false.
 */
package ua.selnezo.api.warehouses;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemoteDBDownloader {
    private final OkHttpClient client = new OkHttpClient();

    public interface WarehousesDownloadCallback {
        void onSuccess(File file);
        void onFailure(Exception e);
    }

    public void downloadFile(String url, File destinationFile, WarehousesDownloadCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the caller's, so callback code must not assume the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure(new IOException("Unexpected code " + response));
                    return;
                }

                // try-with-resources closes the body on every branch, including the null check and
                // a failed write, which releases the connection.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody == null) {
                        callback.onFailure(new IOException("Response body is null"));
                    } else if (writeResponseBodyToDisk(responseBody, destinationFile)) {
                        callback.onSuccess(destinationFile);
                    } else {
                        callback.onFailure(new IOException("Failed to write file to disk"));
                    }
                }
            }
        });
    }

    /**
     * FileOutputStream truncates an existing destinationFile. A failure partway through returns
     * false, but the bytes already written stay on disk.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File destinationFile) {
        try (InputStream inputStream = body.byteStream(); OutputStream outputStream = new FileOutputStream(destinationFile)) {
            byte[] fileReader = new byte[4096];
            body.contentLength();
            int read;
            while ((read = inputStream.read(fileReader)) != -1) {
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
