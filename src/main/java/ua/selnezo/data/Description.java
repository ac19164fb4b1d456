/*
 * Supplies a description string, plus a second one through getDescriptionRu.
 */
package ua.selnezo.data;

public interface Description {
    String getDescription();
    String getDescriptionRu();
}
