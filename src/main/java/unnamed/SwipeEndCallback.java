package unnamed;

/** Run once the parcels list's swipe-menu demonstration has ended. */
public interface SwipeEndCallback {
    void onSwipeEnd();
}
