/*
 * Pins down the rules of the shared util classes with fixed inputs and exact outputs. These cover
 * shipment and phone number checks and formats, server and picker dates, time arithmetic, the
 * cash-on-delivery sum, and the lenient number parsing of both JSON readers. The last test wires a
 * FieldsValidator to real EditTexts and shows the submit button following the validity of the
 * name, email and phone fields after each edit.
 */
package ua.selnezo.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import ua.selnezo.util.CreateInternetDocumentHelper;
import ua.selnezo.util.DateFormatHelper;
import ua.selnezo.util.FieldsValidator;
import ua.selnezo.util.NumberUtils;
import ua.selnezo.util.ParseHelper;
import ua.selnezo.util.PhoneNumberHelper;
import ua.selnezo.util.TimeUtils;
import unnamed.JsonParser;

/** Rules of the shared util classes that the tracking, sending and courier jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void documentAndPhoneNumbersAreCheckedAndFormatted() {
        // An 11-digit number starting with 1 and a 14-digit number starting with 2045 pass. The
        // same lengths with another first digits fail, and so do a letter or an empty string.
        assertTrue(NumberUtils.isValidTtn("10000000001"));
        assertTrue(NumberUtils.isValidTtn("20450000000001"));
        assertFalse(NumberUtils.isValidTtn("20000000001"));
        assertFalse(NumberUtils.isValidTtn("04500000000001"));
        assertFalse(NumberUtils.isValidTtn("2045000000000a"));
        assertFalse(NumberUtils.isValidTtn(""));
        assertTrue(NumberUtils.isInternationalDelivery("NPI123"));

        // Spaces and a +380 prefix are accepted, while nine digits or dashes are rejected.
        assertTrue(PhoneNumberHelper.isPhoneNumberValid("067 123 45 67"));
        assertTrue(PhoneNumberHelper.isPhoneNumberValid("+380671234567"));
        assertFalse(PhoneNumberHelper.isPhoneNumberValid("067123456"));
        assertFalse(PhoneNumberHelper.isPhoneNumberValid("067-123-45-67"));
        // Twelve server digits become "+380 67 123 45 67", and a "+38 0..." entry shrinks to its
        // ten national digits; five digits give null, not an exception.
        assertEquals("+380 67 123 45 67", PhoneNumberHelper.getFormattedPhoneFromServer("380671234567"));
        assertEquals("0671234567", PhoneNumberHelper.getNationalPhoneOrNull("+38 067 123 45 67"));
        assertNull(PhoneNumberHelper.getNationalPhoneOrNull("12345"));
    }

    @Test
    public void datesAndTimesFromServerAndPickers() {
        // Arguments run day, zero-based month, then year, so (5, 2, 2021) is March 5th and prints
        // as "05.03.2021".
        assertEquals("05.03.2021", DateFormatHelper.getFormattedDateFromDate(5, 2, 2021));
        // Server stamps use "yyyy-MM-dd HH:mm:ss"; the seconds are dropped in the display and the
        // time is dropped entirely for date-only fields.
        assertEquals("05.03.2021, 14:07", DateFormatHelper.getReformattedDateTimeFromServer("2021-03-05 14:07:33"));
        assertEquals("05.03.2021", DateFormatHelper.getReformattedDateFromServer("2021-03-05 00:00:00"));

        long picked = DateFormatHelper.parseStringToDate("05.03.2021");
        assertEquals("05.03.2021", DateFormatHelper.getFormattedDateFromDate(picked));
        assertEquals(picked, DateFormatHelper.parseStringToDateYMD("2021-03-05"));
        // Text that does not parse yields 0 rather than an exception, so callers must treat 0 as
        // no date.
        assertEquals(0, DateFormatHelper.parseStringToDate("5 March"));

        Calendar server = Calendar.getInstance();
        server.setTimeInMillis(DateFormatHelper.getFormattedDateTimeFromServer("2021-03-05 14:07:33"));
        // Calendar months count from zero, so 2 is March, read in the default time zone.
        assertEquals(2, server.get(Calendar.MONTH));
        assertEquals(14, server.get(Calendar.HOUR_OF_DAY));
        assertEquals(7, server.get(Calendar.MINUTE));

        // Subtracting 20 minutes from 10:05 borrows an hour and pads to "09:45"; subtracting 30
        // from 14:00 gives "13:30".
        assertEquals("09:45", TimeUtils.getPassedTime("10:05", 20));
        assertEquals("13:30", TimeUtils.getPassedTime("14:00", 30));
        assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
    }

    @Test
    public void cashOnDeliverySumIsReadWhole() {
        assertEquals("300", CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum("300 UAH"));
        // Spaces inside the figure and the currency suffix are stripped ("1 500 UAH" becomes
        // "1500"), while a decimal part is kept as written.
        assertEquals("1500", CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum("1 500 UAH"));
        assertEquals("1500.50", CreateInternetDocumentHelper.checkAndGetBackwardDeliverySum("1500.50"));
    }

    /**
     * Gson maps the capitalised server keys onto these fields, and the boxed Double shows how a
     * wrapper type is read.
     */
    static class ServerNumbers {
        @SerializedName("Cost") double cost;
        @SerializedName("Seats") int seats;
        @SerializedName("Weight") float weight;
        @SerializedName("Boxed") Double boxed;
    }

    @Test
    public void emptyOrBadNumbersFromServerReadAsZero() {
        // Numbers arrive as strings: an empty or non-numeric string reads as zero, "1.5" reads as
        // 1.5, and the boxed field gets 0.0 rather than null.
        String json = "{\"Cost\":\"\",\"Seats\":\"two\",\"Weight\":\"1.5\",\"Boxed\":\"\"}";
        ServerNumbers api = JsonParser.fromJson(json, ServerNumbers.class);
        assertEquals(0.0, api.cost, 0);
        assertEquals(0, api.seats);
        assertEquals(1.5f, api.weight, 0);
        assertEquals(0.0, api.boxed, 0);

        // The second reader is just as lenient: "12.50" gives 12.5, and both "" and "x" give zero.
        ServerNumbers sync = ParseHelper.gson.fromJson("{\"Cost\":\"12.50\",\"Seats\":\"\",\"Weight\":\"x\"}", ServerNumbers.class);
        assertEquals(12.5, sync.cost, 0);
        assertEquals(0, sync.seats);
        assertEquals(0f, sync.weight, 0);
    }

    @Test
    public void submitIsEnabledOnlyWhenNameEmailAndPhoneAreValid() {
        Context context = ApplicationProvider.getApplicationContext();
        EditText name = new EditText(context);
        EditText email = new EditText(context);
        // Only the email and phone fields get tags, and the name field is left untagged.
        email.setTag("emailTag");
        EditText phone = new EditText(context);
        phone.setTag("phoneTag");
        Button submit = new Button(context);
        int[] clicks = {0};

        new FieldsValidator().setTargetButtonAndFields(submit, v -> clicks[0]++, name, email, phone);
        name.setText("Petrenko");
        email.setText("not an email");
        phone.setText("0671234567");
        // The phone field reformats its own text as it changes, so "0671234567" reads back as "067
        // 123 4567".
        assertEquals("067 123 4567", phone.getText().toString());
        // A valid name and phone are not enough while the email is malformed.
        assertFalse(submit.isEnabled());

        email.setText("petrenko@example.com");
        assertTrue(submit.isEnabled());
        // Five digits make the phone invalid again, and the button turns off at once, with no
        // submit attempt needed.
        phone.setText("06712");
        assertFalse("a short phone keeps the form closed", submit.isEnabled());
        phone.setText("0671234567");
        assertTrue("typing the phone last opens the form", submit.isEnabled());
        // With all fields valid, a click reaches the listener passed to the validator exactly
        // once.
        submit.performClick();
        assertEquals(1, clicks[0]);
    }
}
