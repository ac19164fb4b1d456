/*
 * Robolectric tests for a document's movement screen, opened with a DocNumber. It loads the
 * route's events, lists the acceptance before the arrival by default, and reverses them when the
 * sort button is tapped. The chosen order must survive both a reload and a new screen. Another
 * test rebuilds the banner fragment's view inside the screen and counts the draw listeners left on
 * the window. The last test checks that Event parses its time string as UTC, whatever the default
 * zone.
 */
package ua.selnezo.feature2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import ua.selnezo.Screens;
import ua.selnezo.data.Event;
import ua.selnezo.fragment.track.EWMovementActivity;
import unnamed.AppPreferences2;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.services2.Ui;
import unnamed.DocumentMovementFragment;

@RunWith(RobolectricTestRunner.class)
public class DocumentMovementTest {

    @Test
    public void movementShowsTheRouteEventsAndTheSortReversesThem() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        Activity screen = Screens.open(new Intent(context, EWMovementActivity.class).putExtra("DocNumber", "20450000000001"));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains("Прибуло у відділення №1, Київ"), 5000));
        String shown = FeatureScreens.texts(screen);
        // The number may be shown with spaces between digit groups, so spaces are stripped before
        // the match. Passing shown as the message prints the screen's text if the check fails.
        assertTrue(shown, shown.replace(" ", "").contains("20450000000001"));
        assertTrue(shown.indexOf("Прийнято у відділенні") < shown.indexOf("Прибуло у відділення"));

        Ui.click(screen.findViewById(ua.selnezo.R.id.btn_movements_sort));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).indexOf("Прибуло у відділення") < FeatureScreens.texts(screen).indexOf("Прийнято у відділенні"), 5000));
        // The click also stores the order: the AppPreferences2 flag reads false afterwards.
        assertTrue(!AppPreferences2.isEwMovementsSortWay());
    }

    /**
     * The order the user chose stays when the screen comes back over three minutes later and reloads the route: it is
     * still the order the screen opens with next time. (The screen reads the time from the device's clock, which the
     * test moves on.)
     */
    @Test
    @Config(instrumentedPackages = "unnamed.DocumentMovementFragment")
    public void chosenOrderStaysAfterAReload() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(context, EWMovementActivity.class).putExtra("DocNumber", "20450000000001");
        // Keeping the controller from buildActivity(...).setup() lets the test pause and resume
        // this same screen instead of opening a new one.
        ActivityController<EWMovementActivity> controller = Robolectric.buildActivity(EWMovementActivity.class, intent).setup();
        Activity screen = controller.get();
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains("Прибуло у відділення №1, Київ"), 5000));
        Ui.click(screen.findViewById(ua.selnezo.R.id.btn_movements_sort));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).indexOf("Прибуло у відділення") < FeatureScreens.texts(screen).indexOf("Прийнято у відділенні"), 5000));

        // This is the number of getDocumentsEWMovement requests made so far; a higher count after
        // resume proves the screen reloaded.
        int loads = Ui.count("getDocumentsEWMovement");
        controller.pause();
        // Four minutes is past the three minutes the Javadoc names. The Config annotation makes
        // Robolectric instrument the fragment, so its clock reads follow this shadow clock.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        controller.resume();
        assertTrue(FeatureScreens.waitFor(() -> Ui.count("getDocumentsEWMovement") > loads, 5000));
        // The reload's result may still be applied after the request count rises, so the order is
        // checked only after a further idle period.
        Ui.idle(1000);
        assertTrue(FeatureScreens.texts(screen).indexOf("Прибуло у відділення") < FeatureScreens.texts(screen).indexOf("Прийнято у відділенні"));

        // A fresh screen built from the same intent shares no view state with the first one, so
        // its reversed order can only come from the stored preference.
        Activity again = Screens.open(intent);
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(again).contains("Прибуло у відділення №1, Київ"), 5000));
        Ui.idle(1000);
        assertTrue(FeatureScreens.texts(again).indexOf("Прибуло у відділення") < FeatureScreens.texts(again).indexOf("Прийнято у відділенні"));
    }

    /** The route's banner, its view made again while the screen stays, leaves no listener of its old view on the window. */
    @Test
    public void bannerViewMadeAgainLeavesNoOldListeners() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        FragmentActivity screen = (FragmentActivity) Screens.open(new Intent(context, EWMovementActivity.class).putExtra("DocNumber", "20450000000001"));
        assertTrue(FeatureScreens.waitFor(() -> FeatureScreens.texts(screen).contains("Прибуло у відділення №1, Київ"), 5000));
        // The banner is in the child fragment manager of the DocumentMovementFragment the screen
        // hosts, under the tag ad_banner_fragment.
        FragmentManager fragments = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DocumentMovementFragment).findFirst().get().getChildFragmentManager();
        Fragment banner = fragments.findFragmentByTag("ad_banner_fragment");
        // Detach and attach, each run with commitNow, destroy and rebuild only the banner's view,
        // and do so synchronously, while the fragment and the activity remain.
        fragments.beginTransaction().detach(banner).commitNow();
        fragments.beginTransaction().attach(banner).commitNow();
        Ui.idle(500);
        // ViewTreeObserver keeps its draw listeners in the private field mOnDrawListeners, read
        // here by reflection. The name prefix also matches the banner's inner and anonymous
        // classes, so a count of 2 would mean the destroyed view's listener is still registered.
        List<?> listeners = ReflectionHelpers.getField(screen.getWindow().getDecorView().getViewTreeObserver(), "mOnDrawListeners");
        assertEquals(1, listeners.stream().filter(l -> l.getClass().getName().startsWith("unnamed.AdsBannerFragment")).count());
    }

    /** An event's time is read as UTC, whatever the device's zone. */
    @Test
    public void eventTimeIsReadAsUtc() {
        // The default zone is global to the JVM, so it is saved and then restored in finally to
        // keep later tests unaffected. Under Kyiv's offset, a local-time parse would give a
        // different instant than the expected UTC one.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Kiev"));
        try {
            assertEquals(1709370600000L, new Event("", "2024-03-02T09:10:00Z", "", "").getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
