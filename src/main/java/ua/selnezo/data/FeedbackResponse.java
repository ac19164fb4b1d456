package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the response to a feedback request; only the ticket number is read.
 */
public class FeedbackResponse {
    @SerializedName("IncidentTicketNumber")
    private String incidentTicketNumber;

    public String getIncidentTicketNumber() {
        return incidentTicketNumber;
    }
}
