/*
 * Gson holder for a draft reference.
 */
package ua.selnezo.api.payment;

import com.google.gson.annotations.SerializedName;


public class Draft {

    @SerializedName("DraftRef")
    public String draftRef = "";

}
