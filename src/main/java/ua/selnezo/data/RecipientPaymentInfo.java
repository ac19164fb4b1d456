/*
 * Holds a shipment's payment breakdown mapped by Gson from JSON: outstanding amounts, paid amounts
 * and totals for services, afterpayment, money transfer, commission and international delivery,
 * plus payment lines and payout identifiers. The is*Paid predicates do not read the *Paid fields.
 * They treat a category as paid when its outstanding amount is exactly zero, and isEverythingPaid,
 * isServicesForPayEmpty and isAllPayed are built from those checks or the same amounts. The
 * is*Empty predicates instead require the outstanding, paid and total amounts all to be zero.
 * isAfterpaymentInvalid checks the pays lines against a positive afterpayment, and
 * possibilityChangeBackward compares a weight with a limit from LimitsConfig.
 */
package ua.selnezo.data;

import android.text.TextUtils;

import java.io.Serializable;

import unnamed.LimitsConfig;
import com.google.gson.annotations.SerializedName;

public class RecipientPaymentInfo implements Serializable {

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Number")
    private String number;

    /**
     * Outstanding afterpayment amount. It drives isAfterPaymentPaid, hasBackwardDeliveryForPay and
     * the check on pays in isAfterpaymentInvalid.
     */
    @SerializedName("AfterPayment")
    private float afterPayment;

    @SerializedName("AfterPaymentPaid")
    private float afterPaymentPaid;

    @SerializedName("AfterPaymentCommission")
    private float afterPaymentCommission;

    @SerializedName("Commission")
    private float commission;

    @SerializedName("CommissionPaid")
    private float commissionPaid;

    @SerializedName("InternationalDelivery")
    private float internationalDelivery;

    @SerializedName("InternationalDeliveryPaid")
    private float internationalDeliveryPaid;

    @SerializedName("MoneyTransfer")
    private float moneyTransfer;

    @SerializedName("MoneyTransferPaid")
    private float moneyTransferPaid;

    @SerializedName("Services")
    private float services;

    @SerializedName("ServicesPaid")
    private float servicesPaid;

    @SerializedName("TotalAfterPayment")
    private float totalAfterPayment;

    @SerializedName("TotalInternationalDelivery")
    private float totalInternationalDelivery;

    @SerializedName("TotalMoneyTransfer")
    private float totalMoneyTransfer;

    @SerializedName("TotalServices")
    private float totalServices;

    @SerializedName("Cash2CardCredit_Sid")
    private String cash2CardCreditSid;

    @SerializedName("Cash2CardPayout_Id")
    private String cash2CardPayoutId;

    /**
     * This list and the two below may be null when the JSON omits their keys. The afterpayment
     * list uses the same element type as the money-transfer list.
     */
    @SerializedName("ServicesList")
    private ServicesList[] servicesList;

    @SerializedName("ServicesListMoneyTransfer")
    private ServicesListMoneyTransfer[] servicesListMoneyTransfer;

    @SerializedName("ServicesListAfterPayment")
    private ServicesListMoneyTransfer[] servicesListAfterPayment;

    /**
     * Payment lines examined by isAfterpaymentInvalid. May be null.
     */
    @SerializedName("pays")
    private Pays[] pays;

    @SerializedName("UseNovaPay")
    private boolean useNovaPay;

    @SerializedName("CardToken")
    private String cardToken;

    /**
     * Takes an int and widens it to float, so only whole amounts can be set here. Fractional
     * values reach this field only through Gson. The other int setters in this class behave the
     * same way.
     */
    public void setAfterPayment(int afterPayment){
        this.afterPayment = afterPayment;
    }

    public float getAfterPayment() {
        return afterPayment;
    }

    public void setAfterPaymentCommission(float afterPaymentCommission) {
        this.afterPaymentCommission = afterPaymentCommission;
    }

    public float getAfterPaymentCommission() {
        return afterPaymentCommission;
    }

    public void setAfterPaymentPaid(int afterPaymentPaid){
        this.afterPaymentPaid = afterPaymentPaid;
    }

    public float getAfterPaymentPaid() {
        return afterPaymentPaid;
    }

