/*
 * Realm record of one deleted Ttn, keyed by its number, with an optional name.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class DeletedTtn implements RealmModel {

    private String name;
    @PrimaryKey
    @Required
    private String number;

    //<editor-fold desc="getters">
    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
    //</editor-fold>
}
