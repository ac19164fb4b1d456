/*
 * Gson model of one settlement entry holding area, region, type codes, a reference and a warehouse
 * count. It can also be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor share one field order, so any change to what is parcelled has to be made in
 * both.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;


/**
 * Модель сущности "Поселения в формате settlement"
 */
public class SettlementCityAddress implements Parcelable {
    @SerializedName(value = "Area")
    private String area;

    @SerializedName(value = "DeliveryCity")
    private String deliveryCity;

    @SerializedName(value = "MainDescription")
    private String mainDescription;

    @SerializedName(value = "Present")
    private String present;

    @SerializedName(value = "Ref")
    private String ref;

    @SerializedName(value = "Region")
    private String region;

    @SerializedName(value = "RegionTypesCode")
    private String regionTypesCode;

    @SerializedName(value = "ParentRegionCode")
    private String parentRegionCode;

    @SerializedName(value = "SettlementTypeCode")
    private String settlementTypeCode;

    /**
     * A primitive int, so an absent Warehouses key leaves 0 rather than null, and the parcel
     * carries it with writeInt and readInt.
     */
    @SerializedName(value = "Warehouses")
    private int warehouses;

    /**
     * Reads present, area, ref, deliveryCity, warehouses, mainDescription, region and
     * settlementTypeCode in that order, mirroring writeToParcel. A mismatch in order or type would
     * shift every later value.
     */
    protected SettlementCityAddress(Parcel in) {
        this.present = in.readString();
        this.area = in.readString();
        this.ref = in.readString();
        this.deliveryCity = in.readString();
        this.warehouses = in.readInt();
        this.mainDescription = in.readString();
        this.region = in.readString();
        this.settlementTypeCode = in.readString();
    }

    public String getArea() {
        return this.area;
    }

    public String getDeliveryCity() {
        return this.deliveryCity;
    }

    public String getMainDescription() {
        return this.mainDescription;
    }

    public String getParentRegionCode() {
        return parentRegionCode;
    }

    public String getPresent() {
        return this.present;
    }

    public String getRef() {
        return this.ref;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionTypesCode() {
        return regionTypesCode;
    }

    public String getSettlementTypeCode() {
        return settlementTypeCode;
    }

    public int getWarehouses() {
        return this.warehouses;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public void setMainDescription(String mainDescription) {
        this.mainDescription = mainDescription;
    }

    public void setParentRegionCode(String regionCode) {
        this.parentRegionCode = regionCode;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionTypesCode(String regionTypesCode) {
        this.regionTypesCode = regionTypesCode;
    }

    public void setSettlementTypeCode(String settlementTypeCode) {
        this.settlementTypeCode = settlementTypeCode;
    }

    public void setWarehouses(int warehouses) {
        this.warehouses = warehouses;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match the Parcel constructor read for read, with any new field added
        // to both at the same position.
        dest.writeString(this.present);
        dest.writeString(this.area);
        dest.writeString(this.ref);
        dest.writeString(this.deliveryCity);
        dest.writeInt(this.warehouses);
        dest.writeString(this.mainDescription);
        dest.writeString(this.region);
        dest.writeString(this.settlementTypeCode);
    }

    /**
     * Lets the framework recreate single items through the Parcel constructor and allocate typed
     * arrays for parcelled lists.
     */
    public static final Creator<SettlementCityAddress> CREATOR = new Creator<SettlementCityAddress>() {
        @Override
        public SettlementCityAddress createFromParcel(Parcel in) {
            return new SettlementCityAddress(in);
        }

        @Override
        public SettlementCityAddress[] newArray(int size) {
            return new SettlementCityAddress[size];
        }
    };
}
