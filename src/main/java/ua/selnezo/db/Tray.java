/*
 * Describes one tray, a reference key with two descriptions and a weight, stored in Realm and
 * filled by Gson from the JSON keys Ref, Description, DescriptionRu and Weight. The public
 * accessors forward to realmGet$ and realmSet$ so that a managed proxy can redirect them to the
 * database.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.TrayRealmProxyInterface;

import java.io.Serializable;

public class Tray implements RealmModel, TrayRealmProxyInterface, Serializable {

    /**
     * Unlike TransactionHistory, these fields have no initial value, so a key absent from the JSON
     * leaves its getter returning null.
     */
    @SerializedName("Ref")
    private String ref;
    @SerializedName("Description")
    private String description;
    @SerializedName("DescriptionRu")
    private String descriptionRu;
    /**
     * The weight is kept as the received text. A JSON number such as 1.5 arrives as "1.5", so it
     * must be parsed before doing arithmetic.
     */
    @SerializedName("Weight")
    private String weight;

    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getDescriptionRu() {
        return realmGet$descriptionRu();
    }

    public void setDescriptionRu(String descriptionRu) {
        realmSet$descriptionRu(descriptionRu);
    }

    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    /**
     * These methods touch fields only on an unmanaged instance; Realm's proxy overrides them for
     * managed ones.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$descriptionRu() {
        return descriptionRu;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$descriptionRu(String descriptionRu) {
        this.descriptionRu = descriptionRu;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }
}
