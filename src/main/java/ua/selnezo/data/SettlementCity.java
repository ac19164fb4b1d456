package ua.selnezo.data;

import java.util.List;

import unnamed.ApiFieldName;

public class SettlementCity {
    @ApiFieldName(value = "Addresses")
    public List<SettlementCityAddress> settlementCityAddresses;

    /**
     * Boxed Integer, so it stays null when not set, and unboxing it then throws.
     */
    @ApiFieldName(value = "TotalCount")
    public Integer totalCount;
}
