/*
 * Adapts a SwipeListener to SwipeMenuLayout.SwipeListener. Each of the four menu callbacks is
 * forwarded unchanged to the wrapped listener, with the same layout.
 */
package unnamed;

import com.tubb.smrv.SwipeMenuLayout;

/** Hands an item's swipe-menu callbacks on to the list's listener. */
public class SwipeListenerWrapper implements SwipeMenuLayout.SwipeListener {
    /**
     * The listener is not checked for null. A null listener throws NullPointerException on the
     * first callback.
     */
    private final SwipeListener listener;

    public SwipeListenerWrapper(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMenuOpening(SwipeMenuLayout swipeMenuLayout) {
        listener.onMenuOpening(swipeMenuLayout);
    }

    @Override
    public void onMenuClosing(SwipeMenuLayout swipeMenuLayout) {
        listener.onMenuClosing(swipeMenuLayout);
    }

    @Override
    public void onMenuOpened(SwipeMenuLayout swipeMenuLayout) {
        listener.onMenuOpened(swipeMenuLayout);
    }

    @Override
    public void onMenuClosed(SwipeMenuLayout swipeMenuLayout) {
        listener.onMenuClosed(swipeMenuLayout);
    }
}
