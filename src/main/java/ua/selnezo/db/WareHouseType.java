/*
 * A Realm model and Gson target that pairs a JSON Description with a Ref string. Getters and
 * setters go through realmGet$ and realmSet$, so a Realm-generated proxy can redirect them to the
 * database. On an unmanaged instance they just use the two fields.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.WareHouseTypeRealmProxyInterface;

public class WareHouseType implements RealmModel, WareHouseTypeRealmProxyInterface {

    @SerializedName("Description")
    private String description;
    @SerializedName("Ref")
    private String ref;

    public String getRef() {
        return realmGet$ref();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public void setDescription(String description) {
        realmSet$description(description);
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
