/*
 * Loads partner logos from the default FirebaseApp's Storage bucket with Glide and uploads
 * department queue JPEGs to the same bucket with OkHttp, both through the Storage REST endpoint.
 * Each public entry point first asks bucket(), and a null answer ends the call at once: the logo
 * view is hidden, or the upload's failure listener is posted. Upload listeners are always posted
 * through mainHandler, so they run on the main thread whether the result comes from OkHttp's
 * worker thread or from the early exit. clearCache splits Glide's cache clearing between the main
 * thread and a background runner.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ua.selnezo.R;

/**
 * Images kept in the app's Firebase Storage bucket, reached through the storage REST endpoint:
 * marketplace partner logos and the photos of the department queue.
 */
public final class ImageLoader {

    /**
     * Base of every object URL; the bucket name, then "/o" and the object name, are appended to
     * it.
     */
    private static final String STORAGE_ENDPOINT = "https://firebasestorage.googleapis.com/v0/b/";
    /**
     * Bound to the main looper when the class loads; it carries listener calls off OkHttp's
     * callback thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    /** The bucket of the default FirebaseApp, or null when there is none. */
    private static String bucket() {
        Context context = AppContextHolder.getContext();
        // Checking getApps first keeps FirebaseApp.getInstance() from being reached when no app
        // has been initialized, and a missing context ends the lookup the same way.
        if (context == null || FirebaseApp.getApps(context).isEmpty()) {
            return null;
        }
        String bucket = FirebaseApp.getInstance().getOptions().getStorageBucket();
        // An empty bucket setting is treated like a missing one, so callers never build a URL with
        // an empty bucket segment.
        return TextUtils.isEmpty(bucket) ? null : bucket;
    }

    /** Shows the partner's logo; a logo that can't be had hides the view. */
    public static void loadPartnerLogo(String partnerToken, final ImageView target) {
        String bucket = bucket();
        if (bucket == null) {
            // Clearing the bitmap as well as hiding the view drops a logo that a reused view may
            // still show.
            target.setImageBitmap(null);
            target.setVisibility(View.GONE);
            return;
        }
        // For a partner token "abc" the object is partners_icons/android/<directory
        // string>/abc.png.
        String path = "partners_icons/android/" + ResourceStrings.getString(R.string.directory) + "/" + partnerToken + ".png";
        // Uri.encode also escapes the slashes, so the whole path travels as one encoded object
        // name after "/o/", and alt=media asks for the file bytes instead of metadata.
        String url = STORAGE_ENDPOINT + bucket + "/o/" + Uri.encode(path) + "?alt=media";
        Glide.with(target).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                target.setImageBitmap(null);
                target.setVisibility(View.GONE);
                // Returning true marks the failure as handled, so Glide does not put its own error
                // drawable into the hidden view.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                target.setVisibility(View.VISIBLE);
                // Returning false lets Glide still set the drawable; this only undoes a GONE left
                // by an earlier failure on the same view.
                return false;
            }
        }).into(target);
    }

    /** Uploads a JPEG under department_queue/ + path; the listeners run on the main thread. */
    public static void uploadDepartmentQueueImage(String path, byte[] jpeg, final OnSuccessListener<Object> onSuccess,
                                                  final OnFailureListener onFailure) {
        String bucket = bucket();
        if (bucket == null) {
            // Posted rather than called directly, so this failure arrives on the main thread after
            // the method returns, like a network failure would.
            mainHandler.post(() -> onFailure.onFailure(new IllegalStateException("Firebase Storage is not configured")));
            return;
        }
        // A leading slash is added only when missing: "a/b.jpg" and "/a/b.jpg" both become
        // department_queue/a/b.jpg.
        String name = "department_queue" + (path.startsWith("/") ? path : "/" + path);
        // A simple media upload: the object name goes in the query and the body is the raw JPEG
        // bytes.
        Request request = new Request.Builder()
                .url(STORAGE_ENDPOINT + bucket + "/o?uploadType=media&name=" + Uri.encode(name))
                .post(RequestBody.create(jpeg, MediaType.get("image/jpeg")))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onFailure.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The status is read before close(), and the body is never read; closing only
                // releases the connection.
                final int code = response.code();
                response.close();
                // Any 2xx status is success; every other status, redirects included, goes to
                // onFailure with the code in its message.
                if (code >= 200 && code < 300) {
                    // The success value is the stored object name, not a URL.
                    mainHandler.post(() -> onSuccess.onSuccess(name));
                } else {
                    mainHandler.post(() -> onFailure.onFailure(new IOException("Upload failed: HTTP " + code)));
                }
            }
        });
    }

    /** Empties Glide's memory cache on the main thread and its disk cache in the background. */
    public static void clearCache() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        // Glide's memory cache is cleared on the main thread and its disk cache off it, each on
        // the thread Glide accepts for that call.
        mainHandler.post(() -> Glide.get(context).clearMemory());
        BackgroundRunner.runNamed("ImageLoaderClearCache", () -> Glide.get(context).clearDiskCache());
    }
}
