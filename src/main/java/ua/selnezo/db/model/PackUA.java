/*
 * Realm packaging record with the same two fields as PackRU, ref as the required primary key and
 * description from the JSON key Description, stored in its own Realm table.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import com.google.gson.annotations.SerializedName;


/**
 * Справочник упаковок
 */
@RealmClass
public class PackUA implements RealmModel {

    @PrimaryKey
    @Required
    @SerializedName("Ref")
    private String ref;

    @SerializedName("Description")
    private String description;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}
