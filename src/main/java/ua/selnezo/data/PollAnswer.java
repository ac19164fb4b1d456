/*
 * Poll answer that is sent or read as JSON through Gson; every string starts as empty text and
 * both ints start at 0, not null.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

public class PollAnswer {
    /**
     * Gson builds the object through the implicit no-argument constructor, so these defaults
     * survive for any key missing from the input, and while they stay non-null Gson writes every
     * key when serializing.
     */
    @SerializedName("ClientType")
    private String clientType = "";
    @SerializedName("Comment")
    private String comment = "";
    /**
     * The Java name differs from the wire key: serviceType is sent and read as DeliveryTo.
     */
    @SerializedName("DeliveryTo")
    private String serviceType = "";
    @SerializedName("Mark")
    private int mark = 0;
    @SerializedName("Number")
    private String number = "";
    @SerializedName("QuestionRef")
    private String questionRef = "";
    @SerializedName("ReviewTypeRef")
    private String reviewTypeRef = "";
    /**
     * mark and status are plain ints, so a missing value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("Status")
    private int status = 0;

    public String getClientType() {
        return clientType;
    }

    public String getComment() {
        return comment;
    }

    public int getMark() {
        return mark;
    }

    public String getNumber() {
        return number;
    }

    public String getQuestionRef() {
        return questionRef;
    }

    public String getReviewTypeRef() {
        return reviewTypeRef;
    }

    public String getServiceType() {
        return serviceType;
    }

    public int getStatus() {
        return status;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQuestionRef(String questionRef) {
        this.questionRef = questionRef;
    }

    public void setReviewTypeRef(String reviewTypeRef) {
        this.reviewTypeRef = reviewTypeRef;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
