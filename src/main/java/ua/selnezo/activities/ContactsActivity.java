/*
 * Builds the screen by passing a new ContactsFragment to the setFragment helper inherited from
 * NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.ContactsFragment;

public class ContactsActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment(new ContactsFragment());
    }

}
