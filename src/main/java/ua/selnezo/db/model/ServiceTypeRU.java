/*
 * Realm object holding a reference and its description, filled by Gson from the JSON keys Ref and
 * Description and read or written through the ServiceType interface.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class ServiceTypeRU implements RealmModel, ServiceType {

    /**
     * Both primary key and required, so it must be non-null and unique among stored objects of
     * this class.
     */
    @SerializedName("Ref")
    @PrimaryKey
    @Required
    private String ref;

    @SerializedName("Description")
    @Required
    private String description;

    @Override
    public String getRef() {
        return ref;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setRef(String newRef) {
        ref = newRef;
    }

    @Override
    public void setDescription(String newDescription) {
        description = newDescription;
    }
}
