/*
 * Checks that the name pop-up, opened as the registration opens it on a tablet, posts the entered
 * names back as an ActivityResultEvent. The Config qualifiers give a large landscape screen. The
 * test logs in with Ui.logIn only, opens PopUpActivity with the input-name fragment, and registers
 * a Results collector on the default EventBus. It fills the three name fields, clicks add and
 * polls until an event arrives. It then checks request code 501, RESULT_OK, the InputNameHolder
 * stored under InputNameFragment.TAG, and that the pop-up finished.
 */
package ua.selnezo.links2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.R;
import ua.selnezo.activity.PopUpActivity;
import unnamed.ActivityResultEvent;
import unnamed.InputNameFragment;
import ua.selnezo.data.InputNameHolder;
import ua.selnezo.links.Phone;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class PopUpTest {

    public static class Results {
        final List<ActivityResultEvent> events = new ArrayList<>();

        @Subscribe
        public void onResult(ActivityResultEvent event) {
            events.add(event);
        }
    }

    @Test
    public void nameEnteredInThePopUpGoesBackToTheRegistration() throws Exception {
        Ui.logIn("380671238004");
        Context context = ApplicationProvider.getApplicationContext();
        // as the registration's name field opens it on a tablet
        Intent intent = new Intent(context, PopUpActivity.class)
                .putExtra("from_register_activity", true)
                .putExtra("pop_up_fragment", PopUpActivity.FragmentType.INPUT_FIO_FRAGMENT)
                .putExtra("register_key", true);
        PopUpActivity popUp = (PopUpActivity) Phone.open(intent).get();
        Results results = new Results();
        EventBus.getDefault().register(results);
        // Unregistering in finally keeps the collector off the process-wide default bus even when
        // an assertion fails.
        try {
            assertTrue(popUp.getSupportFragmentManager().findFragmentById(R.id.pop_up_root_frame) instanceof InputNameFragment);
            ((EditText) popUp.findViewById(R.id.lastNameInput)).setText("Шевченко");
            ((EditText) popUp.findViewById(R.id.firstNameInput)).setText("Тарас");
            // the registration asks all three names before the button is enabled
            ((EditText) popUp.findViewById(R.id.patroNameInput)).setText("Григорович");
            Ui.click(popUp.findViewById(R.id.btnAdd));
            // Phone.waitFor idles the main looper between checks, so work posted to it can run and
            // deliver the event.
            Phone.waitFor(() -> !results.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(results);
        }

        ActivityResultEvent result = results.events.get(0);
        // The request code must be exactly 501.
        assertEquals(501, result.requestCode);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        InputNameHolder name = (InputNameHolder) result.data.getSerializableExtra(InputNameFragment.TAG);
        assertEquals("Шевченко", name.lastName);
        assertEquals("Тарас", name.firstName);
        assertEquals("Григорович", name.patroName);
        assertTrue(popUp.isFinishing());
    }
}