    public void setCash2CardCreditSid(String cash2CardCreditSid){
        this.cash2CardCreditSid = cash2CardCreditSid;
    }

    public String getCash2CardCreditSid() {
        return cash2CardCreditSid;
    }

    public void setCash2CardPayoutId(String cash2CardPayoutId){
        this.cash2CardPayoutId = cash2CardPayoutId;
    }

    public String getCash2CardPayoutId() {
        return cash2CardPayoutId;
    }

    public void setCommission(int commission){
        this.commission = commission;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommissionPaid(int commissionPaid){
        this.commissionPaid = commissionPaid;
    }

    public float getCommissionPaid() {
        return commissionPaid;
    }

    public void setInternationalDelivery(float internationalDelivery){
        this.internationalDelivery = internationalDelivery;
    }

    public float getInternationalDelivery() {
        return internationalDelivery;
    }

    public void setInternationalDeliveryPaid(float internationalDeliveryPaid){
        this.internationalDeliveryPaid = internationalDeliveryPaid;
    }

    public float getInternationalDeliveryPaid() {
        return internationalDeliveryPaid;
    }

    public void setMoneyTransfer(int moneyTransfer){
        this.moneyTransfer = moneyTransfer;
    }

    public float getMoneyTransfer() {
        return moneyTransfer;
    }

    public void setMoneyTransferPaid(int moneyTransferPaid){
        this.moneyTransferPaid = moneyTransferPaid;
    }

    public float getMoneyTransferPaid() {
        return moneyTransferPaid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setPays(Pays[] pays) {
        this.pays = pays;
    }

    public Pays[] getPays() {
        return pays;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }

    public void setServices(int services){
        this.services = services;
    }

    public float getServices() {
        return services;
    }

    public void setServicesListAfterPayment(ServicesListMoneyTransfer[] servicesListAfterPayment) {
        this.servicesListAfterPayment = servicesListAfterPayment;
    }

    public ServicesListMoneyTransfer[] getServicesListAfterPayment() {
        return servicesListAfterPayment;
    }

    public void setServicesList(ServicesList[] servicesList) {
        this.servicesList = servicesList;
    }

    public ServicesList[] getServicesList() {
        return servicesList;
    }

    public void setServicesListMoneyTransfer(ServicesListMoneyTransfer[] servicesListMoneyTransfer) {
        this.servicesListMoneyTransfer = servicesListMoneyTransfer;
    }

    public ServicesListMoneyTransfer[] getServicesListMoneyTransfer() {
        return servicesListMoneyTransfer;
    }

    public void setServicesPaid(int servicesPaid){
        this.servicesPaid = servicesPaid;
    }

    public float getServicesPaid() {
        return servicesPaid;
    }

    public void setTotalAfterPayment(float totalAfterPayment) {
        this.totalAfterPayment = totalAfterPayment;
    }

    public float getTotalAfterPayment() {
        return totalAfterPayment;
    }

    public void setTotalInternationalDelivery(float totalInternationalDelivery) {
        this.totalInternationalDelivery = totalInternationalDelivery;
    }

    public float getTotalInternationalDelivery() {
        return totalInternationalDelivery;
    }

    public void setTotalMoneyTransfer(float totalMoneyTransfer) {
        this.totalMoneyTransfer = totalMoneyTransfer;
    }

    public float getTotalMoneyTransfer() {
        return totalMoneyTransfer;
    }

    public void setTotalServices(float totalServices) {
        this.totalServices = totalServices;
    }

    public float getTotalServices() {
        return totalServices;
    }

    public void setUseNovaPay(boolean useNovaPay) {
        this.useNovaPay = useNovaPay;
    }

    public boolean isUseNovaPay() {
        return useNovaPay;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Returns true only when afterPayment is positive, pays is non-empty, and at least one line
     * has an empty or null paycode or a paysum of zero. The loop stops at the first such line.
     * Example: afterPayment 100 with lines ("A", 50) and ("", 50) gives true on the second line. A
     * null pays array, or afterPayment 0, gives false without looking at any line.
     */
    public boolean isAfterpaymentInvalid(){

        boolean invalid = false;

        if (afterPayment > 0 && pays != null && pays.length > 0){
            for (Pays pay: pays) {
                if (TextUtils.isEmpty(pay.getPaycode()) || pay.getPaysum() == 0){
                    invalid = true;
                    break;
                }
            }
        }

        return invalid;
    }

    /**
     * True when there is no payout id (null or empty), whatever the weight. Otherwise the weight
     * must lie between 1 and LimitsConfig.postomatWeightLimit, inclusive. Example with a limit of
     * 30 and a payout id present: weight 30 gives true, while 0 or 31 gives false.
     */
    public boolean possibilityChangeBackward(int weight) {
        return cash2CardPayoutId == null || cash2CardPayoutId.isEmpty() ||
                (weight >= 1 && weight <= LimitsConfig.postomatWeightLimit);
    }

    /**
     * Commission is checked through commission and commissionPaid only; afterPaymentCommission
     * plays no part here.
     */
    public boolean isAllServicesEmpty() {
        return isServicesEmpty() && isMoneyTransferEmpty() && isAfterPaymentEmpty() &&
                isCommissionEmpty() && isInternationalDeliveryEmpty();
    }

    /**
     * Checks six outstanding amounts, including afterPaymentCommission, for exactly zero. Positive
     * paid amounts do not affect the result.
     */
    public boolean isEverythingPaid(){
        return isServicesPaid() && isAfterPaymentPaid() && isAfterPaymentCommissionPaid()
                && isMoneyTransferPaid() && isCommissionPaid() && isInternationalDeliveryPaid();
    }

    /**
     * Ignores commission and afterPaymentCommission. Example: services 0, moneyTransfer 0,
     * afterPayment 0, internationalDelivery 0 and commission 15 still gives true.
     */
    public boolean isServicesForPayEmpty() {
        return isServicesPaid() && !hasBackwardDeliveryForPay() && isInternationalDeliveryPaid();
    }

    /**
     * Exact float comparisons, so a leftover such as 0.001 counts as not empty. -0.0f compares
     * equal to 0.
     */
    public boolean isServicesEmpty() {
        return services == 0 && servicesPaid == 0 && totalServices == 0;
    }

    public boolean isAfterPaymentEmpty() {
        return afterPayment == 0 && afterPaymentPaid == 0 && totalAfterPayment == 0;
    }

    public boolean isMoneyTransferEmpty() {
        return moneyTransfer == 0 && moneyTransferPaid == 0 && totalMoneyTransfer == 0;
    }

    public boolean isInternationalDeliveryEmpty() {
        return internationalDelivery == 0 && internationalDeliveryPaid == 0 && totalInternationalDelivery == 0;
    }

    /**
     * Has no total field to check, unlike the other categories.
     */
    public boolean isCommissionEmpty() {
        return commission == 0 && commissionPaid == 0;
    }

    /**
     * Means nothing remains to pay for services. servicesPaid is not consulted.
     */
    public boolean isServicesPaid(){
        return services == 0;
    }

    public boolean isAfterPaymentPaid(){
        return afterPayment == 0;
    }

    public boolean isAfterPaymentCommissionPaid(){
        return afterPaymentCommission == 0;
    }

    public boolean isMoneyTransferPaid(){
        return moneyTransfer == 0;
    }

    public boolean isCommissionPaid(){
        return commission == 0;
    }

    public boolean isInternationalDeliveryPaid(){
        return internationalDelivery == 0;
    }

    /**
     * Sums the five outstanding amounts, leaving out afterPaymentCommission, and returns true
     * unless the sum is above zero. Example: services 0, afterPayment 20 and the rest 0 gives a
     * sum of 20, so the result is false.
     */
    public boolean isAllPayed(){
        return !(services + afterPayment + moneyTransfer + internationalDelivery + commission > 0);
    }

    /**
     * Backward delivery counts as due when either money transfer or afterpayment still has a
     * positive outstanding amount.
     */
    public boolean hasBackwardDeliveryForPay(){
        return moneyTransfer > 0 || afterPayment > 0;
    }

    /**
     * Any positive paid amount in either category is enough, so a partial payment also returns
     * true.
     */
    public boolean isBackwardDeliveryPaid(){
        return moneyTransferPaid > 0 || afterPaymentPaid > 0;
    }

}
