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

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    /** About: a new id token replaces the JWT the app sends; one with Cyrillic letters is refused. */
    @Test
    public void aboutScreenReplacesTheJwt() throws Exception {
        Steps.startApp();
        Steps.signIn("380502220003");
        String signedIn = UserProfile.getInstance().getApiKey();
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Steps.viewWithText(menu, "About").performClick();
        assertTrue(Steps.waitFor(() -> menu.findViewById(R.id.idTokenInput) != null, 3000));
        EditText idToken = menu.findViewById(R.id.idTokenInput);
        assertTrue(idToken.isEnabled());

        idToken.setText("ключ.1");
        Steps.viewWithText(menu, "Save id token").performClick();
        assertEquals(signedIn, UserProfile.getInstance().getApiKey());

        idToken.setText("eyJhbGciOiJIUzI1NiJ9.test");
        Steps.viewWithText(menu, "Save id token").performClick();
        assertEquals("eyJhbGciOiJIUzI1NiJ9.test", UserProfile.getInstance().getApiKey());
    }

    /** Metrics: the stored traces are listed, the search filters them. */
    @Test
    public void metricsScreenListsAndFiltersTraces() throws Exception {
        Steps.startApp();
        for (String trace : new String[]{"oauth_login", "token_refresh"}) {
            StorageTracer.INSTANCE.startTrace(trace);
            StorageTracer.INSTANCE.stopTrace(trace);
        }
        Context context = ApplicationProvider.getApplicationContext();
        DebugMenuActivity menu = Screens.open(new Intent(context, DebugMenuActivity.class));
        Steps.viewWithText(menu, "Metrics").performClick();
        assertTrue(Steps.waitFor(() -> Steps.texts(menu).contains("token_refresh"), 3000));
        assertTrue(Steps.texts(menu).contains("oauth_login"));

        ((SearchView) menu.findViewById(R.id.root_toloader)).setQuery("REFRESH", false);
        assertTrue(Steps.waitFor(() -> !Steps.texts(menu).contains("oauth_login"), 3000));
        assertTrue(Steps.texts(menu).contains("token_refresh"));
    }
}
