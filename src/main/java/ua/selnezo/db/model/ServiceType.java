/*
 * Getter and setter contract for a reference string and its description.
 */
package ua.selnezo.db.model;

public interface ServiceType {

    String getRef();

    String getDescription();

    void setRef(String ref);

    void setDescription(String description);

}
