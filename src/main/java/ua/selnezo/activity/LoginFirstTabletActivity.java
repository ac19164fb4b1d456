/*
 * Tablet version of the first-login screen with the same skip rules: it marks the profile as
 * skipped and clears local authorized-user data only when a profile exists without a token.
 * Skipping goes to SplashTabletActivity. A successful login opens MainTabletActivity and sets no
 * result. The back button takes the skip path, and orientation is forced to sensor landscape after
 * every configuration change.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.feature.cabinet.CabinetActivity;

import unnamed.AnalyticsHelper;
import unnamed.ResourceStrings;

public class LoginFirstTabletActivity extends LoginTabletActivity {

   @Override
   boolean shouldSkipLogin() {
      return UserProfile.isAuthorized() || UserProfile.getInstance().isAuthSkipped;
   }

   @Override
   void skipLogin() {
      final UserProfile userProfile = UserProfile.getInstance();
      userProfile.setAuthSkipped();
      // Clear DB if authorization token is not set and the profile was saved locally
      if (!userProfile.hasAuthToken() && userProfile.isProfileSet()) {
         DBHelper.clearAuthorizedUserData();
      }
      openMainScreen();

      AnalyticsHelper.trackButtonClick(ResourceStrings.getString(2131887308));
   }

   @Override
   void openMainScreen() {
      // Forwards all launching extras, without task flags, so the splash screen sees the same
      // target.
      final Intent intent = new Intent(this, SplashTabletActivity.class);
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
         intent.putExtras(extras);
      }
      startActivity(intent);
      finish();
   }

   @Override
   void onLoginSucceeded(final boolean isAuthorizedWithSMS, boolean trackLogin) {
      hideProgressDialog();
      final Intent mainIntent = new Intent(this, MainTabletActivity.class);

      final Intent loginIntent = getIntent();
      // The SMS flag is added first, so when the original extras are copied in below, a key of the
      // same name there replaces it.
      mainIntent.putExtra("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY", isAuthorizedWithSMS);
      // Any of the five action keys forwards the original extras unchanged; otherwise
      // CabinetActivity becomes the target screen.
      if (loginIntent.hasExtra("trackDeliveryOnLogin")
              || loginIntent.hasExtra("createInternetDocumentOnLogin")
              || loginIntent.hasExtra("finishOnLogin")
              || loginIntent.hasExtra("calculateCreateInternetDocumentOnLogin")
              || loginIntent.hasExtra("scanQrCodeOnLogin")) {
         mainIntent.putExtras(loginIntent.getExtras());
      } else {
         mainIntent.putExtra("targetActivity", CabinetActivity.class);
      }

      startActivity(mainIntent);
      finish();
   }

   @Override
   public void onBackPressed() {
      skipLogin();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Force landscape orientation whenever the configuration changes
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
   }

   @Override
   boolean isComponentTrackingEnabled() {
      return !shouldSkipLogin();
   }
}
