/*
 * Decides when to ask the user to rate the app and shows a three-button dialog for it. Its state
 * lives in the app's private SharedPreferences file, which is named after the package.
 * showIfTimeTo seeds a "lastLaunch" timestamp and, once 30 days have passed from it, creates an
 * instance and calls show(). show() does nothing after the "disabled" flag is set. The rate and
 * never buttons set that flag, while not-now moves "lastLaunch" to the current time so the wait
 * starts again.
 */
package ua.selnezo.views.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.event.SecurityExceptionEvent;

public class RateAppDialog {
    private String supportEmail;
    private int buttonsColor = R.color.np_red;
    private final Activity mActivityContext;
    private MaterialDialog ratingDialog;
    private View positiveButton;
    private View negativeButton;
    private View neutralButton;
    private final String defaultTitle;
    private final String defaultTitleSupport;
    private final String defaultPositive;
    private final String defaultNegative;
    private final String defaultNever;
    private final String defaultContent;
    private String supportText;

    /**
     * Private, so instances come only from showIfTimeTo; every dialog text is resolved once here,
     * before build() reads it.
     */
    private RateAppDialog(Activity context, String supportEmail) {
        mActivityContext = context;

        setSupportEmail(supportEmail);

        defaultTitle = context.getString(R.string.rate_app);
        defaultTitleSupport = context.getString(R.string.ask_for_support);
        defaultPositive = context.getString(R.string.rate_button);
        defaultNegative = context.getString(R.string.not_now_button);
        defaultNever = context.getString(R.string.never_button);
        defaultContent = context.getString(R.string.content_text);
        supportText = context.getString(R.string.support_text);
    }

    /**
     * Creates a new dialog on each show() call; initViews has to run afterwards because it reads
     * the action buttons from the built dialog.
     */
    private void build() {
        ratingDialog = new MaterialDialog.Builder(mActivityContext)
                .positiveText(defaultPositive)
                .negativeText(defaultNegative)
                .positiveColorRes(buttonsColor)
                .negativeColorRes(buttonsColor)
                .neutralColorRes(buttonsColor)
                .contentColorRes(R.color.black)
                .content(defaultContent)
                .backgroundColorRes(R.color.white)
                .neutralText(defaultNever)
                .build();
        initViews();
    }

    private void initViews() {
        positiveButton = ratingDialog.getActionButton(DialogAction.POSITIVE);
        negativeButton = ratingDialog.getActionButton(DialogAction.NEGATIVE);
        neutralButton = ratingDialog.getActionButton(DialogAction.NEUTRAL);

        // These listeners replace the default button handling, so each one dismisses the dialog
        // itself.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openMarket catches its own exceptions, so disable() still runs even when neither
                // store link could be opened.
                openMarket();
                ratingDialog.dismiss();
                disable();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                // With this timestamp, showIfTimeTo waits another 30 days from now; unlike the
                // seeded value, it is not rounded to whole seconds.
                SharedPreferences shared = mActivityContext.getSharedPreferences(mActivityContext.getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putLong("lastLaunch",System.currentTimeMillis());
                editor.apply();
            }
        });
        // "Never" dismisses the dialog and sets the permanent flag, without opening the store.
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                disable();
            }
        });
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following show() already sees the flag.
     */
    private void disable() {
        SharedPreferences shared = mActivityContext.getSharedPreferences(mActivityContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("disabled",true);
        editor.apply();
    }

    private void openMarket() {
        final String appPackageName = mActivityContext.getPackageName();
        boolean isException = false;
        try {
            // Any launch failure, including having no app for this scheme, lands in one of the two
            // catches and triggers the web URL below. The SecurityException case also posts a
            // SecurityExceptionEvent with the exception and the value 3 on the default EventBus.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (SecurityException e) {
            Crashlytics.logException(e);
            EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
            isException = true;
        } catch (Exception e) {
            Crashlytics.logException(e);
            isException = true;
        }
        // fall back to the web store page when the market app can't be opened
        if (isException) {
            try {
                // Failures of this second attempt are only logged; no further fallback follows.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (SecurityException e) {
                Crashlytics.logException(e);
                EventBus.getDefault().post(new SecurityExceptionEvent(e, 3));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    public RateAppDialog setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
        return this;
    }


    public void show() {
        SharedPreferences shared=mActivityContext.getSharedPreferences(mActivityContext.getPackageName(),Context.MODE_PRIVATE);
        // A missing flag reads as false, so the dialog can show on a fresh install.
        boolean isDisabled=shared.getBoolean("disabled",false);
        if (!isDisabled) {
            build();
            ratingDialog.show();
        }
    }

    public static void showIfTimeTo(Activity context,String supportEmail){
        SharedPreferences sharedPreferences=context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long startTime=sharedPreferences.getLong("lastLaunch",0);
        // A stored 0 counts the same as a missing key.
        if(!sharedPreferences.contains("lastLaunch")||startTime==0){
            // milliseconds rounded down to whole seconds
            startTime=System.currentTimeMillis()/1000*1000;
            editor.putLong("lastLaunch",startTime);
            editor.apply();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Adds 30 calendar days in the default time zone: normally 2,592,000,000 ms, so a start of
        // 1,000,000 gives a deadline of 2,593,000,000, though a daylight-saving change in between
        // shifts this by an hour.
        calendar.add(Calendar.DAY_OF_YEAR,30);
        long deadLine = calendar.getTimeInMillis();
        long time = System.currentTimeMillis();
        // The comparison is strict, so nothing shows at exactly the deadline. Because the first
        // call only seeds the timestamp, the dialog cannot appear within 30 days of it.
        if(time>deadLine){
            RateAppDialog rateAppDialog = new RateAppDialog(context, supportEmail);
            rateAppDialog.show();
        }
    }
}
