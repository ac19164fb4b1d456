/*
 * Carries one int page value, fixed in the constructor and read by getPage.
 */
package ua.selnezo.event;

public class MoveToNextPageEvent {

    private int page;

    public MoveToNextPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
