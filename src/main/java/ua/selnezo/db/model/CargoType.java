/*
 * Shared description and ref accessors for the RU and UA cargo type models.
 */
package ua.selnezo.db.model;

public interface CargoType {

    String getDescription();
    String getRef();
    void setDescription(String description);
    void setRef(String ref);
}
