package ua.selnezo.data;

import java.io.Serializable;

/**
 * The chosen backward delivery: its type (Documents, Money, Trays...), the text shown for it, the
 * amount, and for a payout to a card the card alias, payout id, masked card number and the
 * document number. Passed between screens as a Serializable extra.
 */
public class InputRedeliveryTypeHolder implements Serializable {
    private String type;
    private String description;
    private String amount;
    private String aliasVal;
    private String cash2CardPayoutId;
    private String panVal;
    private String intDocNumber;

    public InputRedeliveryTypeHolder(String type, String description) {
        this(type, description, null);
    }

    public InputRedeliveryTypeHolder(String type, String description, String amount) {
        this(type, description, amount, null, null, null, null);
    }

    public InputRedeliveryTypeHolder(String type, String description, String amount, String aliasVal,
                                     String cash2CardPayoutId, String panVal, String intDocNumber) {
        this.type = type;
        this.description = description;
        this.amount = amount;
        this.aliasVal = aliasVal;
        this.cash2CardPayoutId = cash2CardPayoutId;
        this.panVal = panVal;
        this.intDocNumber = intDocNumber;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAliasVal() {
        return aliasVal;
    }

    public void setAliasVal(String aliasVal) {
        this.aliasVal = aliasVal;
    }

    public String getCash2CardPayoutId() {
        return cash2CardPayoutId;
    }

    public String getPanVal() {
        return panVal;
    }

    public void setPanVal(String panVal) {
        this.panVal = panVal;
    }

    public String getIntDocNumber() {
        return intDocNumber;
    }
}
