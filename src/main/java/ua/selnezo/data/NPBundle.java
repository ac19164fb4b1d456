/*
 * Serializable model of a bundle entry whose ref, code, two description variants, nomenclature ref
 * and price are mapped from capitalised JSON keys, plus order, type, discount and extra price
 * fields. Instances sort by their order value, so sorting a list follows the values given through
 * setOrder. Every field is private and reached through accessors.
 */
package ua.selnezo.data;

import androidx.annotation.NonNull;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@SuppressWarnings("WeakerAccess")
public class NPBundle implements Serializable, Comparable<NPBundle> {
	@SerializedName("Ref") private String ref;
	@SerializedName("Code") private String code;
	@SerializedName("Description") private String description;
	@SerializedName("DescriptionRu") private String descriptionRu;
	@SerializedName("NomenclatureRef") private String nomenclatureRef;
	@SerializedName("Price") private int price;

	/**
	 * Unlike the fields above, these three carry no SerializedName mapping and are filled through their
	 * setters.
	 */
	private String type;
	private int order;
	private int discount;
	/**
	 * typeDescription, discountCost and both service-type prices have getters but no setters or
	 * SerializedName; with Gson's default naming they are read from keys equal to the field names,
	 * otherwise they stay 0 or null.
	 */
	private String typeDescription;
	private int discountCost;
	private int serviceTypeWWPrice;
	private int serviceTypeWDPrice;

	@Override
	public int compareTo(@NonNull NPBundle collation) {
		// Ascending by order only: orders 1 and 3 give a negative result, and equal orders give 0
		// whatever the other fields hold.
		return Integer.compare(order, collation.order);
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionRu() {
		return descriptionRu;
	}

	public int getDiscount() {
		return discount;
	}

	public String getNomenclatureRef() {
		return nomenclatureRef;
	}

	public int getOrder() {
		return order;
	}

	public int getPrice() {
		return price;
	}

	public String getRef() {
		return ref;
	}

	public String getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionRu(String descriptionRu) {
		this.descriptionRu = descriptionRu;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setNomenclatureRef(String nomenclatureRef) {
		this.nomenclatureRef = nomenclatureRef;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeDescription() {
		return typeDescription;
	}

	public int getDiscountCost() {
		return discountCost;
	}

	public int getServiceTypeWWPrice() {
		return serviceTypeWWPrice;
	}

	public int getServiceTypeWDPrice() {
		return serviceTypeWDPrice;
	}
}
