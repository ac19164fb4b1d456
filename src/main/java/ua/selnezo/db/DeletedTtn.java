/*
 * Realm model holding a number string and a name string, each reached through a public getter and
 * setter that forward to realmGet$ and realmSet$ methods.
 */
package ua.selnezo.db;

import io.realm.DeletedTtnRealmProxyInterface;
import io.realm.RealmModel;

public class DeletedTtn implements DeletedTtnRealmProxyInterface, RealmModel {

    /**
     * Both fields start null, and nothing in this class stops two records from sharing the same
     * number.
     */
    private String number;
    private String name;

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }
}
