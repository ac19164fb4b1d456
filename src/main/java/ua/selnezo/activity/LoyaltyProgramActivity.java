/*
 * Hosts the loyalty program fragment as this activity's only content, shown without a back-stack
 * entry.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.LoyaltyProgramFragment;

public class LoyaltyProgramActivity extends BaseActivity {
   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      final LoyaltyProgramFragment loyaltyProgramFragment = new LoyaltyProgramFragment();

      showFragmentWithoutStack(loyaltyProgramFragment);
   }
}
