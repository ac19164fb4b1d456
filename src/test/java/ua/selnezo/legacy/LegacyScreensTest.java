/*
 * Opens legacy support-library screens from the intents their callers send and checks what each
 * one does. It covers the splash passing its extras to login, the bundle screen's two service-type
 * boxes, and the payment page reporting a success URL and staying up after a sub-resource error.
 * It also covers the create-document pager and its city rows. After each screen opens, the main
 * looper is idled explicitly so posted work runs before views are read. The payment test listens
 * on the default EventBus through PaidStatus and reads the test server's request log through
 * lastReceived. Its finally block clears the signed-in user and unregisters the listener even when
 * an assertion fails.
 */
package ua.selnezo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import ua.selnezo.Deadline;
import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activities.BuyBundleActivity;
import ua.selnezo.activities.CreateDocumentActivity;
import ua.selnezo.activities.InitActivity;
import ua.selnezo.activities.PaymentWebActivity;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.input.InputUsingListActivity;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.data.NPBundle;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.MoveToNextPageEvent;
import ua.selnezo.event.UpdateListAfterFinishEvent;
import ua.selnezo.fragments.CreateDocumentFirstStepFragment;
import ua.selnezo.fragments.CreateDocumentSecondStepFragment;
import ua.selnezo.fragments.CreateEditDocumentFragment;
import ua.selnezo.services2.Ui;
import ua.selnezo.views.custom.CustomViewPager;
import unnamed.JsonParser;

