/*
 * Thirteen independent boolean options that Gson reads from JSON objects whose keys are the
 * PascalCase names in the annotations, with a getter and setter for each. Nothing here combines
 * the flags or checks them against each other, and each one is read and written on its own. A key
 * missing from the JSON leaves its flag at the Java default of false, so false can mean either
 * refused or not sent.
 */
package ua.selnezo.data.OnlineOrder;

import com.google.gson.annotations.SerializedName;


/**
 * Has only the implicit no-argument constructor, which Gson can use, so every flag starts false
 * before the keys are applied.
 */
public class CounterPartyOptions {

    /**
     * The annotation, not the Java field name, fixes the JSON key: renaming the field keeps the
     * mapping, but editing the string stops this flag from being read.
     */
    @SerializedName("BackDeliveryValuablePapers")
    private boolean backDeliveryValuablePapers;
    @SerializedName("BackwardDeliverySubtypesDocuments")
    private boolean backwardDeliverySubtypesDocuments;
    @SerializedName("CanAfterpaymentOnGoodsCost")
    private boolean canAfterpaymentOnGoodsCost;
    @SerializedName("CanCreditDocuments")
    private boolean canCreditDocuments;
    @SerializedName("CanForwardingService")
    private boolean canForwardingService;
    @SerializedName("CanNonCashPayment")
    private boolean canNonCashPayment;
    /**
     * Gson matches keys case-sensitively, so a key sent in another case is ignored and the flag
     * stays false.
     */
    @SerializedName("CanPayTheThirdPerson")
    private boolean canPayTheThirdPerson;
    @SerializedName("CanSameDayDelivery")
    private boolean canSameDayDelivery;
    @SerializedName("CanSentFromPostomat")
    private boolean canSentFromPostomat;
    @SerializedName("DeliveryByHand")
    private boolean deliveryByHand;
    @SerializedName("DescentFromFloor")
    private boolean descentFromFloor;
    @SerializedName("HaveMoneyWallets")
    private boolean haveMoneyWallets;
    @SerializedName("HideDeliveryCost")
    private boolean hideDeliveryCost;

    /**
     * Getter names add the is prefix to the field name, which gives forms such as
     * isCanNonCashPayment rather than canNonCashPayment.
     */
    public boolean isBackDeliveryValuablePapers() {
        return backDeliveryValuablePapers;
    }

    public boolean isBackwardDeliverySubtypesDocuments() {
        return backwardDeliverySubtypesDocuments;
    }

    public boolean isCanAfterpaymentOnGoodsCost() {
        return canAfterpaymentOnGoodsCost;
    }

    public boolean isCanCreditDocuments() {
        return canCreditDocuments;
    }

    public boolean isCanForwardingService() {
        return canForwardingService;
    }

    public boolean isCanNonCashPayment() {
        return canNonCashPayment;
    }

    public boolean isCanPayTheThirdPerson() {
        return canPayTheThirdPerson;
    }

    public boolean isCanSameDayDelivery() {
        return canSameDayDelivery;
    }

    public boolean isCanSentFromPostomat() {
        return canSentFromPostomat;
    }

    public boolean isDeliveryByHand() {
        return deliveryByHand;
    }

    public boolean isDescentFromFloor() {
        return descentFromFloor;
    }

    public boolean isHaveMoneyWallets() {
        return haveMoneyWallets;
    }

    public boolean isHideDeliveryCost() {
        return hideDeliveryCost;
    }

    /**
     * Setters only store the value and touch no other flag; Gson writes the fields directly rather
     * than going through them.
     */
    public void setBackDeliveryValuablePapers(boolean backDeliveryValuablePapers) {
        this.backDeliveryValuablePapers = backDeliveryValuablePapers;
    }

    public void setBackwardDeliverySubtypesDocuments(boolean backwardDeliverySubtypesDocuments) {
        this.backwardDeliverySubtypesDocuments = backwardDeliverySubtypesDocuments;
    }

    public void setCanAfterpaymentOnGoodsCost(boolean canAfterpaymentOnGoodsCost) {
        this.canAfterpaymentOnGoodsCost = canAfterpaymentOnGoodsCost;
    }

    public void setCanCreditDocuments(boolean canCreditDocuments) {
        this.canCreditDocuments = canCreditDocuments;
    }

    public void setCanForwardingService(boolean canForwardingService) {
        this.canForwardingService = canForwardingService;
    }

    public void setCanNonCashPayment(boolean canNonCashPayment) {
        this.canNonCashPayment = canNonCashPayment;
    }

    public void setCanPayTheThirdPerson(boolean canPayTheThirdPerson) {
        this.canPayTheThirdPerson = canPayTheThirdPerson;
    }

    public void setCanSameDayDelivery(boolean canSameDayDelivery) {
        this.canSameDayDelivery = canSameDayDelivery;
    }

    public void setCanSentFromPostomat(boolean canSentFromPostomat) {
        this.canSentFromPostomat = canSentFromPostomat;
    }

    public void setDeliveryByHand(boolean deliveryByHand) {
        this.deliveryByHand = deliveryByHand;
    }

    public void setDescentFromFloor(boolean descentFromFloor) {
        this.descentFromFloor = descentFromFloor;
    }

    public void setHaveMoneyWallets(boolean haveMoneyWallets) {
        this.haveMoneyWallets = haveMoneyWallets;
    }

    /**
     * When adding an option, add the annotated field, getter and setter together so each JSON key
     * keeps its matching accessors.
     */
    public void setHideDeliveryCost(boolean hideDeliveryCost) {
        this.hideDeliveryCost = hideDeliveryCost;
    }
}
