/*
 * Realm record of a payment card used with redelivery, keyed by cardRef and mapped by Gson from
 * CardRef, CardMaskedNumber and CardDescription. InternetDocument objects link to it through their
 * redeliveryPaymentCard field, and fixCardRefIfNeed fills in a primary key when the incoming data
 * left cardRef empty.
 */
package ua.selnezo.db.model;

import android.text.TextUtils;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import com.google.gson.annotations.SerializedName;


/**
 * Карта оплаты при обратной доставке
 */
@RealmClass
public class RedeliveryPaymentCard implements RealmModel {

    @PrimaryKey
    @SerializedName("CardRef")
    private String cardRef;

    @SerializedName("CardMaskedNumber")
    private String cardMaskedNumber;

    @SerializedName("CardDescription")
    private String cardDescription;

    @LinkingObjects("redeliveryPaymentCard")
    final private RealmResults<InternetDocument> internetDocumentLinks = null;

    public RedeliveryPaymentCard() {
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. A non-empty cardRef is kept; otherwise the
     * masked number is copied into it, and if that is empty too the current epoch time in
     * milliseconds, as a decimal string, becomes the key.
     */
    public void fixCardRefIfNeed() {
        if (TextUtils.isEmpty(getCardRef())) {
            if (TextUtils.isEmpty(getCardMaskedNumber())) {
                setCardRef(String.valueOf(System.currentTimeMillis()));
            } else {
                setCardRef(getCardMaskedNumber());
            }
        }
    }


    public String getCardRef() {
        return cardRef;
    }

    public void setCardRef(String cardRef) {
        this.cardRef = cardRef;
    }

    public String getCardMaskedNumber() {
        return cardMaskedNumber;
    }

    public void setCardMaskedNumber(String cardMaskedNumber) {
        this.cardMaskedNumber = cardMaskedNumber;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    @Override
    public String toString() {
        return "RedeliveryPaymentCard{" +
                "cardRef='" + getCardRef() + '\'' +
                ", cardDescription='" + getCardDescription() + '\'' +
                ", cardMaskedNumber='" + getCardMaskedNumber() + '\'' +
                '}';
    }
}
