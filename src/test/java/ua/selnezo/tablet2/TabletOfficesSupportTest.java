package ua.selnezo.tablet2;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.feature.office.FindOfficeActivity;
import ua.selnezo.services2.Ui;
import unnamed.SupportCenterFragment;

/**
 * On a tablet the offices screen's support entry shows the support centre as a page over the offices
 * (BaseActivity.openFragmentOrActivity pushes it into fl_fragment_main_container) instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
public class TabletOfficesSupportTest {

    @Test
    public void supportEntryOfTheOfficesScreenShowsTheSupportCentre() throws Exception {
        Context context = Ui.phone();
        FragmentActivity offices = Screens.open(new Intent(context, FindOfficeActivity.class));
        Ui.click(offices.findViewById(R.id.id_x0630));
        Ui.idle(500); // a single tap, once no second one follows
        View page = offices.findViewById(R.id.fl_fragment_main_container);
        assertNotNull(Ui.waitFor(() -> offices.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_main_container) instanceof SupportCenterFragment
                ? Ui.text(page, context.getString(2131890764)) : null)); // the support centre's title
    }
}
