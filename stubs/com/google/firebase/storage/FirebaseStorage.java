// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, served by no
// registry): cloud storage is an outside service, which is not rebuilt; references can be made,
// and every transfer fails.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final String DEFAULT_BUCKET = "";

    private static FirebaseStorage sInstance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseStorage();
        }
        return sInstance;
    }

    /** The root of the default bucket. */
    public StorageReference getReference() {
        return new StorageReference(DEFAULT_BUCKET, "");
    }

    /**
     * @param fullUrl a gs://bucket/path URL
     * @throws IllegalArgumentException if the URL is not a gs:// URL
     */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || !fullUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("Not a gs:// storage URL: " + fullUrl);
        }
        String rest = fullUrl.substring("gs://".length());
        int slash = rest.indexOf('/');
        return slash < 0 ? new StorageReference(rest, "") : new StorageReference(rest.substring(0, slash), rest.substring(slash + 1));
    }
}
