/*
 * Robolectric tests of the debug menu's About and Metrics sections. About is checked by signing
 * in, keeping the API key that UserProfile holds, and saving id tokens from the About form. A
 * token with Cyrillic letters, Russian or Ukrainian, leaves the key as it was. Any other token
 * replaces it verbatim. Metrics is checked by recording two traces through StorageTracer before
 * the menu opens. The test asserts that both are listed and that a search query hides the one that
 * doesn't match.
 */
package ua.selnezo.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.data.UserProfile;
import ua.selnezo.feature.debugmenu.DebugMenuActivity;
import unnamed.StorageTracer;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /** About: a new id token replaces the JWT the app sends; one with Cyrillic letters is refused. */
    @Test
    public void aboutScreenReplacesTheJwt() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380502220003");
        // Baseline key after sign-in; each refused token must leave exactly this value in place.
        String signedIn = UserProfile.getInstance().getApiKey();
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Ui.click(FeatureScreens.viewWithText(menu, "About"));
        // The About form appears only after the click is handled, so the test waits up to 3000 for
        // its input before using it.
        assertTrue(FeatureScreens.waitFor(() -> menu.findViewById(R.id.idTokenInput) != null, 3000));
        EditText idToken = menu.findViewById(R.id.idTokenInput);
        assertTrue(idToken.isEnabled());

        // Cyrillic letters before the dot make the token invalid, so the save must not touch the
        // key.
        idToken.setText("ключ.1");
        Ui.click(FeatureScreens.viewWithText(menu, "Save id token"));
        assertEquals(signedIn, UserProfile.getInstance().getApiKey());

        // A token of plain ASCII with a dot is accepted and becomes the key unchanged, as the next
        // assertion shows.
        idToken.setText("eyJhbGciOiJIUzI1NiJ9.test");
        Ui.click(FeatureScreens.viewWithText(menu, "Save id token"));
        assertEquals("eyJhbGciOiJIUzI1NiJ9.test", UserProfile.getInstance().getApiKey());
    }

    /** About: an id token with Ukrainian letters (і, ї, є, ґ) is refused like one with Russian letters. */
    @Test
    public void aboutScreenRefusesATokenWithUkrainianLetters() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380502220004");
        String signedIn = UserProfile.getInstance().getApiKey();
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Ui.click(FeatureScreens.viewWithText(menu, "About"));
        assertTrue(FeatureScreens.waitFor(() -> menu.findViewById(R.id.idTokenInput) != null, 3000));
        EditText idToken = menu.findViewById(R.id.idTokenInput);

        // These letters exist in Ukrainian but not in Russian, so this checks that the refusal is
        // not limited to one alphabet.
        idToken.setText("їєі.1");
        Ui.click(FeatureScreens.viewWithText(menu, "Save id token"));
        assertEquals(signedIn, UserProfile.getInstance().getApiKey());
    }

    /** Metrics: the stored traces are listed, the search filters them. */
    @Test
    public void metricsScreenListsAndFiltersTraces() throws Exception {
        FeatureScreens.startApp();
        // Each trace is started and then stopped, so both are stored as finished traces before the
        // Metrics list loads.
        for (String trace : new String[]{"oauth_login", "token_refresh"}) {
            StorageTracer.INSTANCE.startTrace(trace);
            StorageTracer.INSTANCE.stopTrace(trace);
        }
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Ui.click(FeatureScreens.viewWithText(menu, "Metrics"));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(menu).contains("token_refresh"), 3000));
        assertTrue(FeatureScreens.texts(menu).contains("oauth_login"));

        ((SearchView) menu.findViewById(R.id.root_toloader)).setQuery("REFRESH", false);
        // The query "REFRESH" is upper case and the names are lower case, yet token_refresh stays
        // listed, so matching ignores case. Example: oauth_login has no "refresh" in it and drops
        // out.
        assertTrue(FeatureScreens.waitFor(() -> !FeatureScreens.texts(menu).contains("oauth_login"), 3000));
        assertTrue(FeatureScreens.texts(menu).contains("token_refresh"));
    }
}
