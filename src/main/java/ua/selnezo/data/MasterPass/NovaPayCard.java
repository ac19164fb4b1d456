package ua.selnezo.data.MasterPass;

import unnamed.CardItem;

/**
 * Same ordering as the add-card item: 0 only against itself, otherwise -1.
 */
public class NovaPayCard implements CardItem {
    @Override
    public int compareTo(CardItem other) {
        if(other == this) return 0;
        return -1;
    }
}
