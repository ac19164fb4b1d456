package ua.selnezo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.OwnerShipFormActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.data.InputOwnerShipFormHolder;
import ua.selnezo.feature.consignment.ConsignmentActivity;
import ua.selnezo.feature.consignment.parcelconfigure.input.InputSafeServiceTypeActivity;
import ua.selnezo.services2.Ui;
import unnamed.CargoTypeFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentCreationTest {

    private static final String KYIV = "8d5a980d-391c-11dd-90d9-001a92567626";
    private static final String LVIV = "db5c88f5-391c-11dd-90d9-001a92567626";

    /**
     * The main screen's "create" opens the form (ConsignmentActivity): an office-to-office and an office-to-door
     * document are made through the screens it starts, tapping the controls by the words they show (its cargo step
     * shows alone over its first step), saved, confirmed, listed with the created documents, and their pages show them.
     * On the way, touched with a finger: the recipient form's ownership row for an organisation, and the cargo step's
     * "Packing" and "Safe service" (which the console's config enables).
     */
    @Test
    public void officeAndDoorDocumentsAreCreatedListedAndShown() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Ui.logIn("380501112201");
        Device.startApp();
        // the console's config: the app's defaults, and safe service on
        Map<String, Object> config = new HashMap<>(DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults));
        config.put("safe_service_enabled", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        MainActivity main = Screens.open(new Intent(context, MainActivity.class));

        // Office to office. Next with no recipient yet keeps the form on its first step.
        ConsignmentActivity form = openForm(main);
        pickOffice(form, "Sender place", "Pick city", "Киї", "Київ", "Пирогівський");
        Ui.click(shown(form, "Recipient office"));
        pickOffice(form, "Recipient place", "Pick city", "Льв", "Львів", "Городоцька");
        Ui.click(shown(form, "Next"));
        Device.waitFor(1000, () -> false);
        assertNull("no cargo step without a recipient", form.findViewById(R.id.rbDocuments));
        pickOwnership(form);
        pickRecipient(form);
        cargoStep(form);
        packingAndSafeService(form);
        Dialog created = create(form, "300");
        JsonObject saved = Device.lastRequest("save");
        assertEquals("WarehouseWarehouse", saved.get("ServiceType").getAsString());
        assertEquals(KYIV, saved.get("CitySender").getAsString());
        assertEquals("1ec09d88-e1c2-11e3-8c4a-0050568002cf", saved.get("SenderAddress").getAsString());
        assertEquals(LVIV, saved.get("CityRecipient").getAsString());
        assertEquals("5a39e4cc-e1c2-11e3-8c4a-0050568002cf", saved.get("RecipientAddress").getAsString());
        assertEquals("380671234567", saved.get("RecipientsPhone").getAsString());
        assertEquals("300.0", saved.get("Cost").getAsString());
        String first = number(created);
        String firstPrice = price(form);
        Ui.click(Ui.text(created.getWindow().getDecorView(), "Done")); // a new form

        // Office to a door in Lviv: the address form takes the house number 15/2.
        form = Screens.open(Screens.nextStarted(3000));
        Device.waitFor(500, () -> false);
        pickOffice(form, "Sender place", "Київ", "Киї", "Київ", "Пирогівський"); // the city picked before
        Ui.click(shown(form, "Recipient door"));
        pickRecipient(form);
        Ui.click(shown(form, "Recipient place"));
        Intent addressIntent = Screens.nextStarted(3000);
        Activity address = openForResult(form, addressIntent);
        pickCity(address, shown(address, "City"), "Льв", "Львів");
        ((EditText) address.findViewById(R.id.street)).setText("вул. Городоцька");
        ((EditText) address.findViewById(R.id.house)).setText("15/2");
        ((EditText) address.findViewById(R.id.apartment)).setText("7");
        Ui.click(shown(address, "Save"));
        giveBack(form, addressIntent, address);
        JsonObject addressSaved = Device.lastRequest("save");
        assertEquals("15/2", addressSaved.get("building").getAsString());
        cargoStep(form);
        created = create(form, "250");
        saved = Device.lastRequest("save");
        assertEquals("WarehouseDoors", saved.get("ServiceType").getAsString());
        assertEquals(LVIV, saved.get("CityRecipient").getAsString());
        assertTrue(saved.get("recipientAddressDesc").getAsString().contains("Городоцька"));
        assertEquals("250.0", saved.get("Cost").getAsString());
        String second = number(created);
        String secondPrice = price(form);
        Ui.click(created.findViewById(R.id.close)); // back to the main screen

        // Both in the created documents list (the tracked list's counter opens it), each opening its pages.
        Ui.click(shown(main, "Track delivery"));
        Activity documents = Screens.open(Screens.nextStarted(3000));
        Ui.dismissTrackHint(documents);
        Ui.click(Ui.waitFor(() -> documents.<View>findViewById(R.id.statusOneCounter)));
        RecyclerView list = Ui.waitFor(() -> documents.<RecyclerView>findViewById(R.id.recyclerview));
        showsPages(list, first, firstPrice, "46/1"); // the office's index
        showsPages(list, second, secondPrice, "15/2"); // the house
    }

    static ConsignmentActivity openForm(MainActivity main) throws Exception {
        Ui.click(shown(main, "Calculate delivery"));
        ConsignmentActivity form = Screens.open(Screens.nextStarted(3000));
        Device.waitFor(500, () -> false);
        return form;
    }

    /** Taps the row, then in the office picker it starts its city row (by the words it shows), the city and the office in it. */
    static void pickOffice(Activity form, String row, String cityRow, String typed, String city, String office) throws Exception {
        Ui.click(shown(form, row));
        Intent started = Screens.nextStarted(3000);
        Activity picker = openForResult(form, started);
        // it asks for the location; the system's dialog is left unanswered, its request taken off the started list
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.nextStarted(3000).getAction());
        TextView shows = Ui.text(picker.findViewById(R.id.pick_city_view_on_list_fragment), cityRow);
        assertTrue("the city row shows \"" + cityRow + "\"", shows != null && shows.getHeight() > 0);
        pickCity(picker, shows, typed, city);
        ExpandableListView offices = picker.findViewById(R.id.city_office_list_view);
        Ui.click(Ui.waitFor(() -> Ui.text(offices, office)));
        giveBack(form, started, picker);
    }

    /** The city search the screen starts from the given view: the typed letters, then the city. */
    private static void pickCity(Activity screen, View row, String typed, String city) throws Exception {
        Ui.click(row);
        Intent started = Screens.nextStarted(3000);
        Activity search = openForResult(screen, started);
        ((EditText) search.findViewById(R.id.search_bar)).setText(typed);
        Ui.click(Ui.waitFor(() -> Ui.text(search.getWindow().getDecorView(), city)));
        giveBack(screen, started, search);
    }

    /** The recipient's name and phone, saved as a contact on the server by the screen the form starts. */
    static void pickRecipient(Activity form) throws Exception {
        Ui.click(shown(form, "Recipient"));
        Intent started = Screens.nextStarted(3000);
        Activity name = openForResult(form, started);
        ((EditText) name.findViewById(R.id.et_input_phone)).setText("0671234567");
        ((EditText) name.findViewById(R.id.et_input_lname)).setText("Франко");
        ((EditText) name.findViewById(R.id.et_input_fname)).setText("Іван");
        ((EditText) name.findViewById(R.id.et_input_pname)).setText("Якович");
        Ui.click(name.findViewById(R.id.btn_add));
        giveBack(form, started, name);
    }

    /**
     * On the recipient form, "Organization", then its ownership row (scrolled to) opens the ownership forms; the one
     * picked goes back to the recipient form, which is left.
     */
    private static void pickOwnership(Activity form) throws Exception {
        Ui.click(shown(form, "Recipient"));
        Intent started = Screens.nextStarted(3000);
        Activity recipient = openForResult(form, started);
        Ui.touch(shown(recipient, "Organization"));
        assertTrue(((CheckBox) recipient.findViewById(R.id.cb_organization)).isChecked());
        touchInSight(recipient.findViewById(R.id.rl_ownership));
        Intent ownership = Screens.nextStarted(3000);
        assertEquals(OwnerShipFormActivity.class.getName(), ownership.getComponent().getClassName());
        Activity forms = openForResult(recipient, ownership);
        RecyclerView list = forms.findViewById(R.id.lv);
        Ui.touch(Ui.waitFor(() -> Ui.text(list, "Фізична особа - підприємець")));
        giveBack(recipient, ownership, forms);
        InputOwnerShipFormHolder picked = (InputOwnerShipFormHolder) shadowOf(forms).getResultIntent().getSerializableExtra("BUNDLE_KEY_INPUT_OWNERSHIP_FORM");
        assertEquals("9259f6c4-ae6e-4cf4-bbc4-fcc8360a51a2", picked.ref);
        recipient.onBackPressed();
        giveBack(form, started, recipient);
    }

    /** Next, then the cargo step's documents. */
    static void cargoStep(ConsignmentActivity form) throws Exception {
        Ui.click(shown(form, "Next"));
        assertTrue("the cargo step opens", Device.waitFor(3000, () -> form.findViewById(R.id.rbDocuments) != null
                && form.findViewById(R.id.rbDocuments).isShown()));
        Ui.click(form.findViewById(R.id.rbDocuments));
        Device.waitFor(500, () -> false);
        View step = form.getSupportFragmentManager().findFragmentByTag(CargoTypeFragment.class.getSimpleName()).getView();
        assertTrue("the cargo step shows alone, over the form's first step", shownAlone(step));
    }

    /**
     * "Packing" touched turns on and loads the packaging, whose row opens the packaging list; the box picked there is
     * shown, and a second touch turns packing off. "Safe service" touched opens its form.
     */
    private static void packingAndSafeService(ConsignmentActivity form) throws Exception {
        CompoundButton packing = form.findViewById(R.id.switchSecond);
        touchInSight(packing);
        assertTrue("the packaging loads", Device.waitFor(3000, () -> shown(form.getWindow().getDecorView(), "Конверт з бульбашковою плівкою")));
        assertTrue("packing is on", packing.isChecked());
        touchInSight(form.findViewById(R.id.containerFourth)); // the packaging's row
        Intent started = Screens.nextStarted(3000);
        assertEquals(InputUsingListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = openForResult(form, started);
        Ui.touch(Ui.waitFor(() -> Ui.text(list.getWindow().getDecorView(), "Коробка")));
        giveBack(form, started, list);
        assertTrue("the box is shown", shown(form.getWindow().getDecorView(), "Коробка (2 кг)"));
        touchInSight(packing);
        assertFalse("packing is off", packing.isChecked());

        touchInSight(form.findViewById(R.id.switchThird));
        started = Screens.nextStarted(3000);
        assertEquals(InputSafeServiceTypeActivity.class.getName(), started.getComponent().getClassName());
        Activity safeService = openForResult(form, started);
        safeService.onBackPressed();
        giveBack(form, started, safeService);
    }

    /** Scrolls the view into sight, as the user would, and touches it. */
    static void touchInSight(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Ui.idle(300);
        Ui.touch(view);
    }

    /** Documents of the given value, then the button prices the parcel and a second press saves it; the dialog. */
    static Dialog create(ConsignmentActivity form, String cost) throws Exception {
        Context context = form;
        int saves = Ui.count("save");
        EditText declared = form.findViewById(R.id.estimatedPrice);
        assertTrue("the declared value can be typed", declared.isEnabled());
        declared.setText(cost);
        Ui.click(form.findViewById(R.id.rvBtCreateDocument));
        TextView button = form.findViewById(R.id.tvCreateDocument);
        assertTrue("priced", Device.waitFor(5000, () -> context.getString(R.string.create_new_order).equals(button.getText().toString())));
        Device.waitFor(1100, () -> false); // the button ignores a second tap within a second
        Ui.click(form.findViewById(R.id.rvBtCreateDocument));
        assertTrue("saved", Device.waitFor(5000, () -> Ui.count("save") > saves
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.extra_buttons) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the window shows the view alone: over the view's place it draws just what the view draws by itself. */
    private static boolean shownAlone(View view) {
        View root = view.getRootView();
        drawn(root); // a first frame, which still draws the scroll bar a layout woke
        Bitmap window = drawn(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn(view).sameAs(Bitmap.createBitmap(window, at[0], at[1], view.getWidth(), view.getHeight()));
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The document number the created dialog confirms. */
    static String number(Dialog created) {
        Matcher number = Pattern.compile("\\d{14}").matcher(String.join(" ", Device.texts(created.getWindow().getDecorView())));
        assertTrue("the dialog names the number", number.find());
        return number.group();
    }

    /** The delivery price the form shows once priced (whole hryvnias). */
    private static String price(Activity form) {
        return ((TextView) form.findViewById(R.id.regularTextSecond)).getText().toString().split("[,.]")[0];
    }

    /**
     * A tap on the document's card opens its page, and that its full details; both show its number, cities and price,
     * the full details also the recipient's place.
     */
    private static void showsPages(RecyclerView list, String number, String price, String place) throws Exception {
        Ui.click(Ui.waitFor(() -> card(list, number)).findViewById(R.id.main_content));
        View page = Screens.open(Screens.nextStarted(3000)).getWindow().getDecorView();
        assertTrue(number + "'s page", Device.waitFor(5000, () -> shown(page, number, "Львів", price)));
        Ui.click(Ui.waitFor(() -> exact(page, "Full details")));
        View full = Screens.open(Screens.nextStarted(3000)).getWindow().getDecorView();
        assertTrue(number + "'s full details", Device.waitFor(3000, () -> shown(full, number, price, place)
                && Device.texts(full).containsAll(Arrays.asList("Київ", "Львів")))); // the cities' own rows
    }

    /** The list's card that shows the number, scrolling down to it as the user would; null if none. */
    static View card(RecyclerView list, String number) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            Ui.idle(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Device.texts(list.getChildAt(i)).contains(number)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether each part is in a text the user sees: shown, and given room on the page. */
    private static boolean shown(View root, String... parts) {
        for (String part : parts) {
            TextView text = Ui.text(root, part);
            if (text == null || text.getHeight() == 0) return false;
        }
        return true;
    }

    /** The shown text with exactly the given word, given room on the screen; fails if there is none. */
    static TextView shown(Activity screen, String word) {
        TextView found = exact(screen.getWindow().getDecorView(), word);
        assertTrue("\"" + word + "\" shows", found != null);
        return found;
    }

    private static TextView exact(View view, String word) {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exact(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the screen the caller started for a result, as Android does (it knows its caller). */
    private static Activity openForResult(Activity caller, Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
        shadowOf(screen.get()).setCallingActivity(caller.getComponentName());
        return screen.setup().get();
    }

    /** Once the screen the caller started has finished, hands its result back to the caller. */
    private static void giveBack(Activity caller, Intent started, Activity screen) throws Exception {
        assertTrue(screen.getClass().getSimpleName() + " finishes", Device.waitFor(5000, screen::isFinishing));
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Device.waitFor(300, () -> false);
    }
}
