/*
 * Holds the result of a document-creation call as Gson maps it from JSON. Each field is bound to
 * its response key by @SerializedName, and plain getters and setters expose the fields with no
 * checks or conversion.
 */
package ua.selnezo.api.EN;

import java.util.List;

import ua.selnezo.feature.postomat.PostomatCode;
import com.google.gson.annotations.SerializedName;


public class CreateDocumentResponse {

    /**
     * The string fields start as empty strings. When Gson builds the object through its default
     * constructor and a key is missing, the getter returns "" rather than null.
     */
    @SerializedName("Ref") private String ref = "";
    @SerializedName("IntDocNumber") private String intDocNumber = "";
    /**
     * A missing key leaves this primitive at 0.
     */
    @SerializedName("CostOnSite") private int costOnSite;
    @SerializedName("EstimatedDeliveryDate") private String estimatedDeliveryDate = "";
    @SerializedName("TypeDocument") private String typeDocument = "";
    @SerializedName("OptionsSeat") private List<OptionsSeat> optionsSeat = null;
    /**
     * Filled from the "PostomatInfo" key, although the field and its accessors use the
     * PostomatCode name.
     */
    @SerializedName("PostomatInfo")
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
