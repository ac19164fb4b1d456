/*
 * Callback interface with one method that receives a document number string.
 */
package ua.selnezo.event.listenrs;

public interface DocumentNumberListener {
    void onCorrectSize(String documentNumber);
}
