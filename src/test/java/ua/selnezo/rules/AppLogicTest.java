/*
 * Checks app-level helpers outside any single job. It covers stored preferences (locations and the
 * courier call form), the language switch and how language names map, and the custom views that
 * the main, shipment and cash-on-delivery layouts inflate. It also checks fonts, a painted shape,
 * payment statuses, a help dialog's link, tab titles and click callbacks. Most tests build a bare
 * AppCompatActivity only to get a themed context for inflating or building views. The private find
 * helper walks a view tree for every view of a class.
 */
package ua.selnezo.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ua.selnezo.R;
import ua.selnezo.data.InputAddressHolder;
import ua.selnezo.data.InputNamePhoneHolder;
import ua.selnezo.data.RecipientPaymentInfo;
import ua.selnezo.services2.Ui;
import ua.selnezo.view.banner.BannerView;
import ua.selnezo.view.banner.donate.ClickableBannerView;
import ua.selnezo.view.bi.BubbleIndicator;
import ua.selnezo.view.custom.ServicesView;
import ua.selnezo.view.custom.TrackDeliveryPoint2;
import ua.selnezo.view.discount_card.LiveLoyaltyCardView;
import ua.selnezo.view.museo.EditTextMuseo300;
import ua.selnezo.view.museo.TextViewMuseo500;
import ua.selnezo.view.np.NPBoxLogoView;
import ua.selnezo.view.np.NPSliderView;
import ua.selnezo.view.np.NPToolBar;
import ua.selnezo.view.tablayout.TabSegmentLayout;
import ua.selnezo.views.np.NPCabinetShapeView;
import unnamed.AppPreferences2;
import unnamed.FontLoader;
import unnamed.LocaleHelper;
import unnamed.StyleResolver;

/** App-logic helpers the jobs rest on: stored preferences, the app language, the custom views of the screens. */
@RunWith(RobolectricTestRunner.class)
public class AppLogicTest {

    @Test
    public void locationAndCourierFormSurviveInPreferences() {
        AppPreferences2.setLastKnownLocation(new LatLng(50.45, 30.52));
        assertEquals(new LatLng(50.45, 30.52), AppPreferences2.getLastKnownLocation());
        // A location of exactly (0, 0) reads back as null, so a zero point counts as no stored
        // location rather than a real spot.
        AppPreferences2.setLastKnownLocation(new LatLng(0, 0));
        assertNull(AppPreferences2.getLastKnownLocation());

        AppPreferences2.setCityLocation(new LatLng(49.84, 24.03));
        assertEquals(new LatLng(49.84, 24.03), AppPreferences2.getCityLocation());

        InputAddressHolder address = new InputAddressHolder();
        address.cityRef = "city-ref-kyiv";
        address.streetDescription = "Khreshchatyk";
        // Arguments run address, contact, time window, cargo type, a null fifth value, then a
        // comment made only of spaces and a newline.
        AppPreferences2.saveCourierCallForm(address, new InputNamePhoneHolder("380501112233", "Petrenko", "Ivan", ""),
                "10:00-12:00", "Parcel", null, " \n ");
        assertEquals("Khreshchatyk", AppPreferences2.getCourierCallFormAddress().streetDescription);
        assertEquals("380501112233", AppPreferences2.getCourierCallNamePhone().phone);
        assertEquals("Parcel", AppPreferences2.getCourierCallCargoType());
        // The blank comment comes back as "", not as the whitespace that was saved.
        assertEquals("a blank comment is not kept", "", AppPreferences2.getCourierCallComment());

        // Clearing the form drops the address but leaves the name and phone saved, as the next two
        // checks prove.
        AppPreferences2.clearCourierCallForm();
        assertNull(AppPreferences2.getCourierCallFormAddress());
        assertNotNull("the contact stays for the next call", AppPreferences2.getCourierCallNamePhone());
    }

