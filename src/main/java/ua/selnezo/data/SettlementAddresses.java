/*
 * Gson model of one street entry within a settlement. It holds its display text, the settlement
 * and street references, the street description, and the street type with its description. Every
 * value is a string exactly as received, exposed through plain getters and setters with no checks,
 * and left null when its JSON key is absent.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Модель сущности "Адрес в формате settlement"
 */
public class SettlementAddresses {
    /**
     * Stored as received; nothing here builds it from the other fields.
     */
    @SerializedName(value = "Present")
    private String present;

    @SerializedName(value = "SettlementRef")
    private String settlementRef;

    @SerializedName(value = "SettlementStreetDescription")
    private String settlementStreetDescription;

    @SerializedName(value = "SettlementStreetRef")
    private String settlementStreetRef;

    /**
     * Kept as given, with no lookup against the separate StreetsTypeDescription value.
     */
    @SerializedName(value = "StreetsType")
    private String streetsType;

    @SerializedName(value = "StreetsTypeDescription")
    private String streetsTypeDescription;

    public String getPresent() {
        return this.present;
    }

    public String getSettlementRef() {
        return this.settlementRef;
    }

    public String getSettlementStreetDescription() {
        return this.settlementStreetDescription;
    }

    public String getSettlementStreetRef() {
        return this.settlementStreetRef;
    }

    public String getStreetsType() {
        return this.streetsType;
    }

    public String getStreetsTypeDescription() {
        return this.streetsTypeDescription;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setSettlementRef(String settlementRef) {
        this.settlementRef = settlementRef;
    }

    public void setSettlementStreetDescription(String settlementStreetDescription) {
        this.settlementStreetDescription = settlementStreetDescription;
    }

    public void setSettlementStreetRef(String settlementStreetRef) {
        this.settlementStreetRef = settlementStreetRef;
    }

    public void setStreetsType(String streetsType) {
        this.streetsType = streetsType;
    }

    public void setStreetsTypeDescription(String streetsTypeDescription) {
        this.streetsTypeDescription = streetsTypeDescription;
    }
}
