/*
 * Wraps a list of settlement address results and their total count, read by Gson from Addresses
 * and TotalCount; both are null when absent.
 */
package ua.selnezo.data;

import java.util.List;
import com.google.gson.annotations.SerializedName;


public class SettlementCity {
    @SerializedName(value = "Addresses")
    public List<SettlementCityAddress> settlementCityAddresses;

    @SerializedName(value = "TotalCount")
    public Integer totalCount;
}
