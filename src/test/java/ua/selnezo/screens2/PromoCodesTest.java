package ua.selnezo.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.Screens;
import ua.selnezo.activity.DeepLinkNovaPostActivity;
import ua.selnezo.feature.cabinet.promo.PromocodesActivity;
import ua.selnezo.feature.FeatureScreens;

@RunWith(RobolectricTestRunner.class)
public class PromoCodesTest {

    /**
     * The promo codes link opens the list, which asks the server for the user's codes and shows
     * them by section. (The cabinet's promo row stays hidden for every signed-in user:
     * UserProfile.isBusinessAccount is true whenever there is an apiKey.)
     */
    @Test
    public void promoCodesLinkListsTheUsersCodes() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380502220001");
        Context context = ApplicationProvider.getApplicationContext();
        Uri link = Uri.parse("https://parcels-intl.example/profile/promocodes");
        Activity deepLink = Screens.open(new Intent(Intent.ACTION_VIEW, link).setClass(context, DeepLinkNovaPostActivity.class));
        Intent next = Shadows.shadowOf(deepLink).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PromocodesActivity.class.getName(), next.getComponent().getClassName());

        Activity promos = Screens.open(next);
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(promos).contains("SPRING24"), 10000));
        String texts = FeatureScreens.texts(promos);
        // the personal code's section comes first, then the public one
        assertTrue(texts, texts.contains("FIRST20") && texts.indexOf("FIRST20") < texts.indexOf("SPRING24"));
    }
}
