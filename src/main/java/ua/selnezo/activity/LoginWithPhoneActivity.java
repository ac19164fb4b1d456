/*
 * Hosts the phone-number login fragment with no back-stack entry. Auth dialogs are suppressed, and
 * tablets are locked to sensor landscape before the fragment is shown.
 */
package ua.selnezo.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import unnamed.DeviceUtils;
import unnamed.LoginPhoneFragment;

public class LoginWithPhoneActivity extends BaseActivity {
   @Override
   void showAuthDialog() {
      // do not allow showing auth dialogs in that Activity
   }

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      if (DeviceUtils.isTablet()) {
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }
      showFragmentWithoutStack(new LoginPhoneFragment());
   }
}
