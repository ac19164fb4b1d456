// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, served by no
// registry): a path in a storage bucket; downloads and uploads fail, as there is no storage service.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class StorageReference {

    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = trimSlashes(path);
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') start++;
        while (end > start && path.charAt(end - 1) == '/') end--;
        return path.substring(start, end).replaceAll("/+", "/");
    }

    public StorageReference child(String pathString) {
        String childPath = trimSlashes(pathString);
        return new StorageReference(bucket, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** The path in the bucket, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.forException(unavailable());
    }

    public Task<Void> putBytes(byte[] bytes) {
        return Tasks.forException(unavailable());
    }

    private FirebaseException unavailable() {
        return new FirebaseException("Firebase Storage is not available: " + this);
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
