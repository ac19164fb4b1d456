package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Response model for one Redbox entry. Each field is tied to the API key named in its annotation.
 */
public class Redbox {
    /**
     * DateTime is kept as raw text; no format is assumed or checked here.
     */
    @SerializedName(value = "DateTime")
    private String dateTime;

    /**
     * Dimensions and weights stay as the strings the API sends, with no numeric parsing. Parse
     * them where they are used, and expect null until set.
     */
    @SerializedName(value = "Height")
    private String height;

    @SerializedName(value = "InternetDocument")
    private String internetDocument;

    @SerializedName(value = "Length")
    private String length;

    @SerializedName(value = "Status")
    private String status;

    @SerializedName(value = "UnitWeight")
    private String unitWeight;

    @SerializedName(value = "VolumetricWeight")
    private String volumetricWeight;

    @SerializedName(value = "Width")
    private String width;

    public String getDateTime() {
        return this.dateTime;
    }

    public String getHeight() {
        return this.height;
    }

    public String getInternetDocument() {
        return this.internetDocument;
    }

    public String getLength() {
        return this.length;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUnitWeight() {
        return this.unitWeight;
    }

    public String getVolumetricWeight() {
        return this.volumetricWeight;
    }

    public String getWidth() {
        return this.width;
    }

    public void setDateTime(String str) {
        this.dateTime = str;
    }

    public void setHeight(String str) {
        this.height = str;
    }

    public void setInternetDocument(String str) {
        this.internetDocument = str;
    }

    public void setLength(String str) {
        this.length = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setUnitWeight(String str) {
        this.unitWeight = str;
    }

    public void setVolumetricWeight(String str) {
        this.volumetricWeight = str;
    }

    public void setWidth(String str) {
        this.width = str;
    }
}
