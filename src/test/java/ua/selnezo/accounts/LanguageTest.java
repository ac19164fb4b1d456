/*
 * Checks the language picker, which opens with the Ukrainian box checked. Clicking that box starts
 * nothing and keeps "uk". Clicking the Russian box stores "ru", changes the app context's locale
 * and starts the main screen with its task cleared. LocaleHelper's choice outlives the test, so
 * the finally block sets "uk" back for the tests that follow.
 */
package ua.selnezo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.ChangeLangActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.services2.Ui;
import unnamed.LocaleHelper;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** The profile's language row: the other language is stored and the main screen starts afresh; the current one only goes back. */
    @Test
    public void pickedLanguageIsStoredAndTheAppRestarts() throws Exception {
        Context context = Accounts.phone();
        try {
            ChangeLangActivity screen = Screens.open(new Intent(context, ChangeLangActivity.class));
            assertTrue(((CheckBox) screen.findViewById(R.id.cb_ua_lang)).isChecked());

            Ui.click(screen.findViewById(R.id.cb_ua_lang));
            // A null from nextStarted after 500 ms means no screen was launched for the language
            // already in use.
            assertNull(Screens.nextStarted(500));
            assertEquals("uk", LocaleHelper.getLocaleName());

            screen = Screens.open(new Intent(context, ChangeLangActivity.class));
            Ui.click(screen.findViewById(R.id.cb_ru_lang));
            Intent main = Screens.nextStarted(3000);
            assertNotNull(main);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK on the intent makes the main screen start afresh instead of
            // on top of the old screens.
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertEquals("ru", LocaleHelper.getLocaleName());
            // Besides the stored name, the configuration of the app context itself must now carry
            // the new language, so resources load in it.
            assertEquals("ru", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            LocaleHelper.setLocale(context, "uk");
        }
    }
}
