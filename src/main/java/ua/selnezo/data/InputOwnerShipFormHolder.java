/*
 * Stores an ownership form's ref, short description and full name as given, with no checks or
 * conversion.
 */
package ua.selnezo.data;

import java.io.Serializable;

public class InputOwnerShipFormHolder implements Serializable {
    public String ref;
    public String description;
    public String fullName;

    public InputOwnerShipFormHolder(String ref, String description, String fullName) {
        this.ref = ref;
        this.description = description;
        this.fullName = fullName;
    }
}
