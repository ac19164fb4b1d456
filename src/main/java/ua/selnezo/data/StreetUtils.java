/*
 * Converts a list of OldStreeet items into a same-length array of SettlementAddresses, copying
 * each item's present value and ref across in list order.
 */
package ua.selnezo.data;

import java.util.List;

public class StreetUtils {
    public StreetUtils() {
    }

    public static SettlementAddresses[] convertToSettlementAddresses(List<OldStreeet> oldStreeet) {
        SettlementAddresses[] settlementStreet = new SettlementAddresses[oldStreeet.size()];
        int count = 0;
        for (OldStreeet aOldStreeet : oldStreeet) {
            SettlementAddresses street = new SettlementAddresses();
            street.setPresent(aOldStreeet.getPresent());
            street.setSettlementStreetRef(aOldStreeet.getRef());
            settlementStreet[count] = street;
            count++;
        }
        return settlementStreet;
    }

}
