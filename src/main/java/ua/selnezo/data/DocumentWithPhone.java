/*
 * Pairs document numbers with phone numbers to build an API request body. fromDocNumbers looks up
 * the manually entered phone for each document in the local database and falls back to a given
 * phone. getJsonArrayFromDocNumbers serialises that list with the API Gson into a JSON array of
 * objects keyed Phone and DocumentNumber.
 */
package ua.selnezo.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.db.DBHelper;

import unnamed.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class DocumentWithPhone {
    @SerializedName("Phone")
    public final String phone;
    @SerializedName("DocumentNumber")
    public final String documentNumber;

    public DocumentWithPhone(String documentNumber, String phone) {
        this.documentNumber = documentNumber;
        this.phone = phone;
    }

    /**
     * Returns null for a null list. An empty list or an empty fallback phone returns an empty list
     * without touching the database. For each number, a lookup failure, including a document that
     * is not found, or an empty stored phone gives the fallback phone.
     */
    public static ArrayList<DocumentWithPhone> fromDocNumbers(List<String> numbers, String fallbackPhone) {
        if (numbers == null) return null;
        if (numbers.isEmpty() || TextUtils.isEmpty(fallbackPhone)) {
            return new ArrayList<>(1);
        }
        ArrayList<DocumentWithPhone> list = new ArrayList<>(numbers.size());
        for (String number : numbers) {
            String phone;
            try {
                phone = DBHelper.findStatusDocumentByNumber(DBHelper.getRealmInstance(), number)
                        .getManualEnteredPhone();
                if (TextUtils.isEmpty(phone)) phone = fallbackPhone;
            } catch (Exception e) {
                phone = fallbackPhone;
            }
            list.add(new DocumentWithPhone(number, phone));
        }
        return list;
    }

    /**
     * Returns null for null numbers; empty numbers or an empty fallback phone produce an empty
     * JSON array.
     */
    public static JsonArray getJsonArrayFromDocNumbers(List<String> numbers, String fallbackPhone) {
        if (numbers == null) {
            return null;
        }
        ArrayList<DocumentWithPhone> docs = fromDocNumbers(numbers, fallbackPhone);
        return GsonUtils.apiGson.toJsonTree(docs, new TypeToken<List<DocumentWithPhone>>() {
        }.getType()).getAsJsonArray();
    }
}
