/*
 * Hosts the money transfer web fragment as its content, without adding a back-stack entry.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.MoneyTransferWebFragment;

public class MoneyTransferActivity extends BaseActivity {
   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      showFragmentWithoutStack(new MoneyTransferWebFragment());
   }
}
