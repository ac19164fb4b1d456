/*
 * Deserializes a HistoryBundle with a default Gson and adds the parsed timestamp of its use date;
 * null input or a null parse result gives null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import ua.selnezo.data.ordered_bundle.HistoryBundle;

public class HistoryBundleDeserializer implements JsonDeserializer<HistoryBundle> {

    @Override
    public HistoryBundle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json != null) {
            HistoryBundle data = new Gson().fromJson(json, HistoryBundle.class);
            if (data != null) {
                String useDate = data.getUseDate();
                // Use dates that are empty or shorter than 8 characters leave useDateLong
                // unchanged.
                if (!TextUtils.isEmpty(useDate) && useDate.length() >= 8)
                    data.setUseDateLong(DateFormatUtils.parseMinuteTimestamp(useDate));
                return data;
            }
        }

        return null;
    }
}
