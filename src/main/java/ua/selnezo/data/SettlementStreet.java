/*
 * Gson wrapper for the array of SettlementAddresses read from the Addresses key. The array is null
 * when the key is missing, and the getter returns the field itself.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Модель сущности "Поиск адресов по городу в формате settlement"
 */
public class SettlementStreet {
    @SerializedName(value = "Addresses")
    private SettlementAddresses[] mSettlementAddresses;

    public SettlementAddresses[] getSettlementAddresses() {
        return this.mSettlementAddresses;
    }

    public void setSettlementAddresses(SettlementAddresses[] settlementAddresses) {
        this.mSettlementAddresses = settlementAddresses;
    }
}
