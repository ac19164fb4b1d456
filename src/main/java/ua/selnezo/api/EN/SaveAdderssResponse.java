/*
 * Gson fills both fields from the Ref and Description keys; with no setters, an instance is
 * read-only once parsed.
 */
package ua.selnezo.api.EN;

import com.google.gson.annotations.SerializedName;

/**
 * An address saved by createAddress.
 */
public class SaveAdderssResponse {

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Description")
    private String description;

    public String getRef() {
        return ref;
    }

    public String getDescription() {
        return description;
    }
}
