/*
 * Checks that the promo banner screen loads the URL from its "url" extra into a WebView, and that
 * pressing back finishes the screen. The test signs in and starts the app through Phone, then
 * opens BannerPromoActivity. It polls until some WebView in the window's view tree reports a
 * last-loaded URL, and compares that URL with the extra.
 */
package ua.selnezo.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.Screens;
import ua.selnezo.activity.banner.BannerPromoActivity;

@RunWith(RobolectricTestRunner.class)
public class BannerScreensTest {

    @Test
    public void promoBannerShowsItsPageAndBackClosesIt() throws Exception {
        Context context = Phone.signedInAndStarted("380671237004");
        Intent banner = new Intent(context, BannerPromoActivity.class)
                .putExtra("url", "https://parcels.example/promo/spring")
                .putExtra("title", "Spring");
        Activity screen = Screens.open(banner);
        // Both conditions are needed. The WebView may not be in the tree yet, and the shadow's
        // last-loaded URL stays null until a page is loaded.
        Phone.waitFor(() -> webView(screen.getWindow().getDecorView()) != null
                && Shadows.shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl() != null);

        assertEquals("https://parcels.example/promo/spring",
                Shadows.shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search of the view tree: returns the view itself if it is a WebView, else the
     * first WebView found among a ViewGroup's children in child order, else null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
