/*
 * Serializable result of creating a return order: its number, ref and scheduled delivery date. All
 * three are kept as raw strings with no parsing or checks, so the date keeps whatever format the
 * input used.
 */
package ua.selnezo.data;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class CreateReturnOrder implements Serializable {

	@SerializedName("Number")
	private String number;
	@SerializedName("Ref")
	private String ref;
	@SerializedName("ScheduledDeliveryDate")
	private String scheduledDeliveryDate;

	public CreateReturnOrder() {
	}

	public String getNumber() {
		return number;
	}

	public String getRef() {
		return ref;
	}

	public String getScheduledDeliveryDate() {
		return scheduledDeliveryDate;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
		this.scheduledDeliveryDate = scheduledDeliveryDate;
	}

}
