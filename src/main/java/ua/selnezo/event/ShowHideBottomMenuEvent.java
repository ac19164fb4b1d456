/*
 * Mutable holder for one show flag, which is false until setShow is called.
 */
package ua.selnezo.event;

public class ShowHideBottomMenuEvent {

    boolean mShow;

    public boolean isShow() {
        return mShow;
    }

    public void setShow(boolean show) {
        mShow = show;
    }
}
