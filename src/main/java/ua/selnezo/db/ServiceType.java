/*
 * Ref and description contract shared by ServiceTypeRU and ServiceTypeUA.
 */
package ua.selnezo.db;

public interface ServiceType {

    String getRef();

    void setRef(String ref);

    String getDescription();

    void setDescription(String description);

}
