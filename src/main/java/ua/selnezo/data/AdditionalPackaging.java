/*
 * Carries one additional-packaging option: its cost and count as ints, and its descriptions,
 * dimensions, volumetric weight, packing type and ref as strings filled from JSON keys. Instances
 * pass between Android components as Parcelables, with writeToParcel and the Parcel constructor
 * mirroring each other field for field. getDescriptionByLang chooses which of the two descriptions
 * to show.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ua.selnezo.app.NovaPoshtaApp;
import com.google.gson.annotations.SerializedName;


public class AdditionalPackaging implements Parcelable{

	@SerializedName("Cost")
	private int	cost;

	/**
	 * count has no SerializedName annotation and is neither written to nor read from the parcel,
	 * so an instance rebuilt from a parcel starts with count 0.
	 */
	private int	count;

	@SerializedName("Description")
	private String	description;

	@SerializedName("DescriptionRu")
	private String	descriptionRu;

	@SerializedName("Height")
	private String	height;

	@SerializedName("Length")
	private String	length;

	@SerializedName("Ref")
	private String	ref;

	@SerializedName("TypeOfPacking")
	private String	typeOfPacking;

	@SerializedName("VolumetricWeight")
	private String	volumetricWeight;

	@SerializedName("Width")
	private String	width;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, eight strings and then the
	 * int cost. A Parcel stores values by position only, so reordering either side alone would put
	 * values into the wrong fields.
	 */
	protected AdditionalPackaging(Parcel in){
		ref = in.readString();
		description = in.readString();
		descriptionRu = in.readString();
		length = in.readString();
		width = in.readString();
		height = in.readString();
		volumetricWeight = in.readString();
		typeOfPacking = in.readString();
		cost = in.readInt();
	}

	/**
	 * Writes ref first and cost last, and must stay in step with the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ref);
		dest.writeString(description);
		dest.writeString(descriptionRu);
		dest.writeString(length);
		dest.writeString(width);
		dest.writeString(height);
		dest.writeString(volumetricWeight);
		dest.writeString(typeOfPacking);
		dest.writeInt(cost);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android's Parcelable mechanism looks up this public static CREATOR to rebuild instances and
	 * typed arrays; newArray returns an array of nulls for the caller to fill.
	 */
	public static final Creator<AdditionalPackaging> CREATOR = new Creator<AdditionalPackaging>() {
		@Override
		public AdditionalPackaging createFromParcel(Parcel in) {
			return new AdditionalPackaging(in);
		}

		@Override
		public AdditionalPackaging[] newArray(int size) {
			return new AdditionalPackaging[size];
		}
	};

	public int getCost() {
		return cost;
	}

	public int getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns descriptionRu only when isSupported() is false and descriptionRu is non-empty, and
	 * description otherwise. For example, isSupported() false with descriptionRu "" falls back to
	 * description, as does isSupported() true whatever descriptionRu holds.
	 */
	public String getDescriptionByLang(){
		if (!NovaPoshtaApp.isSupported() && !TextUtils.isEmpty(descriptionRu)){
			return descriptionRu;
		}
		return description;
	}

	public String getDescriptionRu() {
		return descriptionRu;
	}

	public String getHeight() {
		return height;
	}

	public String getLength() {
		return length;
	}

	public String getRef() {
		return ref;
	}

	public String getTypeOfPacking() {
		return typeOfPacking;
	}

	public String getVolumetricWeight() {
		return volumetricWeight;
	}

	public String getWidth() {
		return width;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionRu(String descriptionRu) {
		this.descriptionRu = descriptionRu;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public void setTypeOfPacking(String typeOfPacking) {
		this.typeOfPacking = typeOfPacking;
	}

	public void setVolumetricWeight(String volumetricWeight) {
		this.volumetricWeight = volumetricWeight;
	}

	public void setWidth(String width) {
		this.width = width;
	}

}
