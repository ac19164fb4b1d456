/*
 * Carries one read-only flag, set in the constructor and returned by isClear.
 */
package ua.selnezo.event;

public class ClearOrUpdateInternetDocEvent {

    private boolean clear;

    public ClearOrUpdateInternetDocEvent(boolean clear){
        this.clear = clear;
    }

    public boolean isClear() {
        return clear;
    }
}
