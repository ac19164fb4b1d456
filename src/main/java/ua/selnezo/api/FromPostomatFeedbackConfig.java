/*
 * Maps feedback JSON: button labels in Feedback, a confirm alert with two back labels, two plain
 * alerts and a support phone. Its nested classes are inner, not static, so code creating one needs
 * an outer instance, as in outer.new Alert(). A null nested object leaves its whole section
 * absent.
 */
package ua.selnezo.api;

import com.google.gson.annotations.SerializedName;


public class FromPostomatFeedbackConfig {
    @SerializedName("feedback")
    public Feedback feedback;
    @SerializedName("successAlert")
    public Alert successAlert;
    @SerializedName("confirmAlert")
    public ConfirmAlert confirmAlert;
    @SerializedName("needBiggerAlert")
    public Alert needBiggerAlert;
    @SerializedName("contactSupportPhone")
    public ContactSupportPhone contactSupportPhone;

    public class Feedback {
        @SerializedName("reopen")
        public String reopen;
        @SerializedName("contactSupport")
        public String contactSupport;
        @SerializedName("close")
        public String close;
        @SerializedName("confirm")
        public String confirm;
        @SerializedName("needBiggerCell")
        public String needBiggerCell;
    }

    /**
     * The number is kept as a String, so leading zeros or a plus sign are preserved.
     */
    public class ContactSupportPhone {
        @SerializedName("number")
        public String number;
    }

    public class ConfirmAlert {
        @SerializedName("title")
        public String title;
        @SerializedName("message")
        public String message;
        @SerializedName("backToFeedback")
        public String backToFeedback;
        @SerializedName("backToParcel")
        public String backToParcel;
    }

    /**
     * This Alert is a separate type from FromPostomatConfig.Alert, though both map title and
     * message. Neither can be assigned to the other.
     */
    public class Alert {
        @SerializedName("title")
        public String title;
        @SerializedName("message")
        public String message;
    }
}
