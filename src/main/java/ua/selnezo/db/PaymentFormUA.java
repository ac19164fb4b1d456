/*
 * Realm-stored payment form record that Gson fills from the Description and Ref JSON keys, shaped
 * exactly like PaymentFormRU but kept as a separate Realm class. Through PaymentForm, both can be
 * handled by the same code. Every interface method forwards to a realmGet$ or realmSet$ accessor,
 * so a managed Realm proxy takes over storage, and an unmanaged copy uses the fields.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.PaymentFormUARealmProxyInterface;
import io.realm.RealmModel;

public class PaymentFormUA implements PaymentFormUARealmProxyInterface, RealmModel, PaymentForm {

    @SerializedName("Description")
    private String description;

    @SerializedName("Ref")
    private String ref;

    @Override
    public String getRef() {
        return realmGet$ref();
    }

    @Override
    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$ref() {
        return ref;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

}
