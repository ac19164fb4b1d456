/*
 * Holds one record tied to an internet document, as filled by Gson: timestamp, status, the three
 * dimensions, unit weight and volumetric weight. Every value is kept as the string exactly as
 * received. The class does no parsing or validation, and an absent JSON key leaves its field null.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


public class Redbox {
    @SerializedName(value = "DateTime")
    private String dateTime;

    /**
     * Height, length and width are strings, so any arithmetic on them, such as a volume, needs the
     * caller to parse them and to cope with null or non-numeric text.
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

    /**
     * Stored as the server sends it; nothing here derives it from the three dimensions.
     */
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

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInternetDocument(String internetDocument) {
        this.internetDocument = internetDocument;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnitWeight(String unitWeight) {
        this.unitWeight = unitWeight;
    }

    public void setVolumetricWeight(String volumetricWeight) {
        this.volumetricWeight = volumetricWeight;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
