package ua.selnezo.sync;

import android.content.Context;

import com.stanko.tools.FileUtils;
import com.stanko.tools.Log;

import java.io.File;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.event.NewNewsCountChanged;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;

public class SyncNews extends SyncUsingStream{

	private final Runnable mSyncNewsTask = new Runnable() {
		@Override
		public void run() {
			Log.i("News Start Priority: " +  Thread.currentThread().getPriority());
            // Lowers the OS scheduling priority to background for the whole sync, whatever Java
            // priority start() gave the thread. The two priority logs bracket the work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            int inSyncNewsCount = 0;
            int totalNewsCount = 0;
            boolean isAppLocaleUa = NovaPoshtaApp.isAppLocaleUa();
            final String appLang = NovaPoshtaApp.getAppLocaleForAPI();
            // A Ukrainian locale stores into NewsUa and any other into NewsRu. Refresh times are
            // kept per class and rubric, so each language has its own daily schedule.
            final Class newsClass = isAppLocaleUa ? NewsUa.class : NewsRu.class;

			// rubric 1: network news
			if (isTimeToRefreshNews(newsClass, 1))
				if (loadAndStoreNews(newsClass, appLang, 1, 0)) {
					// This counts unread rows stored for the rubric after the update, not the
					// items just downloaded.
					inSyncNewsCount = isAppLocaleUa
							? DBHelper.getUnreadNewsCountForRubricId(NewsUa.class, 1)
							: DBHelper.getUnreadNewsCountForRubricId(NewsRu.class, 1);
					Log.i("apiNetworkNews newsCount: " + inSyncNewsCount);
					if (inSyncNewsCount > 0) {
						EventBus.getDefault().post(new NewNewsCountChanged(String.valueOf(1), inSyncNewsCount));
                        totalNewsCount += inSyncNewsCount;
					}
				}

            // rubric 2: company news
            if (isTimeToRefreshNews(newsClass, 2))
                if (loadAndStoreNews(newsClass, appLang, 2, 0)) {
                    inSyncNewsCount = isAppLocaleUa
                            ? DBHelper.getUnreadNewsCountForRubricId(NewsUa.class, 2)
                            : DBHelper.getUnreadNewsCountForRubricId(NewsRu.class, 2);
                    Log.i("apiCompanyNews newsCount: " + inSyncNewsCount);
                    if (inSyncNewsCount > 0) {
                        EventBus.getDefault().post(new NewNewsCountChanged(String.valueOf(2), inSyncNewsCount));
                        totalNewsCount += inSyncNewsCount;
                    }
                }

            Log.i("News Finish Priority: " + Thread.currentThread().getPriority());
            // Always posted, even when the total is zero. Example: 3 unread in rubric 1 and 2 in
            // rubric 2 post two rubric events, then a total of 5.
            EventBus.getDefault().post(new NewNewsCountChanged(totalNewsCount));
		}

	};

	public void start(Context ctx) {
		Thread syncNewsThread = new Thread(mSyncNewsTask);
		syncNewsThread.setName("syncNewsThread");
		syncNewsThread.setPriority(Thread.MAX_PRIORITY);
		syncNewsThread.start();
	}

	public static boolean isTimeToRefreshNews(final Class newsClass, int rubricId) {
        final long lastSyncNewsTime = SharedPrefsHelper.getLastNewsLoadSession(newsClass, rubricId);
		// 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which fits in int before the subtraction
		// widens it to long.
		return System.currentTimeMillis() - lastSyncNewsTime > 1000 * 60 * 60 * 24;
	}

	static boolean loadAndStoreNews(final Class newsClass, final String lang4Api, final int rubricId, int pageNumber) {

        final File tempFile = loadNewsToFile(newsClass, lang4Api, rubricId, pageNumber);
        return storeNewsFromFile(newsClass, tempFile, rubricId);
	}

    public static File loadNewsToFile(final Class newsClass, final String lang4Api, final int rubricId, int pageNumber) {
        final InputStream stream = APIHelper.getNewsForRubric(rubricId, lang4Api, pageNumber);
        return SyncUsingStream.handleAndCloseResponseStream(stream, newsClass);
    }

    /**
     * Records the load time only for a readable, non-empty file, so a failed download leaves the
     * rubric due again on the next run. parseAndDeleteFile removes the file.
     */
    public static boolean storeNewsFromFile(final Class newsClass, final File tempFile, int rubricId) {
        boolean isParseResultOK = false;
        if (FileUtils.isReadable(tempFile) && tempFile.length() > 0) {
            parseAndDeleteFile(tempFile, newsClass);
            isParseResultOK = true;
            SharedPrefsHelper.saveLastNewsLoadSession(newsClass, rubricId, System.currentTimeMillis());
        }
        return isParseResultOK;
    }

}
