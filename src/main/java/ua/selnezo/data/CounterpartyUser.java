/*
 * Plain holder for a counterparty user: description, EDRPOU, first, last and middle names,
 * ownership form and counterparty ref. Every getter and setter passes its field straight through
 * with no checks, and each field is null until parsed or set.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Counterparty user fields filled by their SerializedName keys. All values are strings.
 */
public class CounterpartyUser {
	@SerializedName("Description")
	private String	description;
	/**
	 * The field name is upper case, but parsing goes by the SerializedName value, so renaming the
	 * field would not change which key fills it.
	 */
	@SerializedName("EDRPOU")
	private String	EDRPOU;
	@SerializedName("FirstName")
	private String	firstName;
	@SerializedName("LastName")
	private String	lastName;
	@SerializedName("MiddleName")
	private String	middleName;

	@SerializedName("OwnershipForm")
	private String ownershipForm;

	@SerializedName("RefCounterparty")
	private String refCounterparty;

	public String getDescription() {
		return description;
	}

	public String getEDRPOU() {
		return EDRPOU;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMiddleName() {
		return middleName;
	}
	public String getOwnershipForm(){ return ownershipForm; }

	public String getRefCounterparty () {
		return refCounterparty;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The parameter differs from the field only in case, so the bare assignment reaches the field
	 * without this.
	 */
	public void setEDRPOU(String eDRPOU) {
		EDRPOU = eDRPOU;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setOwnershipForm(String ownershipForm) {
		this.ownershipForm = ownershipForm;
	}

	public void setRefCounterparty(String refCounterparty) {
		this.refCounterparty = refCounterparty;
	}
}
