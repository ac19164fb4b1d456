/*
 * Contract for a record with a readable and writable ref and description.
 */
package ua.selnezo.db;

public interface CargoType {

    String getRef();

    void setRef(String ref);

    String getDescription();

    void setDescription(String description);
}
