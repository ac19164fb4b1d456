package unnamed;

import ua.selnezo.db.DBHelper;

/**
 * Whether the local database has been restored and opened.
 */
public final class DbRestoreState {

    private DbRestoreState() {
    }

    public static boolean isBDRestored() {
        return DBHelper.isDBRestored();
    }
}
