/*
 * Checks that a shopping link sent to ShoppingLinkActivity ends, within six started screens, on
 * WebViewActivity. Its "url" extra must be the link without the "npshopping" path segment, with
 * the query kept: "/npshopping/catalog/phones?id=7" becomes "/catalog/phones?id=7".
 */
package ua.selnezo.links;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.activity.ShoppingLinkActivity;
import ua.selnezo.activity.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class ShoppingLinkTest {

    @Test
    public void shoppingLinkOpensTheStorePageInTheAppsWebView() throws Exception {
        Context context = Phone.signedInAndStarted("380671237003");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beta.store.example/npshopping/catalog/phones?id=7"))
                .setClass(context, ShoppingLinkActivity.class);

        Intent page = Phone.follow(link, WebViewActivity.class);

        assertEquals("https://beta.store.example/catalog/phones?id=7", page.getStringExtra("url"));
    }
}
