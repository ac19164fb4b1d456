/*
 * Shared contract for a payer type: a reference key plus a human-readable description.
 */
package ua.selnezo.db.model;

public interface TypeOfPayer {

    String getDescription();

    String getRef();

    void setDescription(String description);

    void setRef(String ref);
}
