/*
 * Realm model implementing BackwardDelivery, whose Description and Ref JSON keys Gson maps onto
 * its two fields. Each public getter and setter goes through the matching realmGet$ or realmSet$
 * method, which a Realm-generated proxy can override so that managed objects read and write the
 * database instead of these plain fields.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.BackwardDeliveryCargoTypeRURealmProxyInterface;
import io.realm.RealmModel;

public class BackwardDeliveryCargoTypeRU implements BackwardDeliveryCargoTypeRURealmProxyInterface, RealmModel,
        BackwardDelivery {

    @SerializedName("Description")
    private String description;

    @SerializedName("Ref")
    private String ref;

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public void setDescription(String description) {
        realmSet$description(description);
    }

    @Override
    public String getRef() {
        return realmGet$ref();
    }

    @Override
    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }
}
