/*
 * Checks the order of input on the new-address form: the street field refuses text until a city is
 * set, clearing it and showing a toast. The city is picked in SearchCityFromNpServerActivity from
 * the server's search results, and that screen's result is handed back to the form. Only after
 * that does typing a street send a searchSettlementStreets request for that city. Clicking the
 * single suggestion it returns fills the street field. Each row of the form is also checked to
 * have a laid-out height.
 */
package ua.selnezo.tracking2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.SearchCityFromNpServerActivity;
import ua.selnezo.activity.input.InputAddressActivity;
import ua.selnezo.data.UserProfile;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class AddressInputTest {

    /**
     * The return order's "new address" (ReturnOrderFragment.openInputAddressScreen) opens the new address form, whose
     * rows each get a height: a street needs a city first; the city comes from the server's settlement search, the street
     * is then looked up in it and picked.
     */
    @Test
    public void streetIsSearchedOnTheServerInTheCityPickedFirst() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380501150004");
        Activity form = Screens.open(new Intent(context, InputAddressActivity.class)
                .putExtra("INPUT_ADDRESS_FRAGMENT_NEW_TYPE_BUNDLE_KEY", true)
                .putExtra("contactPersonRef", UserProfile.getInstance().contactSender));
        EditText street = form.findViewById(R.id.street);
        // A zero height for any of these four rows would mean that row was laid out collapsed.
        for (int row : new int[]{R.id.city, R.id.container_city_button, R.id.corpus, R.id.house}) {
            assertTrue("each row gets its own height", form.findViewById(row).getHeight() > 0);
        }

        street.setText("Городоцька");
        // Typing a street with no city set leaves the field empty and toasts the select-city text.
        assertEquals("no street without a city", "", street.getText().toString());
        assertEquals(context.getString(R.string.select_city), ShadowToast.getTextOfLatestToast());

        Ui.click(form.findViewById(R.id.container_city_button));
        Intent pick = Screens.nextStarted(5000);
        assertEquals(SearchCityFromNpServerActivity.class.getName(), pick.getComponent().getClassName());
        Activity search = Screens.open(pick);
        ((EditText) search.findViewById(R.id.search_bar)).setText("Льв");
        // Typing Льв starts the server search; the lambda returns the view showing Львів once a
        // result appears, and that view is clicked to pick it.
        Ui.click(Ui.waitFor(() -> Ui.text(search.getWindow().getDecorView(), "Львів")));
        Ui.idle(100);
        // The picker's own result code and intent are passed back, so the form sees exactly what
        // the picker set.
        Shadows.shadowOf(form).receiveResult(pick, Shadows.shadowOf(search).getResultCode(), Shadows.shadowOf(search).getResultIntent());
        Ui.idle(100);
        assertNotNull("the picked city is shown", Ui.text(form.getWindow().getDecorView(), "Львів"));

        street.setText("Городоцька");
        JsonObject asked = Ui.waitFor(() -> Ui.request("searchSettlementStreets")).getAsJsonObject("methodProperties");
        assertEquals("Городоцька", asked.get("StreetName").getAsString());
        // The settlement ref comes from the city picked above, so the street search is bound to
        // that city.
        assertEquals("db5c88f5-391c-11dd-90d9-001a92567626", asked.get("SettlementRef").getAsString());

        RecyclerView suggestions = form.findViewById(R.id.rc_street_list);
        // The suggestion list is waited on until its adapter has rows; the server answers with a
        // single street.
        Ui.waitFor(() -> suggestions.getAdapter().getItemCount() > 0 ? suggestions : null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.street_list).getVisibility());
        assertEquals(1, suggestions.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition stays null until the row is bound, so it is polled.
        RecyclerView.ViewHolder row = Ui.waitFor(() -> suggestions.findViewHolderForAdapterPosition(0));
        assertEquals("вул. Городоцька", ((TextView) row.itemView.findViewById(2131364617)).getText().toString());
        // Clicking the row copies the suggestion's full name, prefix included, into the street
        // field.
        Ui.click(row.itemView.findViewById(2131364008));
        assertEquals("вул. Городоцька", street.getText().toString());
    }
}
