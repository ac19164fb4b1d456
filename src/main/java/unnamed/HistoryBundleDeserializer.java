package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Type;

import ua.selnezo.data.ordered_bundle.HistoryBundle;

public class HistoryBundleDeserializer implements jZ {

    @Override
    public HistoryBundle a(lZ objJson, Type typeOfT, iZ context) {
        if (objJson != null) {
            HistoryBundle data = (HistoryBundle) new oQ().h(objJson, HistoryBundle.class);
            if (data != null) {
                String useDate = data.getUseDate();
                // Only use dates of at least 8 characters are parsed; empty or shorter ones leave
                // the long field unset.
                if (!TextUtils.isEmpty(useDate) && useDate.length() >= 8)
                    data.setUseDateLong(DateFormatUtils.parseMinuteTimestamp(useDate));
                return data;
            }
        }

        // Null input, or a null result from the conversion, gives null.
        return null;
    }
}
