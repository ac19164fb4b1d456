/*
 * Carries one image together with its document number and recipient phone; it is built through the
 * constructor and serialized by Gson under the annotated keys.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

public class OnlineCreditPhoto {

    @SerializedName("DocumentNumber")
    private String documentNumber;

    @SerializedName("ImageName")
    private String imageName;

    @SerializedName("ImageSource")
    private String imageSource;

    /**
     * Has no getter or setter, so it can be set only through the constructor; Gson still reads the
     * field directly when serializing.
     */
    @SerializedName("RecipientsPhone")
    private String recipientsPhone;

    /**
     * All four values are stored as given, with no null or format checks.
     */
    public OnlineCreditPhoto(String documentNumber, String imageName, String imageSource, String recipientsPhone) {
        this.documentNumber = documentNumber;
        this.imageName = imageName;
        this.imageSource = imageSource;
        this.recipientsPhone = recipientsPhone;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }
}
