/*
 * Glide model loader that turns a Firebase StorageReference into an InputStream. The object serves
 * as its own factory, and each load gets a new StorageFetcher. The fetcher blocks until the
 * reference's download URL arrives, then hands the download to Glide's HttpUrlFetcher with a 15
 * second timeout.
 */
package ua.selnezo.firebase;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Lets Glide load images kept in Firebase Storage: the reference's download URL is asked for on
 * Glide's loader thread, then fetched.
 */
public class FireBaseImageLoader implements ModelLoader<StorageReference, InputStream>,
        ModelLoaderFactory<StorageReference, InputStream> {

    private static final int TIMEOUT_MS = 15000;

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
        // The fetched data is keyed only by the reference's toString. Width, height and options
        // play no part in the key, so repeated requests for one reference share cached data.
        return new LoadData<>(new ObjectKey(reference.toString()), new StorageFetcher(reference));
    }

    @Override
    public boolean handles(@NonNull StorageReference reference) {
        return true;
    }

    @NonNull
    @Override
    public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        // Returns this, so there is no per-factory state, and teardown has nothing to release.
        return this;
    }

    @Override
    public void teardown() {
    }

    private static class StorageFetcher implements DataFetcher<InputStream> {

        private final StorageReference reference;
        private HttpUrlFetcher urlFetcher;

        StorageFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // Tasks.await blocks the current thread and throws if called on the main thread.
                // Glide runs loadData on a background thread, where the wait is allowed.
                Uri downloadUrl = Tasks.await(reference.getDownloadUrl());
                urlFetcher = new HttpUrlFetcher(new GlideUrl(downloadUrl.toString()), TIMEOUT_MS);
                urlFetcher.loadData(priority, callback);
            } catch (ExecutionException | InterruptedException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // urlFetcher is still null if cleanup or cancel comes before the URL lookup ends or
            // after it fails, so nothing is called then.
            if (urlFetcher != null) {
                urlFetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            if (urlFetcher != null) {
                urlFetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
