package ua.selnezo.api.novapay;

import unnamed.ApiFieldName;

public class NovaPayResultResponse {

    @ApiFieldName("status")
    public String status;

    @ApiFieldName("session")
    public Session session;

    /**
     * Paid when either the top-level status or the session status is "holded" or "paid".
     */
    public boolean statusPayed() {
        boolean result = "holded".equals(status) || "paid".equals(status);

        return (result || (session != null && session.statusPayed()));
    }

}
