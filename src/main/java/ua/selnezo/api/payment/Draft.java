package ua.selnezo.api.payment;

import unnamed.ApiFieldName;

public class Draft {

    /**
     * Starts as an empty string, so it is never null unless assigned null.
     */
    @ApiFieldName("DraftRef")
    public String draftRef = "";

}
