/*
 * Builds the screen by passing a new AddTTnFragment to the setFragment helper inherited from
 * NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.AddTTnFragment;

public class AddTtnActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new AddTTnFragment());
    }
    
}
