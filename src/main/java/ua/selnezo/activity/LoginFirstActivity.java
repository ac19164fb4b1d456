/*
 * Login screen shown before the main screen, where the user can either sign in or skip. Skipping,
 * which includes pressing back, marks the profile as auth-skipped and clears locally saved
 * authorized-user data when no token exists. It then opens MainActivity and records a button-click
 * analytics event. A successful login also opens MainActivity with the launching extras and
 * returns RESULT_OK to the caller. shouldSkipLogin also drives isComponentTrackingEnabled, so
 * tracking turns off once the user is authorized or has skipped.
 */
package ua.selnezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;

import unnamed.AnalyticsHelper;
import unnamed.Logger3;
import unnamed.ResourceStrings;

public class LoginFirstActivity extends LoginActivity {

   /**
    * True when the user is authorized or a previous skip was recorded on the shared profile
    * instance.
    */
   @Override
   boolean shouldSkipLogin() {
      UserProfile userProfile = UserProfile.getInstance();
      Logger3.log("shouldSkipLogin", UserProfile.getInstance().toString());
      return UserProfile.isAuthorized() || userProfile.isAuthSkipped;
   }

   @Override
   void skipLogin() {
      final UserProfile userProfile = UserProfile.getInstance();
      // The skip flag is set before openMainScreen runs, so shouldSkipLogin already returns true
      // by the time the main screen starts.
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
      final Intent intent = new Intent(this, MainActivity.class);

      // CLEAR_TOP together with NEW_TASK closes the activities above an existing MainActivity
      // instead of stacking another copy on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      Bundle extras = getIntent().getExtras();
      if(extras != null) {
         intent.putExtras(extras);
         // The target is removed only from this activity's own intent, after it has been copied.
         // The MainActivity intent still carries it, but later reads of getIntent() here no longer
         // see it.
         getIntent().removeExtra("targetActivity");
      }
      startActivity(intent);
      finish();
   }

   @Override
   void onLoginSucceeded(final boolean isAuthorizedWithSMS, boolean trackLogin) {
      hideProgressDialog();
      final Intent mainIntent = new Intent(this, MainActivity.class);

      mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      Bundle extras = getIntent().getExtras();
      if(extras != null) {
         mainIntent.putExtras(extras);
      }
      startActivity(mainIntent);

      final Intent originalIntent = getIntent();
      final Intent loginIntent = new Intent();
      // The caller's extras and the SMS flag come back in the result only when one of these five
      // action keys is present; otherwise the result intent is empty.
      if(originalIntent.hasExtra("trackDeliveryOnLogin")
              || originalIntent.hasExtra("createInternetDocumentOnLogin")
              || originalIntent.hasExtra("finishOnLogin")
              || originalIntent.hasExtra("calculateCreateInternetDocumentOnLogin")
              || originalIntent.hasExtra("scanQrCodeOnLogin")) {

         loginIntent.putExtras(originalIntent.getExtras());
         loginIntent.putExtra("FROM_SIMPLE_REGISTER_SCREEN_BUNDLE_KEY", isAuthorizedWithSMS);
      }
      setResult(Activity.RESULT_OK, loginIntent);
      finish();
   }

   @Override
   public void onBackPressed() {
      skipLogin();
   }

   @Override
   boolean isComponentTrackingEnabled() {
      return !shouldSkipLogin();
   }
}
