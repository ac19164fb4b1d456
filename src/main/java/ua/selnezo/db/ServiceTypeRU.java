/*
 * Realm-stored service type record that Gson fills from the Description and Ref keys; it
 * implements ServiceType, so it is interchangeable with ServiceTypeUA. Interface methods forward
 * to realmGet$ and realmSet$, which a managed Realm proxy overrides.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.ServiceTypeRURealmProxyInterface;

public class ServiceTypeRU implements RealmModel, ServiceTypeRURealmProxyInterface, ServiceType {

    @SerializedName("Description")
    private String description;

    @SerializedName("Ref")
    private String ref;

    /**
     * Public no-argument constructor that Realm and Gson can use to create instances; both fields
     * start null.
     */
    public ServiceTypeRU() {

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
    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String realmGet$description() { return description; }

    public String realmGet$ref() { return ref; }

    public void realmSet$description(String description) { this.description = description; }

    public void realmSet$ref(String ref) { this.ref = ref; }

}
