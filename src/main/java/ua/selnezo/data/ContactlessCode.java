package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * The code a warehouse gives for a contactless cargo search (createTaskToSearchingCargo): the
 * recipient shows it to collect the documents searched for.
 */
public class ContactlessCode {

    @SerializedName("Code")
    private String code;

    public String getCode() {
        return code;
    }
}
