// Stand-in for com.google.androidbrowserhelper.trusted.TwaLauncher (android-browser-helper, served
// by no registry reached here): opens a Trusted Web Activity's URL. Without the library's provider
// lookup and session it opens the URL in Custom Tabs, which is what the library falls back to
// when no browser supports Trusted Web Activities.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {
    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder builder, CustomTabsCallback customTabsCallback,
                       SplashScreenStrategy splashScreenStrategy, Runnable completionCallback) {
        new CustomTabsIntent.Builder().build().launchUrl(context, builder.getUri());
        if (completionCallback != null) {
            completionCallback.run();
        }
    }
}
