/*
 * Builds the screen by passing a new CreateEditDocumentFragment to the setFragment helper
 * inherited from NovaPoshtaActivity.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.CreateEditDocumentFragment;

public class CreateDocumentActivity extends NovaPoshtaActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment(new CreateEditDocumentFragment());
    }
}
