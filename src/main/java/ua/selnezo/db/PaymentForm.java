/*
 * Ref-and-description contract that lets PaymentFormRU and PaymentFormUA be handled alike.
 */
package ua.selnezo.db;

public interface PaymentForm {

    String getRef();

    void setRef(String ref);

    String getDescription();

    void setDescription(String description);

}
