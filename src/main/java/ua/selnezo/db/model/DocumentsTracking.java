/*
 * Holds one tracked shipment document: Gson fills the annotated fields from the JSON keys named on
 * them, and the class is stored through Realm as a RealmModel. Nearly every field is plain data
 * behind a getter and setter with no validation or conversion. Three fields, the previous state
 * id, a delivery name and an archive flag, carry no annotation, so under Gson's default naming
 * they match only keys spelled like the field, and their setters let other code fill them.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import com.google.gson.annotations.SerializedName;


public class DocumentsTracking implements RealmModel {

	/**
	 * No primary key is declared in this class, so nothing here stops two records from holding the
	 * same barcode.
	 */
	@SerializedName("Barcode")
	private String barcode;
	@SerializedName("BackwardDeliveryNumber")
	private String backwardDeliveryNumber;
	/**
	 * Weights and DocumentCost are float, so an absent key leaves 0, which cannot be told apart
	 * from a real zero weight.
	 */
	@SerializedName("DocumentWeight")
	private float documentWeight;
	@SerializedName("CheckWeight")
	private float checkWeight;
	@SerializedName("FullName")
	private String fullName;
	@SerializedName("DeliveryType")
	private String deliveryType;
	@SerializedName("DateReceived")
	private String dateReceived;
	@SerializedName("StateName")
	private String stateName;
	/**
	 * The key RecipientFullName fills the field recipient, so getRecipient returns that full name;
	 * renaming the field is harmless, but changing the annotation breaks parsing.
	 */
	@SerializedName("RecipientFullName")
	private String recipient;
	/**
	 * Each city comes as a pair of Strings whose keys end in UA and RU; no getter falls back from
	 * one to the other, so an empty one stays empty.
	 */
	@SerializedName("CitySenderUA")
	private String citySenderUa;
	@SerializedName("CitySenderRU")
	private String citySenderRu;
	@SerializedName("CityReceiverUA")
	private String cityReceiverUa;
	@SerializedName("CityReceiverRU")
	private String cityReceiverRu;
	/**
	 * Sum and SumBeforeCheckWeight are Strings while DocumentCost is float, so any arithmetic
	 * across them needs the Strings parsed first.
	 */
	@SerializedName("Sum")
	private String sum;
	@SerializedName("DocumentCost")
	private float documentCost;
	@SerializedName("SumBeforeCheckWeight")
	private String sumBeforecheckWeight;
	/**
	 * Booleans default to false when their key is missing, so a missing Failure key reads the same
	 * as false.
	 */
	@SerializedName("Failure")
	private boolean failure;
	/**
	 * Dates and times stay raw Strings in whatever format the input has; nothing here parses or
	 * orders them.
	 */
	@SerializedName("GlobalMoneyLastTransactionDate")
	private String globalMoneyLastTransactionDate;
	@SerializedName("AddressRU")
	private String addressRu;
	@SerializedName("AddressUA")
	private String addressUa;
	@SerializedName("ReasonDescription")
	private String reasonDescription;
	@SerializedName("WareReceiverId")
	private String wareReceiverId;
	@SerializedName("RecipientPost")
	private String recipientPost;
	@SerializedName("RedeliveryCargoDescriptionMoney")
	private String redeliveryCargoDescriptionMoney;
	@SerializedName("DeliveryForm")
	private String deliveryForm;
	@SerializedName("ReceiptDateTime")
	private String receiptDateTime;
	@SerializedName("RedeliveryNUM")
	private String redeliveryNum;
	/**
	 * A float holds about seven significant digits, so a sum such as 12345678.9 is stored as
	 * 12345679.0.
	 */
	@SerializedName("RedeliverySum")
	private float redeliverySum;
	@SerializedName("CitySenderSiteKey")
	private String citySenderSiteKey;
	@SerializedName("CityReceiverSiteKey")
	private String cityReceiverSiteKey;
	@SerializedName("BackDelivery")
	private String backDelivery;
	@SerializedName("OwnerDocumentType")
	private String ownerDocumentType;
	@SerializedName("OnlinePayment")
	private boolean onlinePayment;
	/**
	 * Uses the same StateId key as DocumentStatus, so the two can be matched by comparing these
	 * Strings.
	 */
	@SerializedName("StateId")
	private String stateId;
	@SerializedName("GlobalMoneyLastTransactionStatus")
	private String globalMoneyLastTransactionStatus;
	@SerializedName("GlobalMoneyExistDelivery")
	private boolean globalMoneyExistDelivery;

	/**
	 * With no annotation, this holds whatever a setter stores or what a key spelled
	 * previousStateId supplies; a freshly parsed record has it null.
	 */
	private String previousStateId;
	private String deliveryName;
	/**
	 * The field and its getter share the name isArchive, which Java allows since fields and
	 * methods are separate namespaces; the setter is setIsArchive.
	 */
	private boolean isArchive;

	/**
	 * These three keys start lower case, unlike the others, and the match is case sensitive, so a
	 * key spelled IsEWPaid would leave the flag false.
	 */
	@SerializedName("isEWPaid")
	private boolean isEwPaid;
	@SerializedName("isEWPaidCashLess")
	private boolean isEwPaidCashless;
	/**
	 * A float again, so the same seven-digit precision limit as redeliverySum applies.
	 */
	@SerializedName("ewPaidSumm")
	private float ewPaidSumm;

	public String getBarcode() {
		return barcode;
	}
	public String getBackwardDeliveryNumber() {
		return backwardDeliveryNumber;
	}
	public float getDocumentWeight() {
		return documentWeight;
	}
	public float getCheckWeight() {
		return checkWeight;
	}
	public String getFullName() {
		return fullName;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public String getDateReceived() {
		return dateReceived;
	}
	public String getStateName() {
		return stateName;
	}
	public String getRecipient() {
		return recipient;
	}
	public String getCitySenderUa() {
		return citySenderUa;
	}
	public String getCitySenderRu() {
		return citySenderRu;
	}
	public String getCityReceiverUa() {
		return cityReceiverUa;
	}
	public String getCityReceiverRu() {
		return cityReceiverRu;
	}
	public String getSum() {
		return sum;
	}
	public float getDocumentCost() {
		return documentCost;
	}
	public String getSumBeforecheckWeight() {
		return sumBeforecheckWeight;
	}
	public boolean isFailure() {
		return failure;
	}
	public String getGlobalMoneyLastTransactionDate() {
		return globalMoneyLastTransactionDate;
	}
	public String getAddressRu() {
		return addressRu;
	}
	public String getAddressUa() {
		return addressUa;
	}
	public String getReasonDescription() {
		return reasonDescription;
	}
	public String getWareReceiverId() {
		return wareReceiverId;
	}
	public String getRecipientPost() {
		return recipientPost;
	}
	public String getRedeliveryCargoDescriptionMoney() {
		return redeliveryCargoDescriptionMoney;
	}
	public String getDeliveryForm() {
		return deliveryForm;
	}
	public String getReceiptDateTime() {
		return receiptDateTime;
	}
	public String getRedeliveryNum() {
		return redeliveryNum;
	}
	public float getRedeliverySum() {
		return redeliverySum;
	}
	public String getCitySenderSiteKey() {
		return citySenderSiteKey;
	}
	public String getCityReceiverSiteKey() {
		return cityReceiverSiteKey;
	}
	public String getBackDelivery() {
		return backDelivery;
	}
	public String getOwnerDocumentType() {
		return ownerDocumentType;
	}
	public boolean isOnlinePayment() {
		return onlinePayment;
	}
	public String getStateId() {
		return stateId;
	}
	public String getGlobalMoneyLastTransactionStatus() {
		return globalMoneyLastTransactionStatus;
	}
	public boolean isGlobalMoneyExistDelivery() {
		return globalMoneyExistDelivery;
	}
	public String getDeliveryName() {
		return deliveryName;
	}
	public String getPreviousStateId() {
		return previousStateId;
	}
	public boolean isArchive() {
		return isArchive;
	}
	/**
	 * Writes only the local flag; no JSON key feeds it under its annotation-free name unless the
	 * input spells it isArchive.
	 */
	public void setIsArchive(boolean isArchive) {
		this.isArchive = isArchive;
	}
	/**
	 * Nothing here copies stateId into this field; a caller must set it explicitly.
	 */
	public void setPreviousStateId(String previousStateId) {
		this.previousStateId = previousStateId;
	}
	public boolean isEwPaid() {
		return isEwPaid;
	}
	public void setIsEwPaid(boolean isEwPaid) {
		this.isEwPaid = isEwPaid;
	}
	public boolean isEwPaidCashless() {
		return isEwPaidCashless;
	}
	public void setIsEwPaidCashless(boolean isEwPaidCashless) {
		this.isEwPaidCashless = isEwPaidCashless;
	}
	public float getEwPaidSumm() {
		return ewPaidSumm;
	}
	public void setEwPaidSumm(float ewPaidSumm) {
		this.ewPaidSumm = ewPaidSumm;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public void setBackwardDeliveryNumber(String backwardDeliveryNumber) {
		this.backwardDeliveryNumber = backwardDeliveryNumber;
	}
	public void setDocumentWeight(float documentWeight) {
		this.documentWeight = documentWeight;
	}
	public void setCheckWeight(float checkWeight) {
		this.checkWeight = checkWeight;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public void setDateReceived(String dateReceived) {
		this.dateReceived = dateReceived;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	public void setCitySenderUa(String citySenderUa) {
		this.citySenderUa = citySenderUa;
	}
	public void setCitySenderRu(String citySenderRu) {
		this.citySenderRu = citySenderRu;
	}
	public void setCityReceiverUa(String cityReceiverUa) {
		this.cityReceiverUa = cityReceiverUa;
	}
	public void setCityReceiverRu(String cityReceiverRu) {
		this.cityReceiverRu = cityReceiverRu;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public void setDocumentCost(float documentCost) {
		this.documentCost = documentCost;
	}
	public void setSumBeforecheckWeight(String sumBeforecheckWeight) {
		this.sumBeforecheckWeight = sumBeforecheckWeight;
	}
	public void setFailure(boolean failure) {
		this.failure = failure;
	}
	public void setGlobalMoneyLastTransactionDate(String globalMoneyLastTransactionDate) {
		this.globalMoneyLastTransactionDate = globalMoneyLastTransactionDate;
	}
	public void setAddressRu(String addressRu) {
		this.addressRu = addressRu;
	}
	public void setAddressUa(String addressUa) {
		this.addressUa = addressUa;
	}
	public void setReasonDescription(String reasonDescription) {
		this.reasonDescription = reasonDescription;
	}
	public void setWareReceiverId(String wareReceiverId) {
		this.wareReceiverId = wareReceiverId;
	}
	public void setRecipientPost(String recipientPost) {
		this.recipientPost = recipientPost;
	}
	public void setRedeliveryCargoDescriptionMoney(String redeliveryCargoDescriptionMoney) {
		this.redeliveryCargoDescriptionMoney = redeliveryCargoDescriptionMoney;
	}
	public void setDeliveryForm(String deliveryForm) {
		this.deliveryForm = deliveryForm;
	}
	public void setReceiptDateTime(String receiptDateTime) {
		this.receiptDateTime = receiptDateTime;
	}
	public void setRedeliveryNum(String redeliveryNum) {
		this.redeliveryNum = redeliveryNum;
	}
	public void setRedeliverySum(float redeliverySum) {
		this.redeliverySum = redeliverySum;
	}
	public void setCitySenderSiteKey(String citySenderSiteKey) {
		this.citySenderSiteKey = citySenderSiteKey;
	}
	public void setCityReceiverSiteKey(String cityReceiverSiteKey) {
		this.cityReceiverSiteKey = cityReceiverSiteKey;
	}
	public void setBackDelivery(String backDelivery) {
		this.backDelivery = backDelivery;
	}
	public void setOwnerDocumentType(String ownerDocumentType) {
		this.ownerDocumentType = ownerDocumentType;
	}
	public void setOnlinePayment(boolean onlinePayment) {
		this.onlinePayment = onlinePayment;
	}
	/**
	 * Changes only the current id; previousStateId keeps its last value until its own setter is
	 * called, so callers tracking both must set them separately.
	 */
	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
	public void setGlobalMoneyLastTransactionStatus(String globalMoneyLastTransactionStatus) {
		this.globalMoneyLastTransactionStatus = globalMoneyLastTransactionStatus;
	}
	public void setGlobalMoneyExistDelivery(boolean globalMoneyExistDelivery) {
		this.globalMoneyExistDelivery = globalMoneyExistDelivery;
	}
	/**
	 * The only writer of deliveryName here besides a JSON key spelled exactly deliveryName.
	 */
	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}
	
}
