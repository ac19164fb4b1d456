/*
 * Hosts the transaction history screen, showing TransactionHistoryFragment without adding it to
 * the back stack.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.TransactionHistoryFragment;

public class TransactionHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentWithoutStack(new TransactionHistoryFragment());
    }
}
