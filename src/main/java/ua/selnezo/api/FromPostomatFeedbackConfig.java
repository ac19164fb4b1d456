package ua.selnezo.api;

import unnamed.ApiFieldName;

public class FromPostomatFeedbackConfig {
    @ApiFieldName("feedback")
    public Feedback feedback;
    @ApiFieldName("successAlert")
    public Alert successAlert;
    @ApiFieldName("confirmAlert")
    public ConfirmAlert confirmAlert;
    @ApiFieldName("needBiggerAlert")
    public Alert needBiggerAlert;
    @ApiFieldName("contactSupportPhone")
    public ContactSupportPhone contactSupportPhone;

    /**
     * These are inner classes, not static ones. Each instance keeps a reference to an enclosing
     * FromPostomatFeedbackConfig, and its constructor takes that instance as a hidden first
     * argument.
     */
    public class Feedback {
        @ApiFieldName("reopen")
        public String reopen;
        @ApiFieldName("contactSupport")
        public String contactSupport;
        @ApiFieldName("close")
        public String close;
        @ApiFieldName("confirm")
        public String confirm;
        @ApiFieldName("needBiggerCell")
        public String needBiggerCell;
    }

    public class ContactSupportPhone {
        @ApiFieldName("number")
        public String number;
    }

    public class ConfirmAlert {
        @ApiFieldName("title")
        public String title;
        @ApiFieldName("message")
        public String message;
        @ApiFieldName("backToFeedback")
        public String backToFeedback;
        @ApiFieldName("backToParcel")
        public String backToParcel;
    }

    /**
     * This is a different type from FromPostomatConfig.Alert even though the two have the same
     * fields.
     */
    public class Alert {
        @ApiFieldName("title")
        public String title;
        @ApiFieldName("message")
        public String message;
    }
}
