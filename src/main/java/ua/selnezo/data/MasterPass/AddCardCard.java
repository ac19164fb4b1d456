/*
 * Data-free card entry; compareTo gives 0 only for itself, otherwise -1.
 */
package ua.selnezo.data.MasterPass;

import unnamed.CardItem;

public class AddCardCard implements CardItem {
    @Override
    public int compareTo(CardItem other) {
        if(other == this) return 0;
        else return -1;
    }
}
