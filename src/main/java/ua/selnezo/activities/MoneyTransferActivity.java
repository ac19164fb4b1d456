/*
 * Shows the money transfer screen by hosting a single MoneyTransferFragment instance.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.MoneyTransferFragment;

public class MoneyTransferActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new MoneyTransferFragment());
    }
}
