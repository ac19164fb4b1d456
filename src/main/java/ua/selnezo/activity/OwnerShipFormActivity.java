/*
 * Hosts the ownership form fragment as its content without a back-stack entry.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.OwnershipFormFragment;

public class OwnerShipFormActivity extends BaseActivity {
   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      showFragmentWithoutStack(new OwnershipFormFragment());
   }
}
