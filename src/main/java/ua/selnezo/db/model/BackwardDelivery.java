/*
 * Shared description and ref accessors for the RU and UA backward-delivery models.
 */
package ua.selnezo.db.model;

public interface BackwardDelivery {

    String getDescription();
    String getRef();
    void setDescription(String description);
    void setRef(String ref);
}
