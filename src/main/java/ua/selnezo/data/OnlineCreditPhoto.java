package ua.selnezo.data;

import unnamed.VF0;

/**
 * Photo upload payload. The constructor sets all four values together.
 */
public class OnlineCreditPhoto {

    @VF0("DocumentNumber")
    private String documentNumber;

    @VF0("ImageName")
    private String imageName;

    @VF0("ImageSource")
    private String imageSource;

    /**
     * Has no getter or setter, so the constructor is the only place it gets a value.
     */
    @VF0("RecipientsPhone")
    private String recipientsPhone;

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
