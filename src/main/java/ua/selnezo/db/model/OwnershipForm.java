/*
 * Accessor contract for an item with a full name, description and ref string.
 */
package ua.selnezo.db.model;

public interface OwnershipForm {

    void setFullName(String fullName);

    String getFullName();

    void setDescription(String desc);

    String getDescription();

    void setRef(String ref);

    String getRef();
}
