/*
 * Asks the user to rate the app in a store once thirty days have passed since a stored launch
 * time, keeping its state in one private SharedPreferences file named after the package. showIfDue
 * records that time on the first call and, when due, builds a helper whose constructor creates the
 * dialog and binds its buttons; show then skips the dialog if rating was disabled. Rate and never
 * set the disabled flag for good, while later restarts the thirty-day wait.
 */
package unnamed;

import ua.selnezo.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Calendar;

public class RateAppHelper {
	private final Context context;

	private final SharedPreferences prefs;

	private MaterialDialog dialog;

	private View positiveButton;

	private View negativeButton;

	private View neutralButton;

	private final String titleText;

	private final String ratingMessage;

	private final String laterText;

	private String notNowText;

	private final String positiveText;

	private final String negativeText;

	private final String neutralText;

	/**
	 * Color resource used for the dialog's widgets and its positive and negative buttons.
	 */
	private int themeColor = 2131100346;

	private final String packageName;

	private String source;

	private RateAppHelper(Activity activity, String source) {
		this.context = activity.getApplicationContext();
		this.packageName = context.getPackageName();
		this.prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);

		setSource(source);

		this.titleText = activity.getString(2131890481);
		this.ratingMessage = activity.getString(R.string.ask_for_support);
		this.positiveText = activity.getString(2131890482);
		this.negativeText = activity.getString(2131890212);
		this.neutralText = activity.getString(2131890181);
		this.laterText = activity.getString(R.string.content_text);
		this.notNowText = activity.getString(2131890767);

		// negativeText is set twice; the later call with laterText is the text the negative button
		// shows.
		dialog = new MaterialDialog.Builder(activity)
				.title(titleText)
				.content(ratingMessage)
				.positiveText(positiveText)
				.negativeText(negativeText)
				.widgetColorRes(themeColor)
				.positiveColorRes(themeColor)
				.negativeColorRes(themeColor)
				.iconRes(2131099750)
				.negativeText(this.laterText)
				.contentColorRes(2131100977)
				.neutralText(neutralText)
				.build();

		// Must follow build, since the action buttons are taken from the built dialog.
		bindButtons();
	}

	public void show() {
		boolean disabled = prefs.getBoolean("disabled", false);

		if (!disabled) {
			dialog.show();
		}
	}

	public static void showIfDue(Activity activity, String source) {
		boolean dueFound = false;

		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();

		long lastLaunchTime = prefs.getLong("lastLaunch", 0);

		// If app was launched for the first time save current date as launch date and won't show popup
		if (!prefs.contains("lastLaunch") || lastLaunchTime == 0) {
			// Rounded down to whole seconds, so 1234567 ms is stored as 1234000; on this first
			// call the prompt is not due for thirty days.
			lastLaunchTime = 1000L * (System.currentTimeMillis() / 1000L);
			editor.putLong("lastLaunch", lastLaunchTime);
			editor.apply();
		}

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(lastLaunchTime);
		// Calendar.add carries past the end of the year, so the thirty days count correctly into a
		// new year.
		cal.add(Calendar.DAY_OF_YEAR, 30);

		long dueTime = cal.getTimeInMillis();
		long currentTime = System.currentTimeMillis();

		// Due only when strictly later; an equal time does not show the dialog.
		if (currentTime > dueTime) {
			dueFound = true;
		}

		if (dueFound) {
			new RateAppHelper(activity, source).show();
		}
	}

	private void disableRating() {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("disabled", true);
		editor.apply();
	}

	private void bindButtons() {
		positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
		negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
		neutralButton = dialog.getActionButton(DialogAction.NEUTRAL);

		// Positive rates, negative postpones and neutral turns the prompt off; each handler
		// dismisses the dialog itself.
		positiveButton.setOnClickListener(this::onRateClick);
		negativeButton.setOnClickListener(this::onLaterClick);
		neutralButton.setOnClickListener(this::onNeverClick);
	}

	private void onRateClick(View v) {
		openStore();
		dialog.dismiss();
		disableRating();
	}

	private void onLaterClick(View v) {
		dialog.dismiss();

		final SharedPreferences.Editor editor = prefs.edit();

		// Stores the full millisecond time, unlike the first-launch value, restarting the wait
		// from now.
		editor.putLong("lastLaunch", System.currentTimeMillis());
		editor.apply();
	}

	private void onNeverClick(View v) {
		dialog.dismiss();
		disableRating();
	}

	private void openStore() {
		try {
			// The market URI is tried first; if starting it throws, the web store page for the
			// same package is tried next.
			Uri marketUri = Uri.parse("market://details?id=" + packageName);
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			// NEW_TASK is needed because the activity is started from the application context.
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(marketIntent);
			return;
		} catch (SecurityException e) {
            ErrorLogger.log(e);
            EventBus2.getInstance().post(new ErrorEvent(e, 3) );
		} catch (Exception e) {
            ErrorLogger.log(e);
		}

		try {
			Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(marketIntent);
		} catch (SecurityException e) {
            ErrorLogger.log(e);
            EventBus2.getInstance().post(new ErrorEvent(e, 3) );
		} catch (Exception e) {
            ErrorLogger.log(e);
		}
	}

	public RateAppHelper setSource(String source) {
		this.source = source;
		return this;
	}
}
