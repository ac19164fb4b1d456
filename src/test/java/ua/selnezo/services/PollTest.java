/*
 * Checks that a parcel's poll screen sends the user's mark. The helper open builds a poll request
 * for a parcel number and opens the poll screen with it. The test checks the number and address
 * shown and that sending starts off, then sets a four-star rating and a comment and taps send. It
 * then waits for the sendPollAnswer request, checks each answer field, and waits for the screen to
 * finish.
 */
package ua.selnezo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.activity.PollActivity;
import ua.selnezo.data.PollRequest;
import ua.selnezo.services2.Ui;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

    /** The poll dialog's "rate" button (DialogHelper.openPoll) opens the poll for the parcel; the mark goes to the server. */
    @Test
    public void markOfTheParcelServiceIsSent() throws Exception {
        Activity poll = open("20450000000001");
        assertEquals("20450000000001", ((TextView) poll.findViewById(R.id.poll_title)).getText().toString());
        assertEquals("Київ, Пирогівський шлях, 135", ((TextView) poll.findViewById(R.id.poll_address)).getText().toString());
        // The tap below reaches the server only if setting a rating enables this button; otherwise
        // the waitFor after it times out after 30 s.
        assertFalse("no mark yet", poll.findViewById(R.id.poll_send).isEnabled());
        ((RatingBar) poll.findViewById(R.id.poll_rating)).setRating(4);
        ((EditText) poll.findViewById(R.id.poll_comment)).setText("Швидко видали");
        Ui.click(poll.findViewById(R.id.poll_send));
        // Ui.request returns null until a sendPollAnswer request has arrived, so waitFor idles the
        // main looper until the send goes out; the answer's fields sit under methodProperties.
        JsonObject answer = Ui.waitFor(() -> Ui.request("sendPollAnswer")).getAsJsonObject("methodProperties");
        assertEquals("20450000000001", answer.get("Number").getAsString());
        assertEquals(4, answer.get("Mark").getAsInt());
        // "Recipient" is the fourth argument given to PollRequest in open.
        assertEquals("Recipient", answer.get("ClientType").getAsString());
        assertEquals("Швидко видали", answer.get("Comment").getAsString());
        // waitFor needs a non-null value to stop, so the finishing screen itself is returned once
        // the send closes it.
        Ui.waitFor(() -> poll.isFinishing() ? poll : null);
    }

    /**
     * The second request argument is the address the test expects in poll_address; the number is
     * set apart from the constructor and becomes the title.
     */
    private static Activity open(String number) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PollRequest request = new PollRequest("Відділення №1: вул. Пирогівський шлях, 135", "Київ, Пирогівський шлях, 135",
                "Київ", "Recipient", "Warehouse", "Оператор", "1");
        request.setNumber(number);
        return Screens.open(new Intent(context, PollActivity.class).putExtra("PollRequest", request));
    }
}
