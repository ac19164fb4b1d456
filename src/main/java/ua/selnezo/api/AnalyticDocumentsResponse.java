/*
 * Holds a reply's success flag; toString prints it as {success=true}.
 */
package ua.selnezo.api;

public class AnalyticDocumentsResponse {
    public boolean success;

    @Override
    public String toString() {
        return "{success=" + success + '}';
    }
}
