/*
 * Realm entity implementing TypeOfPayerForRedelivery; Gson maps JSON keys Description and Ref onto
 * two non-nullable string columns.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class TypeOfPayerForRedeliveryUA implements RealmModel, TypeOfPayerForRedelivery {

    @SerializedName("Description")
    @Required
    private String description;
    /**
     * Being the primary key, ref identifies the row: copyToRealm rejects a duplicate ref, whereas
     * copyToRealmOrUpdate overwrites the existing description.
     */
    @SerializedName("Ref")
    @PrimaryKey
    @Required
    private String ref;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getRef() {
        return ref;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void setRef(String ref) {
        this.ref = ref;
    }
}
