/*
 * Extends the name holder with a phone, a contact ref and organization details. contactRef and the
 * organization fields are left unset by every constructor.
 */
package ua.selnezo.data;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.Serializable;

public class InputNamePhoneHolder extends InputNameHolder implements Serializable {

    public String contactRef;
    public String phone;

    /**
     * Для физ/юр лица
     */
    public String EDRPOU, organizationName, ownerShipFormRef, catalogCounterpratyRef, ref;
    public boolean isOrganization;

    public InputNamePhoneHolder(String lastName, String firstName, String patroName) {
        super(lastName, firstName, patroName);
    }

    /**
     * Each constructor reorders its arguments for the next one, so phone, last name, first name
     * and patronymic reach the four-argument string constructor in that order.
     */
    public InputNamePhoneHolder(EditText phone, EditText lastName, EditText firstName, EditText patroName) {
        this(phone.getText(), firstName.getText(), lastName.getText(), patroName.getText());
    }

    public InputNamePhoneHolder(Editable phone, Editable firstName, Editable lastName, Editable patroName) {
        this(phone.toString(), lastName.toString(), firstName.toString(), patroName.toString());
    }

    public InputNamePhoneHolder(String phone, String lastName, String firstName, String patroName) {
        super(lastName, firstName, patroName);
        this.phone = phone;
    }

    @Override
    public boolean isValidData() {
        // Valid only when all three name parts are set and contactRef is not empty.
        return super.isValidData() && !TextUtils.isEmpty(contactRef);
    }
}
