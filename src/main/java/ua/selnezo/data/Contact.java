package ua.selnezo.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone book contact offered for picking: its display name and its valid numbers, joined for
 * display and search.
 */
public class Contact {
    public final String userName;
    public final List<String> userPhones;
    public final String userFormattedPhones;

    public Contact(String userName, ArrayList<String> userPhones) {
        this.userName = userName;
        this.userPhones = userPhones;
        this.userFormattedPhones = TextUtils.join(", ", userPhones);
    }
}
