/*
 * Street record mapped from JSON by Gson, with a helper that joins the street type and the street
 * name into one display string.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

public class OldStreeet {

    @SerializedName("Description")
    private String description;

    @SerializedName("Ref")
    private String ref;

    /**
     * The mapping is crossed: streetsType holds the StreetsTypeRef key and streetsTypeDescription
     * holds the StreetsType key.
     */
    @SerializedName("StreetsTypeRef")
    private String streetsType;

    @SerializedName("StreetsType")
    private String streetsTypeDescription;

    public String getDescription() {
        return description;
    }

    /**
     * Joins the two parts through the getters with one space, so type "St" and name "Main" give
     * "St Main"; a null part is printed as the text null.
     */
    public String getPresent() {
        return getStreetsTypeDescription() + " " + getDescription();
    }

    public String getRef() {
        return ref;
    }

    public String getStreetsType() {
        return streetsType;
    }

    public String getStreetsTypeDescription() {
        return streetsTypeDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setStreetsType(String streetsType) {
        this.streetsType = streetsType;
    }

    public void setStreetsTypeDescription(String streetsTypeDescription) {
        this.streetsTypeDescription = streetsTypeDescription;
    }
}
