/*
 * Shows the transaction history fragment as a standalone screen through the base class's
 * setFragment.
 */
package ua.selnezo.activities;

import android.os.Bundle;

import ua.selnezo.fragments.TransactionHistoryFragment;

public class TransactionHistoryActivity extends NovaPoshtaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(new TransactionHistoryFragment());
    }

}
