/*
 * Contract for a record with a readable and writable description and ref.
 */
package ua.selnezo.db;

public interface BackwardDelivery {

    String getDescription();

    String getRef();

    void setDescription(String description);

    void setRef(String ref);
}
