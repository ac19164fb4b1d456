/*
 * Card list entry that holds two float bonus amounts set through plain setters; compareTo ties
 * only with the same instance.
 */
package ua.selnezo.data.MasterPass;

import unnamed.CardItem;

public class BonusesCard implements CardItem {
    private float amountToPay;//наличии средств для оплаты
    private float amountTotal;//сколько всего получено бонусов


    public float getAmountToPay() {
        return amountToPay;
    }

    public float getAmountTotal() {
        return amountTotal;
    }

    public void setAmountToPay(float amountToPay) {
        this.amountToPay = amountToPay;
    }

    public void setAmountTotal(float amountTotal) {
        this.amountTotal = amountTotal;
    }

    @Override
    public int compareTo(CardItem other) {
        // Any other object, even another bonus card with equal amounts, compares as -1.
        if (other == this) return 0;
        return -1;
    }
}