    @Test
    public void chosenLanguageIsAppliedAndKept() {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            // One call must change the resource configuration and also store the choice, which is
            // then read back as the app locale, the document language and the helper's locale
            // name.
            LocaleHelper.setLocale(context, "ru");
            assertEquals("ru", context.getResources().getConfiguration().locale.getLanguage());
            assertEquals("ru", AppPreferences2.getAppLocale(""));
            assertEquals("ru", AppPreferences2.getDocLang());
            assertEquals("ru", LocaleHelper.getLocaleName());

            // An empty language name falls back to "uk" in both the stored name and the
            // configuration.
            LocaleHelper.setLocale(context, "");
            assertEquals("uk", LocaleHelper.getLocaleName());
            assertEquals("uk", context.getResources().getConfiguration().locale.getLanguage());
        } finally {
            // Runs even when an assertion fails, so the test always ends with the app back in
            // "uk".
            LocaleHelper.setLocale(context, "uk");
        }
        // Lookup ignores case, since "RU" finds ru, and an unlisted name such as "en" falls back
        // to uk.
        assertSame(LocaleHelper.Language.ru, LocaleHelper.Language.getLocaleByName("RU"));
        assertSame(LocaleHelper.Language.uk, LocaleHelper.Language.getLocaleByName("en"));
        // The server-facing code for uk is "ua", which differs from the enum's own name.
        assertEquals("ua", LocaleHelper.Language.uk.getApiLocale());
    }

    @Test
    public void screenLayoutsShowTheCustomViews() {
        // The activity is only a themed context; the layouts below are inflated with a null parent
        // and never attached.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // MainActivity's content (it sets the layout by its literal id).
        View main = activity.getLayoutInflater().inflate(2131558453, null);
        // Each of these five custom views must appear exactly once in the main layout, so a
        // missing or doubled include fails.
        for (Class<?> type : new Class<?>[]{NPToolBar.class, NPBoxLogoView.class, BubbleIndicator.class,
                BannerView.class, LiveLoyaltyCardView.class}) {
            assertEquals(type.getSimpleName(), 1, find(main, type).size());
        }
        View form = activity.getLayoutInflater().inflate(R.layout.consignment_form, null);
        assertEquals(1, find(form, NPSliderView.class).size());
        TextView museo500 = (TextView) find(form, TextViewMuseo500.class).get(0);
        TextView museo300 = (TextView) find(form, EditTextMuseo300.class).get(0);
        // assertSame means each view holds the very Typeface object FontLoader returns for its
        // file, so one instance is shared per font file rather than built per view.
        assertSame(FontLoader.getTypeface(activity, "museosanscyrl500.otf"), museo500.getTypeface());
        assertSame(FontLoader.getTypeface(activity, "museosanscyrl300.otf"), museo300.getTypeface());
        // Guards against both views ending up on the same face, which the two sameness checks
        // alone would miss if FontLoader returned one object for both names.
        assertNotSame(museo500.getTypeface(), museo300.getTypeface());

        View backward = activity.getLayoutInflater().inflate(R.layout.fragment_backward, null);
        // The cash-on-delivery layout carries two separate tab segment controls.
        assertEquals(2, find(backward, TabSegmentLayout.class).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cabinetShapeIsPaintedInItsLayout() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new NPCabinetShapeView(activity));
        // Exact 400 by 100 specs fix the size, so the view lays out and draws the same way on
        // every run before the pixel is read.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 100);
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        // The point (200, 20) is mid-width near the top, and it must carry the brand red.
        assertEquals(activity.getColor(R.color.np_red), bitmap.getPixel(200, 20));
    }

    @Test
    public void paymentCardShowsEachGroupsStatus() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServicesView card = new ServicesView(activity, null);
        RecipientPaymentInfo info = new RecipientPaymentInfo();
        // Each group's paid sum equals its total here (40 of 40 for services, 100 of 100 for
        // international delivery), and the two status labels must then differ: a plain title for
        // services and the action text for international delivery.
        info.setServices(40);
        info.setTotalServices(40);
        info.setInternationalDelivery(100);
        info.setTotalInternationalDelivery(100);
        card.setUserLoggedIn(true);
        card.setInfoAccessLevel(1);
        // The view is set up as a signed-in user at access level 1 before the info arrives, with
        // false as the second argument.
        card.setPaymentInfo(info, false);
        assertEquals(activity.getString(R.string.delivery_services),
                ((TextView) card.findViewById(R.id.servicesDeliveryServicesLayoutStatus)).getText().toString());
        assertEquals(activity.getString(R.string.payment_status_international_delivery_action),
                ((TextView) card.findViewById(R.id.servicesDeliveryInternationDeliveryLayoutStatus)).getText().toString());
    }

    @Test
    public void moneyTransferHelpOpensTheSafeServicePage() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServicesView card = new ServicesView(activity, null);
        RecipientPaymentInfo info = new RecipientPaymentInfo();
        // Only the money transfer amount is set, which is enough for the help link to show and
        // open its dialog.
        info.setMoneyTransfer(100);
        card.setUserLoggedIn(true);
        card.setInfoAccessLevel(1);
        card.setMoneyTransferServiceName(activity.getString(R.string.payment_status_money_transfer_action));
        card.setPaymentInfo(info, false);
        card.findViewById(R.id.servicesDeliveryTransferHelp).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's negative action, not its positive one, starts the activity whose data is
        // the service page.
        Ui.click(dialog.getActionButton(DialogAction.NEGATIVE));
        assertEquals(Uri.parse("https://delivery.example/safeservice/"),
                Shadows.shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void timelinePointGivesTheColorOfItsDot() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrackDeliveryPoint2 point = new TrackDeliveryPoint2(activity, null);
        point.setType(2, R.color.tc_gray);
        // Type 2 decides the dot's color, which is checked against a color read by its literal
        // resource id.
        assertEquals(activity.getColor(2131101001), point.getCurrentColor());
    }

    @Test
    public void tabTitlesSetAgainReplaceTheTabs() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View backward = activity.getLayoutInflater().inflate(R.layout.fragment_backward, null);
        TabSegmentLayout tabs = (TabSegmentLayout) find(backward, TabSegmentLayout.class).get(0);
        tabs.setTabsTitle(List.of("Card", "Cash"));
        // Two titles give exactly two tabs, and the second tab's custom view shows the second
        // title.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Cash", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
    }

    @Test
    public void viewsMadeInCodeTakeTheirClicks() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClickableBannerView banner = new ClickableBannerView(activity);
        boolean[] clicked = {false};
        // Kotlin function types need a Unit return, so the Java lambda returns Unit.INSTANCE
        // itself. The one-element array serves as a mutable flag because a lambda can only capture
        // effectively final locals.
        banner.setOnBannerClick(() -> {
            clicked[0] = true;
            return Unit.INSTANCE;
        });
        // The callback fires from the inner image view's click, not from a click on the banner
        // itself.
        banner.findViewById(R.id.ivBanner).performClick();
        assertTrue(clicked[0]);

        TabSegmentLayout tabs = new TabSegmentLayout(activity, null);
        int[] selected = {-1};
        tabs.setOnTabSelected(position -> {
            selected[0] = position;
            return Unit.INSTANCE;
        });
        tabs.setTabsTitle(List.of("Card", "Cash"));
        // Selecting from code also notifies the listener, which gets the zero-based position 1.
        tabs.selectTabAt(1);
        assertEquals(1, selected[0]);
    }

    /** A themed view's style ids are read from the array of its style id. */
    @Test
    public void styleIdsAreReadFromTheirArray() {
        assertEquals(com.willowtreeapps.hyperion.phoenix.R.string.hp_clear_cache,
                StyleResolver.getInstance().getId(com.willowtreeapps.hyperion.phoenix.R.array.hp_phoenix_options));
    }

    /**
     * Walks the tree depth-first in pre-order and puts the root itself first when it matches, so
     * results follow layout order. It returns an empty list when nothing matches, and callers that
     * take get(0) would then throw IndexOutOfBoundsException.
     */
    private static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
