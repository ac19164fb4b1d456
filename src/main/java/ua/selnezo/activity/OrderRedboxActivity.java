/*
 * Hosts the Redbox order fragment with no back-stack entry, setting its URL before the fragment is
 * shown.
 */
package ua.selnezo.activity;

import android.os.Bundle;

import unnamed.RedboxOrderFragment;

public class OrderRedboxActivity extends BaseActivity {
   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      final RedboxOrderFragment fragment = new RedboxOrderFragment();
      fragment.setUrl("https://my.delivery.example/redBoxMobile/save");
      showFragmentWithoutStack(fragment);
   }
}
