package ua.selnezo.tablet;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.robolectric.android.controller.ActivityController;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.db.DBHelper;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;

/** The app on a tablet (tests run with @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")): started once (screens followed with links.Phone). */
final class Tablet {

    private Tablet() {
    }

    /** Signs the phone in on the server stand-in and starts the app from its splash (database open); returns the login intent. */
    static Intent signedInAndStarted(String phone) throws Exception {
        Ui.phone();
        Ui.logIn(phone);
        Context context = Ui.phone();
        ActivityController<?> splash = Phone.open(new Intent(context, StarterActivity.class));
        Intent login = Screens.nextStarted(10000);
        if (login == null) throw new AssertionError("the splash opens no screen");
        Ui.waitFor(() -> DBHelper.isDBValid() ? Boolean.TRUE : null);
        Phone.closeIfFinishing(splash);
        return login;
    }

    /** signedInAndStarted(), then each screen followed up to the tablet main screen, which is left open. */
    static MainTabletActivity mainScreen(String phone) throws Exception {
        return running(phone).get();
    }

    /** mainScreen(), its controller. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainTabletActivity> running(String phone) throws Exception {
        ActivityController<MainTabletActivity> main = (ActivityController<MainTabletActivity>) Phone.open(Phone.follow(signedInAndStarted(phone), MainTabletActivity.class));
        Ui.idle(3000);
        return main;
    }

    /**
     * Each screen followed from the intent up to the tablet main screen, started to come back to the front
     * (clear top, single top): the running one takes that intent as a new one, as Android does.
     */
    static void bringBack(ActivityController<MainTabletActivity> main, Intent intent) throws Exception {
        Intent back = Phone.follow(intent, MainTabletActivity.class);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals("brought back to the front", flags, back.getFlags() & flags);
        main.newIntent(back);
    }

    /** The fragment of the given type shown, laid out, in the tablet main screen's container (fl_fragment_main_container), or null. */
    static Fragment shown(MainTabletActivity main, Class<?> type) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container);
        return type.isInstance(shown) && shown.getView() != null && shown.getView().isLaidOut() ? shown : null;
    }
}
