/*
 * Hosts the money transfer documents fragment without a back-stack entry, with tablets locked to
 * landscape first.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import unnamed.DeviceUtils;
import unnamed.MoneyTransferDocumentsFragment;

public class MoneyTransferDocumentsActivity extends BaseActivity {
   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Tablets get fixed landscape here rather than the sensor landscape the login screens use,
      // so the screen does not flip between the two landscape sides.
      if (DeviceUtils.isTablet()) {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }

      showFragmentWithoutStack(new MoneyTransferDocumentsFragment());
   }
}
