package io.realm;

/**
 * Stand-in for io.realm.RealmModel (Realm Java): marks a class whose objects the store keeps.
 */
public interface RealmModel {
}
