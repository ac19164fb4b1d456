/*
 * Keeps a trimmed last name, first name and patronymic, and joins them for display in that order.
 */
package ua.selnezo.data;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.Serializable;

import unnamed.Logger3;

public class InputNameHolder implements Serializable {
    public final String lastName;
    public final String firstName;
    public final String patroName;
    private static final String SPACE = " ";

    /**
     * The EditText form takes the last name first, while the Editable form takes the first name
     * first. Both reach the string constructor with each part in its own place.
     */
    public InputNameHolder(EditText lastName, EditText firstName, EditText patroName) {
        this(firstName.getText(), lastName.getText(), patroName.getText());
    }

    public InputNameHolder(Editable firstName, Editable lastName, Editable patroName) {
        this(lastName.toString(), firstName.toString(), patroName.toString());
    }

    public InputNameHolder(String lastName, String firstName, String patroName) {
        this.lastName = lastName.trim();
        this.firstName = firstName.trim();
        this.patroName = patroName.trim();
    }

    /**
     * Фамилия Имя Отчество
     */
    public String getFormattedName() {
        // A missing patronymic adds no trailing space. The joined text is logged between dashes
        // before it is returned.
        StringBuilder stringBuilder = new StringBuilder(lastName.trim());
        stringBuilder.append(SPACE).append(firstName);

        if (!TextUtils.isEmpty(patroName)) stringBuilder.append(SPACE).append(patroName);

        Logger3.d("-" + stringBuilder.toString() + "-");

        return stringBuilder.toString();
    }

    public boolean isValidData() {
        return !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(patroName);
    }
}
