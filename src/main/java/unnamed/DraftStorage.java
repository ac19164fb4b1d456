package unnamed;

/**
 * Small named values kept across launches (hashes of loaded data, server-side switches), in the
 * app's preference store.
 */
public final class DraftStorage {

    private static final DraftStorage INSTANCE = new DraftStorage();

    private DraftStorage() {
    }

    public static DraftStorage getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return PreferenceStore.getInstance().contains(key);
    }

    /** The stored text, or null when nothing is stored. */
    public String getValue(String key) {
        return contains(key) ? PreferenceStore.getInstance().getString(key) : null;
    }

    public void putValue(String key, String value) {
        PreferenceStore.getInstance().putString(key, value);
    }

    public boolean isEnabled(String key) {
        return PreferenceStore.getInstance().getBoolean(key, false);
    }

    public void put(String key, boolean value) {
        PreferenceStore.getInstance().putBoolean(key, value);
    }
}
