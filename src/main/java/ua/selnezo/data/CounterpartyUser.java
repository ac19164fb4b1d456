package ua.selnezo.data;

import unnamed.ApiFieldName;

/**
 * Counterparty user fields filled by their ApiFieldName keys. All values are strings.
 */
public class CounterpartyUser {
	@ApiFieldName("Description")
	private String	description;
	/**
	 * The field keeps the upper-case spelling of its API key. setEDRPOU assigns it without this.,
	 * since its parameter differs in case.
	 */
	@ApiFieldName("EDRPOU")
	private String	EDRPOU;
	@ApiFieldName("FirstName")
	private String	firstName;
	@ApiFieldName("LastName")
	private String	lastName;
	@ApiFieldName("MiddleName")
	private String	middleName;

	@ApiFieldName("OwnershipForm")
	private String ownershipForm;

	/**
	 * Holds the counterparty ref, separate from any ref of the user itself.
	 */
	@ApiFieldName("RefCounterparty")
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
