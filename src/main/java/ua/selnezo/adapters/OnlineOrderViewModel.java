/*
 * Formats the title and creation date of one online order once, so list rows can show them without
 * formatting again on every bind. The title depends on the order type: the formatted document
 * number for type 0, courier or feedback titles that contain the number for types 3 and 4, and a
 * shared message title for types 1 and 2.
 */
package ua.selnezo.adapters;

import android.text.TextUtils;

import com.stanko.tools.ResHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ua.selnezo.R;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import unnamed.FormattingTextWatcher;

public class OnlineOrderViewModel {
    /**
     * Uses a fixed US locale so that digits and separators look the same whatever the device
     * language; this one static formatter is shared by every instance.
     */
    private static final SimpleDateFormat ddMMYyyyHHmmSDF = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US);
    private String titleFormatted;
    private String dateCreatedFormatted;

    public OnlineOrderViewModel(OnlineOrder order) {
        setTitleFormatted(order);
        setCreatedDateFormatted(order);
    }

    /**
     * Sets the title only once, and later calls keep the first value; for any type outside 0 to 4
     * the title stays null.
     */
    public void setTitleFormatted(OnlineOrder order) {
        if (titleFormatted == null) {
            String number = order.getNumber();
            switch (order.getType()) {
                case 0:
                    titleFormatted = FormattingTextWatcher.format(number);
                    break;
                case 3:
                    titleFormatted = ResHelper.getString(R.string.courier_number_message_title, number);
                    break;
                case 4:
                    titleFormatted = ResHelper.getString(R.string.feedback_number_message_title, number);
                    break;
                case 1:
                case 2:
                    titleFormatted = ResHelper.getString(R.string.name_activity_message);
                    break;
            }
        }
    }

    public String getTitleFormatted() {
        return titleFormatted;
    }

    private void setCreatedDateFormatted(OnlineOrder order) {
        // Computed only once, in the same way as the title.
        if (TextUtils.isEmpty(dateCreatedFormatted))
            dateCreatedFormatted = ddMMYyyyHHmmSDF.format(order.getDateCreated());
    }

    public String getCreatedDateFormatted() {
        return dateCreatedFormatted;
    }
}
