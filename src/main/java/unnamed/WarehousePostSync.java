package unnamed;

import java.io.File;
import java.io.InputStream;

import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;

/**
 * News sync that runs after the lists sync: each rubric is downloaded at most once a day, through
 * a file that RemoteDataParser imports into Realm.
 */
public abstract class WarehousePostSync {
    private static final long UPDATE_PERIOD_MILLIS = 24L * 60 * 60 * 1000;

    /** Refreshes the network (1) and company (2) news rubrics that are due. */
    public static void run() {
        final Class newsClass = NovaPoshtaApp.isAppLocaleUa() ? NewsUa.class : NewsRu.class;
        final String lang = NovaPoshtaApp.getAppLocaleForAPI();
        for (int rubric = 1; rubric <= 2; rubric++) {
            if (isUpdateNeeded(newsClass, rubric)) {
                importNews(newsClass, downloadNews(newsClass, lang, rubric, 0), rubric);
            }
        }
    }

    public static boolean isUpdateNeeded(Class newsClass, int rubric) {
        return System.currentTimeMillis() - AppPreferences2.getLastNewsLoadSession(newsClass, rubric) > UPDATE_PERIOD_MILLIS;
    }

    /** Returns the downloaded page of the rubric as a file, or null. */
    public static File downloadNews(Class newsClass, String lang, int rubric, int page) {
        InputStream stream = APIHelper.getNewsForRubric(rubric, lang, page);
        return RemoteDataParser.parseStream(stream, newsClass);
    }

    /**
     * Stores the news of the file and records the load time of the rubric; a missing or empty
     * file leaves the rubric due.
     */
    public static boolean importNews(Class newsClass, File file, int rubric) {
        if (file == null || !file.canRead() || file.length() == 0) {
            return false;
        }
        RemoteDataParser.parseRequest(new WarehouseParseRequest(file, newsClass, null, true));
        AppPreferences2.setLastNewsLoadSession(newsClass, rubric, System.currentTimeMillis());
        return true;
    }

    public static boolean parseNews(Class newsClass, File file, int rubric) {
        return importNews(newsClass, file, rubric);
    }
}
