/*
 * Screen that shows ContactsFragment as its content through showFragmentWithoutStack once base
 * setup is done.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.ContactsFragment;

public class ContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragmentWithoutStack(new ContactsFragment());
    }

}
