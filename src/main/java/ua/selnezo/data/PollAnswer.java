package ua.selnezo.data;

import unnamed.VF0;

/**
 * String fields start empty and numbers start at 0, so an unset field is never null unless a
 * setter passes null.
 */
public class PollAnswer {
    @VF0("ClientType")
    private String clientType = "";
    @VF0("Comment")
    private String comment = "";
    /**
     * The field is named serviceType but annotated DeliveryTo. Its getter and setter use the field
     * name.
     */
    @VF0("DeliveryTo")
    private String serviceType = "";
    @VF0("Mark")
    private int mark = 0;
    @VF0("Number")
    private String number = "";
    @VF0("QuestionRef")
    private String questionRef = "";
    @VF0("ReviewTypeRef")
    private String reviewTypeRef = "";
    @VF0("Status")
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