/** The built legacy screens (android.support 28), each opened from the intent its callers send. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    static {
        // Retrofit delivers callbacks on the main thread only on "Dalvik" (notes-testA.md).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * The application context, used to build every intent in this class.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void splashOpensLoginWithTheLaunchExtras() throws Exception {
        InitActivity splash = Screens.open(new Intent(context, InitActivity.class).putExtra("ttnNumber", "20450000070001"));
        assertNotNull(splash.findViewById(R.id.logo));
        Intent next = Screens.nextStarted(15000);
        assertNotNull("the splash opens no screen", next);
        assertEquals(LoginFirstActivity.class.getName(), next.getComponent().getClassName());
        // The ttnNumber extra given to the splash reaches the login screen unchanged.
        assertEquals("20450000070001", next.getStringExtra("ttnNumber"));
        // The splash finishes itself once it has started login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bundlePurchaseShowsTheBundleAndKeepsOneServiceTypeChosen() throws Exception {
        // Builds the bundle through the app's JSON parser so its fields are filled the same way
        // the app fills them; 250 and 310 should appear with a grn suffix.
        NPBundle bundle = JsonParser.fromJson("{\"type\":\"Box S\",\"typeDescription\":\"Ten parcels. \",\"discount\":15,"
                + "\"discountCost\":120,\"serviceTypeWWPrice\":250,\"serviceTypeWDPrice\":310}", NPBundle.class);
        BuyBundleActivity screen = Screens.open(new Intent(context, BuyBundleActivity.class).putExtra("NPBUNDLE_BUNDLE_KEY", bundle));
        // Runs the posted work that binds the bundle to the views before they are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Box S", text(screen.findViewById(R.id.txt_bundle_type)));
        assertEquals("250 grn", text(screen.findViewById(R.id.txt_bundle_type_ww_price)));
        assertEquals("310 grn", text(screen.findViewById(R.id.txt_bundle_type_wd_price)));
        CheckBox ww = screen.findViewById(R.id.cb_bundle_type_ww);
        CheckBox wd = screen.findViewById(R.id.cb_bundle_type_wd);
        // WW is chosen by default and WD is not.
        assertTrue(ww.isChecked());
        assertFalse(wd.isChecked());
        // Taps the wrapper row, not the box itself; choosing WD clears WW.
        Ui.click(screen.findViewById(R.id.wrapper_bundle_type_wd));
        assertTrue(wd.isChecked());
        assertFalse(ww.isChecked());
        // Tapping the chosen row again keeps it chosen, so exactly one box stays checked.
        Ui.click(screen.findViewById(R.id.wrapper_bundle_type_wd));
        assertTrue("a second tap does not leave both unchecked", wd.isChecked());
    }

    /**
     * EventBus listener that stores the paid-status code from UpdateListAfterFinishEvent; code
     * stays null until an event arrives.
     */
    public static class PaidStatus {
        Integer code;

        @Subscribe
        public void onEvent(UpdateListAfterFinishEvent event) {
            code = event.getPayedStatusCode();
        }
    }

    @Test
    public void paymentPageReportsThePaymentOnTheSuccessUrl() throws Exception {
        // Only a signed-in user's calls leave the app.
        Ui.logIn("380671237009");
        // Carries every extra the payment screen reads; the last assertion shows that without them
        // the screen finishes at once.
        Intent intent = new Intent(context, PaymentWebActivity.class)
                .putExtra("PAYMENT_URL_BUNDLE_KEY", "https://pay.example.com/form?order=SO-70002")
                .putExtra("DOCUMENT_NUMBER_BUNDLE_KEY", "20450000070002")
                .putExtra("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", true)
                .putExtra("SUCCESS_URL_BUNDLE_KEY", "https://pay.example.com/ok")
                .putExtra("FAILURE_URL_BUNDLE_KEY", "https://pay.example.com/fail")
                .putExtra("SUM_BUNDLE_KEY", "95")
                .putExtra("SHOP_ORDER_NUMBER_BUNDLE_KEY", "SO-70002")
                .putExtra("DOCUMENT_COST_BUNDLE_KEY", 95f);
        PaymentWebActivity screen = Screens.open(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("https://pay.example.com/form?order=SO-70002", Shadows.shadowOf(web).getLastLoadedUrl());

        PaidStatus status = new PaidStatus();
        // Registered before the success URL fires, so the event posted when the dialog is
        // confirmed is not missed.
        EventBus.getDefault().register(status);
        try {
            // Feeding the success URL to onLoadResource starts the screen's success handling
            // without loading a real page.
            Shadows.shadowOf(web).getWebViewClient().onLoadResource(web, "https://pay.example.com/ok");
            // APICallback hands every parsed answer to onSuccess (the stand-in doesn't serve this method).
            MaterialDialog dialog = waitForDialog("Process payment success: 20450000070002");
            // lastReceived returns the newest matching body; its ShopOrderNumber must match the
            // SHOP_ORDER_NUMBER_BUNDLE_KEY extra.
            JsonObject sent = lastReceived("createPaymentOnSiteOrOnSiteAlreadyPaid");
            assertNotNull("the payment was not reported to the server", sent);
            assertEquals("SO-70002", sent.getAsJsonObject("methodProperties").get("ShopOrderNumber").getAsString());

            // Confirming the dialog finishes the screen and posts a paid-status code of 1.
            Ui.click(dialog.getActionButton(DialogAction.POSITIVE));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
            assertEquals(Integer.valueOf(1), status.code);
        } finally {
            UserProfile.getInstance().clearUserData();
            EventBus.getDefault().unregister(status);
        }

        // With no payment extras, the screen finishes as soon as it opens.
        assertTrue("no payment data, no page", Screens.<PaymentWebActivity>open(new Intent(context, PaymentWebActivity.class)).isFinishing());
    }

    @Test
    public void paymentPageStaysWhenOnlyAPictureOnItFailsToLoad() throws Exception {
        Intent intent = new Intent(context, PaymentWebActivity.class)
                .putExtra("PAYMENT_URL_BUNDLE_KEY", "https://pay.example.com/form?order=SO-70003")
                .putExtra("DOCUMENT_NUMBER_BUNDLE_KEY", "20450000070003")
                .putExtra("INTERNET_DOCUMENT_TYPE_BUNDLE_KEY", true)
                .putExtra("SUCCESS_URL_BUNDLE_KEY", "https://pay.example.com/ok")
                .putExtra("FAILURE_URL_BUNDLE_KEY", "https://pay.example.com/fail")
                .putExtra("SUM_BUNDLE_KEY", "95")
                .putExtra("SHOP_ORDER_NUMBER_BUNDLE_KEY", "SO-70003")
                .putExtra("DOCUMENT_COST_BUNDLE_KEY", 95f);
        PaymentWebActivity screen = Screens.open(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WebView web = screen.findViewById(R.id.webView);
        // Every call on this proxy answers false, so isForMainFrame reports the error as belonging
        // to a sub-resource.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false); // not the main frame
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, image, null);
        // Advances one second of looper time so any delayed reaction to the error would run before
        // the visibility check.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the payment page stays shown", View.VISIBLE, web.getVisibility());
    }

    @Test
    public void createDocumentStartsOnTheFirstStepAndMovesOnlyWhenAsked() throws Exception {
        CreateDocumentActivity screen = Screens.open(new Intent(context, CreateDocumentActivity.class));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CustomViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(steps(screen).stream()
                .anyMatch(f -> f instanceof CreateDocumentFirstStepFragment && f.isResumed()));

        // Next on an empty form leaves the pager on the first step.
        Ui.click(screen.findViewById(R.id.btnNext));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty form does not move on", 0, pager.getCurrentItem());

        // Posting MoveToNextPageEvent on the bus moves the pager to page 1 directly, without the
        // form check.
        EventBus.getDefault().post(new MoveToNextPageEvent(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The second step only needs to be added, not resumed, once its page is selected.
        assertTrue(steps(screen).stream()
                .anyMatch(f -> f instanceof CreateDocumentSecondStepFragment && f.isAdded()));

    }

    @Test
    public void createDocumentsCityRowsOpenTheCityList() throws Exception {
        CreateDocumentActivity screen = Screens.open(new Intent(context, CreateDocumentActivity.class));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[]{R.id.txtWrapperCitySender, R.id.txtWrapperCityReceiver}) {
            Ui.click(screen.findViewById(row));
            Intent cities = Screens.nextStarted(3000);
            assertEquals(InputUsingListActivity.class.getName(), cities.getComponent().getClassName());
            // Opening the started intent shows the city list accepts these extras and stays open.
            assertFalse("the city list opens", Screens.open(cities).isFinishing());
        }
    }

    /** The create screen's steps, which its pager keeps among the create fragment's children. */
    private static List<Fragment> steps(CreateDocumentActivity screen) {
        // Finds the first CreateEditDocumentFragment among the activity's fragments and returns
        // its children, which are the pager's pages; get() throws when that fragment is missing.
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CreateEditDocumentFragment)
                .findFirst().get().getChildFragmentManager().getFragments();
    }

    private static String text(View view) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) view).getText());
    }

    /**
     * Polls for up to 30000 ms for a showing MaterialDialog whose content equals the given text.
     * On timeout, the error reports the last dialog's text and whether it was closed.
     */
    private static MaterialDialog waitForDialog(String text) throws InterruptedException {
        Deadline deadline = new Deadline(30000);
        while (!deadline.passed()) {
            // Each round advances the main looper by 100 ms so callbacks posted to it are
            // delivered.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof MaterialDialog && dialog.isShowing()
                    && text.equals(String.valueOf(((MaterialDialog) dialog).getContentView().getText()))) {
                return (MaterialDialog) dialog;
            }
            // The real sleep lets work on other threads make progress, since idling moves only the
            // main looper.
            Thread.sleep(20);
        }
        Dialog last = ShadowDialog.getLatestDialog();
        throw new AssertionError("no dialog saying " + text + "; last: " + (last instanceof MaterialDialog
                ? ((MaterialDialog) last).getContentView().getText() + (last.isShowing() ? "" : " (closed)") : last));
    }

    /**
     * Scans every body the test server received and keeps the last one whose calledMethod matches;
     * bodies without calledMethod are skipped, and null means no match.
     */
    private static JsonObject lastReceived(String method) {
        JsonObject found = null;
        for (JsonObject body : TestNovaPoshtaApp.server().received()) {
            if (body.has("calledMethod") && method.equals(body.get("calledMethod").getAsString())) {
                found = body;
            }
        }
        return found;
    }
}
