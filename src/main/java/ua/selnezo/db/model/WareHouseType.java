/*
 * A Realm table of warehouse types, each holding a ref key and a description that Gson fills from
 * the Ref and Description JSON keys. The public getters and setters route through the
 * realmGet$/realmSet$ pair, so a managed proxy reads the database and a plain instance reads its
 * fields.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.ua_selnezo_db_model_WareHouseTypeRealmProxyInterface;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class WareHouseType implements RealmModel, ua_selnezo_db_model_WareHouseTypeRealmProxyInterface {

    /**
     * Must match the description field name, because Realm queries name fields this way.
     */
    public static final String FN_DESCRIPTION = "description";

    /**
     * Primary key without an Index annotation, unlike WareHouse; Required keeps null out of both
     * fields when they are stored.
     */
    @PrimaryKey @Required @SerializedName("Ref") private String ref;
    @Required @SerializedName("Description") private String description;

    public WareHouseType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getRef() {
        return realmGet$ref();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public  String realmGet$ref() {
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
