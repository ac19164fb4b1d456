/*
 * Plain holder for a promo code, the date it was activated, a locked flag, a loyalty card and a
 * list of documents. It has no validation or behaviour beyond its accessors and a debug string.
 */
package ua.selnezo.data;

import java.util.ArrayList;

public class PromoCode {

    private String promoCode;
    private String activatedDate;
    private boolean isLocked;
    private String loyaltyCard;
    private ArrayList<String> documents;

    /**
     * Leaves every reference field null and isLocked false, so callers fill the object through the
     * setters.
     */
    public PromoCode(){ }

    /**
     * Does not set documents, which stays null until setDocuments is called.
     */
    public PromoCode(String promoCode, String activatedDate, boolean isLocked, String loyaltyCard){
        this.promoCode = promoCode;
        this.activatedDate = activatedDate;
        this.isLocked = isLocked;
        this.loyaltyCard = loyaltyCard;
    }

    public String getActivatedDate() {
        return activatedDate;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public ArrayList<String> getDocuments() {
        return documents;
    }

    public String getLoyaltyCard() {
        return loyaltyCard;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setActivatedDate(String activatedDate) {
        this.activatedDate = activatedDate;
    }

    public void setDocuments(ArrayList<String> documents) {
        this.documents = documents;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setLoyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Null fields print as the word null. The documents list prints through ArrayList.toString,
     * for example [a, b].
     */
    @Override
    public String toString() {
        return "PromoCode{" +
                "promoCode='" + promoCode + '\'' +
                ", activatedDate='" + activatedDate + '\'' +
                ", isLocked=" + isLocked +
                ", loyaltyCard='" + loyaltyCard + '\'' +
                ", documents=" + documents +
                '}';
    }
}
