package unnamed;

/**
 * A screen or host that handles the back key itself while it is the active back handler.
 */
public interface BackPressHandler {
    void onBackPressed();
}
