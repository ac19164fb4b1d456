/*
 * Contract for a Ref and Description pair, letting callers treat implementing classes alike.
 */
package ua.selnezo.db;

public interface TypeOfCounterpart {

    String getRef();
    void setRef(String ref);

    String getDescription();
    void setDescription(String description);
}
