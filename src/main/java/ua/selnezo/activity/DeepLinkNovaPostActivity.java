/*
 * Handles links to the international host by URL prefix: courier requests, promo codes, the auto
 * write-off wallet, profile pages and departments, each accepted with or without a /mobileapp/
 * segment. Handling a link clears shouldFinish, and onPostResume closes the activity only while
 * the flag is still set. Handled branches call finish() themselves, with two exceptions: the
 * wallet link, and a courier link with no profile, which waits for its dialog.
 */
package ua.selnezo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ua.selnezo.R;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.cabinet.promo.PromocodesActivity;
import ua.selnezo.feature.office.FindOfficeActivity;

import unnamed.CourierFragment;
import unnamed.Logger2;
import unnamed.Logger3;
import unnamed.ProfileFragment2;
import unnamed.PromoCodesFragment;
import unnamed.WarehouseMapFragment2;

public class DeepLinkNovaPostActivity extends BaseActivity {
	/**
	 * Stays true for non-VIEW intents and unmatched links, so onPostResume closes the activity.
	 */
	private boolean shouldFinish = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent startIntent = getIntent();
		CharSequence processText = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			processText = startIntent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
		}
		Logger2.e(DeepLinkNovaPostActivity.class.getSimpleName(), "intent action: " + startIntent.getAction() + " intent.data: " + startIntent.getData() + " processText: " + processText);
		Uri data = startIntent.getData();
		if (Intent.ACTION_VIEW.equals(startIntent.getAction())) {
			if (data != null && handleNovaPostLink(data)) {
				shouldFinish = false;
			} else {
				// The unmatched link is only logged; the activity still closes in onPostResume.
				Logger3.d(new IllegalArgumentException("DeepLink with invalid data"));
			}
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (shouldFinish) {
			finish();
		}
	}

	private boolean handleNovaPostLink(Uri uri) {
		String uriStr = uri.toString();
		boolean isCourierRequestLink = uriStr.startsWith("https://parcels-intl.example/courier_request") || uriStr.startsWith("https://parcels-intl.example/mobileapp/courier_request");
		if (isCourierRequestLink) {
			// Without a profile a dialog is shown and the activity stays open until a dialog action.
			if (!UserProfile.getInstance().isProfileSet()) {
				showSimpleDialogWithTitle(getString(R.string.main_pref_user_profile), getString(R.string.please_set_user_profile), this::onProfileDialogAction);
			} else {
				openFragmentOrActivity(CourierActivity.class, new CourierFragment());
				finish();
			}
			return true;
		}
		boolean isPromocodesLink = uriStr.startsWith("https://parcels-intl.example/profile/promocodes") || uriStr.startsWith("https://parcels-intl.example/mobileapp/profile/promocodes");
		if (isPromocodesLink) {
			openFragmentOrActivity(PromocodesActivity.class, new PromoCodesFragment());
			finish();
			return true;
		}
		boolean isAutomaticWriteOffWalletLink = uriStr.startsWith("https://parcels-intl.example/automatic_write_off/wallet") || uriStr.startsWith("https://parcels-intl.example/mobileapp/automatic_write_off/wallet");
		if (isAutomaticWriteOffWalletLink) {
			// The only handled branch that never calls finish(), so this activity stays open.
			ProfileFragment2.openWalletWeb(this, true);
			return true;
		}
		// Checked after the promo code prefix, which also begins with /profile. Promo code links
		// are therefore caught first and never reach this broader match.
		boolean isProfileLink = uriStr.startsWith("https://parcels-intl.example/user_profile/contact-data") || uriStr.startsWith("https://parcels-intl.example/mobileapp/user_profile/contact-data") || uriStr.startsWith("https://parcels-intl.example/profile") || uriStr.startsWith("https://parcels-intl.example/mobileapp/profile");
		if (isProfileLink) {
			ProfileFragment2.openProfileWeb(this);
			finish();
			return true;
		}
		boolean isDepartmentsLink = uriStr.startsWith("https://parcels-intl.example/uk-pl/departments/") || uriStr.startsWith("https://parcels-intl.example/mobileapp/uk-pl/departments/");
		if (isDepartmentsLink) {
			openFragmentOrActivity(FindOfficeActivity.class, new WarehouseMapFragment2());
			finish();
			return true;
		}

		return false;
	}

	/**
	 * Every dialog action, whichever button, opens the login screen and closes this activity.
	 */
	private void onProfileDialogAction(MaterialDialog dialog, DialogAction action) {
		openLoginScreen();
		finish();
	}

	/**
	 * An exception from the base onResume is logged instead of ending the activity.
	 */
	@Override
	protected void onResume() {
		try {
			super.onResume();
		} catch (Exception e) {
			Logger3.d(e);
		}
	}
}
