/*
 * A Ref and Description pair kept in Realm and read by Gson, implementing TypeOfPayer. Callers
 * holding the interface treat it like TypeOfPayerRU, yet Realm stores each class in its own table.
 * Accessors forward to realmGet$ and realmSet$ so that a managed proxy can route them to the
 * database.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.TypeOfPayerUARealmProxyInterface;

public class TypeOfPayerUA implements RealmModel, TypeOfPayerUARealmProxyInterface, TypeOfPayer {
    /**
     * Both fields start null. Gson sets them from the keys Ref and Description, and a key the JSON
     * lacks leaves its field null.
     */
    @SerializedName("Ref")
    private String ref;
    @SerializedName("Description")
    private String description;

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
