/*
 * Mutable message with one flag, false until setResetViews is called.
 */
package ua.selnezo.event;

public class UpdateRealmListEvent {
    private boolean mResetViews;

    public boolean isResetViews() {
        return mResetViews;
    }

    public void setResetViews(boolean resetViews) {
        mResetViews = resetViews;
    }

}
