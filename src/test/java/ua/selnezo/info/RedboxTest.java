/*
 * Drives the Redbox screens under Robolectric. It opens the order page and checks the URL its web
 * view loads. It opens the about screen once before and once after remote-config defaults are
 * written, to see both text rows hidden and then filled. It fires the rows' link spans directly
 * and reads the intents they start. A second test signs a user in and taps the cabinet row. After
 * each click, Screens.nextStarted is read before the next click, so every started intent is paired
 * with the tap that caused it.
 */
package ua.selnezo.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.AboutRedboxActivity;
import ua.selnezo.activity.OrderRedboxActivity;
import ua.selnezo.activity.WebViewActivity;
import ua.selnezo.feature.cabinet.CabinetActivity;
import ua.selnezo.services2.Ui;
import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class RedboxTest {

    /**
     * The cabinet's Redbox row (ProfileFragment2.openRedbox, openFragmentOrActivity: a plain intent) opens the order
     * page; the About Redbox screen (no caller in the app: opened by name) shows the remote texts, opens their web links in the app's web screen and hands
     * other links (a phone number) to the system.
     */
    @Test
    public void orderPageLoadsAndAboutTextsOpenTheirLinks() throws Exception {
        Context context = Ui.phone();
        Activity order = Screens.open(new Intent(context, OrderRedboxActivity.class));
        WebView page = order.findViewById(R.id.web_view);
        // Ui.waitFor keeps polling until the lambda gives a non-null value, so the assertion waits
        // for the page load rather than reading the URL at once.
        assertEquals("https://my.delivery.example/redBoxMobile/save", Ui.waitFor(() -> shadowOf(page).getLastLoadedUrl()));

        // a remote text the config does not give hides its row
        Activity empty = Screens.open(new Intent(context, AboutRedboxActivity.class));
        // This instance is opened before any defaults exist, so both rows must be GONE; a fresh
        // instance is opened further down to read the new values.
        assertEquals(View.GONE, empty.findViewById(R.id.linkFirstTextView).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.linkSecondTextView).getVisibility());

        // Creates the AppSettings singleton and lets half a second pass before the defaults are
        // written, so its start-up work has run first.
        AppSettings.getInstance();
        Ui.idle(500);
        Map<String, Object> config = new HashMap<>();
        // Keys are the app's own string resources, so the map uses the names the about screen
        // reads; the values carry HTML anchors, which the text assertions below show are stripped
        // from the displayed text.
        config.put(context.getString(R.string.partner_program_description),
                "Коробка <a href=\"https://parcels.example/redbox\">Redbox</a> для партнерів");
        config.put(context.getString(R.string.partner_program_description_second),
                "Дзвоніть: <a href=\"tel:0800500609\">0 800 500 609</a>");
        Task<Void> defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // A false isComplete is mapped to null so that waitFor keeps polling until the defaults
        // task finishes.
        Ui.waitFor(() -> defaults.isComplete() ? true : null);

        Activity about = Screens.open(new Intent(context, AboutRedboxActivity.class));
        TextView first = about.findViewById(R.id.linkFirstTextView);
        TextView second = about.findViewById(R.id.linkSecondTextView);
        assertEquals("Коробка Redbox для партнерів", first.getText().toString());
        assertEquals("Дзвоніть: 0 800 500 609", second.getText().toString());

        // onClick is called on the first ClickableSpan directly, so no touch has to be placed over
        // the link text.
        link(first).onClick(first);
        Intent web = Screens.nextStarted(5000);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://parcels.example/redbox", web.getStringExtra("url"));
        // The web screen is titled with the payment_cabinet string, not a Redbox title.
        assertEquals(context.getString(R.string.payment_cabinet), web.getStringExtra("title"));

        // A tel: link does not go to WebViewActivity; it is handed on as an ACTION_VIEW intent
        // carrying the same URI.
        link(second).onClick(second);
        Intent call = Screens.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:0800500609", call.getDataString());
    }

    /** With the remote config's redbox hide flag left off, the cabinet shows its Redbox row, which opens the order page. */
    @Test
    public void cabinetRedboxRowOpensTheOrderPage() throws Exception {
        Context context = Ui.phone();
        Ui.logIn("380671230507");
        Activity cabinet = Screens.open(new Intent(context, CabinetActivity.class));
        // Idles so the cabinet has built its rows before the click.
        Ui.idle(500);
        Ui.click(cabinet.findViewById(R.id.prf_row_h));
        Intent intent = Screens.nextStarted(3000);
        assertEquals(OrderRedboxActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Returns the first ClickableSpan in the view's text; a text that is not Spanned, or has no
     * span, throws and fails the calling test.
     */
    private static ClickableSpan link(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }
}
