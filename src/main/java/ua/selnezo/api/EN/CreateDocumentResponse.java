package ua.selnezo.api.EN;

import java.util.List;

import ua.selnezo.feature.postomat.PostomatCode;

import unnamed.ApiFieldName;

/**
 * Until set, the string fields read as empty strings and optionsSeat reads as null. On a fresh
 * instance, only the list needs a null check.
 */
public class CreateDocumentResponse {

    @ApiFieldName("Ref") private String ref = "";
    @ApiFieldName("IntDocNumber") private String intDocNumber = "";
    @ApiFieldName("CostOnSite") private int costOnSite;
    @ApiFieldName("EstimatedDeliveryDate") private String estimatedDeliveryDate = "";
    @ApiFieldName("TypeDocument") private String typeDocument = "";
    @ApiFieldName("OptionsSeat") private List<OptionsSeat> optionsSeat = null;
    /**
     * Mapped from the "PostomatInfo" key, although the field and its accessors are named
     * postomatCode.
     */
    @ApiFieldName("PostomatInfo")
    private PostomatCode postomatCode;

    public int getCostOnSite() {
        return costOnSite;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getIntDocNumber() {
        return intDocNumber;
    }

    public List<OptionsSeat> getOptionsSeat() {
        return optionsSeat;
    }

    public PostomatCode getPostomatCode() {
        return postomatCode;
    }

    public String getRef() {
        return ref;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public void setCostOnSite(int costOnSite) {
        this.costOnSite = costOnSite;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public void setIntDocNumber(String intDocNumber) {
        this.intDocNumber = intDocNumber;
    }

    public void setOptionsSeat(List<OptionsSeat> optionsSeat) {
        this.optionsSeat = optionsSeat;
    }

    public void setPostomatCode(PostomatCode postomatCode) {
        this.postomatCode = postomatCode;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setTypeDocument(String typeDocument) {
        this.typeDocument = typeDocument;
    }
}
