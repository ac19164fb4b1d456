/*
 * Remote config defaults, keyed by string resources that differ by app language, feed the welcome
 * banner. The test sets these defaults, opens a new banner, and reads its views through the text
 * helper.
 */
package ua.selnezo.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.banner.BannerWebActivity;
import ua.selnezo.activity.banner.BannerWelcomeActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.services2.Ui;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    /**
     * The welcome banner (the legacy main screen's banner button: a plain intent) shows the remote config's texts in
     * the app's language, its "more" button opens the link outside the app, back closes it; without a link the
     * button is hidden. The web banner, which no screen starts, opened by name gets no banner URL and leaves at once.
     */
    @Test
    public void welcomeBannerShowsTheRemoteTextsAndWebBannerWithoutUrlLeaves() throws Exception {
        Context context = Ui.phone();
        Activity web = Screens.open(new Intent(context, BannerWebActivity.class));
        // Ui.waitFor is given a supplier that yields null until its condition holds, so this
        // returns once the web banner has started finishing.
        Ui.waitFor(() -> web.isFinishing() ? web : null);

        Activity plain = Screens.open(new Intent(context, BannerWelcomeActivity.class));
        assertEquals(View.GONE, plain.findViewById(R.id.btnConferenceWelcomeMore).getVisibility());
        // The first banner is closed, so the one opened after the config is set is a new instance
        // that reads the new values.
        plain.finish();

        // Each config key is a string resource with _ua and _ru variants; the variant matching the
        // app's current locale is chosen for every key.
        boolean ua = NovaPoshtaApp.isAppLocaleUa();
        AppSettings.getInstance();
        Ui.idle(500);
        Map<String, Object> config = new HashMap<>();
        // The title is given as HTML, and the assertion below expects the text without the bold
        // tags, so the banner renders it as markup.
        config.put(context.getString(ua ? R.string.firebase_banner_welcome_screen_title_ua : R.string.firebase_banner_welcome_screen_title_ru),
                "<b>Вітаємо на виставці</b>");
        config.put(context.getString(ua ? R.string.firebase_banner_welcome_screen_info1_ua : R.string.firebase_banner_welcome_screen_info1_ru),
                "Стенд B-12");
        config.put(context.getString(ua ? R.string.firebase_banner_welcome_screen_info2_ua : R.string.firebase_banner_welcome_screen_info2_ru),
                "Подарунок кожному");
        config.put(context.getString(ua ? R.string.firebase_banner_welcome_screen_button_title_ua
                : R.string.firebase_banner_welcome_screen_button_title_ru), "Детальніше");
        config.put(context.getString(ua ? R.string.firebase_banner_welcome_screen_url_ua : R.string.firebase_banner_welcome_screen_url_ru),
                "https://parcels.example/expo");
        config.put(context.getString(ua ? R.string.firebase_banner_welcome_screen_toolbar_title_ua
                : R.string.firebase_banner_welcome_screen_toolbar_title_ru), "Виставка");
        Task<Void> defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // setDefaultsAsync returns a Task; waiting for it to complete makes the values readable
        // before the banner opens.
        Ui.waitFor(() -> defaults.isComplete() ? true : null);

        Activity banner = Screens.open(new Intent(context, BannerWelcomeActivity.class));
        assertEquals("Вітаємо на виставці", text(banner, R.id.beacon_conference_welcome_title));
        assertEquals("Стенд B-12", text(banner, R.id.beacon_conference_welcome_info1));
        assertEquals("Подарунок кожному", text(banner, R.id.beacon_conference_welcome_info2));
        assertEquals("Детальніше", text(banner, R.id.btnConferenceWelcomeMoreLabel));
        assertNotNull("toolbar title", Ui.text(banner.getWindow().getDecorView(), "Виставка"));

        View more = banner.findViewById(R.id.btnConferenceWelcomeMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        Ui.click(more);
        // Screens.nextStarted waits for the next started intent. The link leaves the app as a VIEW
        // intent on the config's URL.
        Intent link = Screens.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://parcels.example/expo", link.getDataString());

        banner.onBackPressed();
        Ui.waitFor(() -> banner.isFinishing() ? banner : null);
        assertTrue(banner.isFinishing());
    }

    /**
     * Reads a TextView's current text as a plain string, so any spans from HTML are dropped.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
