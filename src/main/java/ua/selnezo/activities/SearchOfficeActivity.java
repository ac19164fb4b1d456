/*
 * Hosts a new SearchOfficeFragment, handed to the inherited setFragment each time the activity is
 * created.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.SearchOfficeFragment;

public class SearchOfficeActivity extends NovaPoshtaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new SearchOfficeFragment());
    }

}
