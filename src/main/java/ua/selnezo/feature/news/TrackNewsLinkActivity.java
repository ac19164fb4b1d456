/*
 * Turns a news link into an open news article. The link comes from a VIEW intent's data or from
 * the BUNDLE_KEY_TRACK_NEWS_LINK extra, and parseLink pulls the numeric rubric and id out of it
 * with regular expressions. If an article with that id is already in either language's Realm
 * table, it opens at once. Otherwise page 1 of the rubric is downloaded and imported on a
 * background thread, and NewsLinkTask repeats the check and the open on the UI thread. A bundle
 * that names a targetActivity goes through stack-aware routing; any other bundle opens
 * NewsArticleActivity directly.
 */
package ua.selnezo.feature.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.realm.Realm;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.activity.BaseActivity;
import ua.selnezo.activity.LoginActivity;
import ua.selnezo.activity.LoginFirstActivity;
import ua.selnezo.activity.LoginFirstTabletActivity;
import ua.selnezo.activity.LoginTabletActivity;
import ua.selnezo.activity.MainActivity;
import ua.selnezo.activity.MainTabletActivity;
import ua.selnezo.activity.StarterActivity;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;

import unnamed.AnalyticsHelper3;
import unnamed.BackgroundRunner;
import unnamed.DeviceUtils;
import unnamed.Logger3;
import unnamed.NewsDetailFragment;
import unnamed.ResourceStrings;
import unnamed.ToastHelper;
import unnamed.VersionUtils;
import unnamed.WarehousePostSync;

public class TrackNewsLinkActivity extends BaseActivity {

    /**
     * Runs on the UI thread after a background import. It checks the database again, because the
     * imported page may not hold the linked id, and finishes the activity if the article is still
     * missing. Otherwise it follows the same open path as handleRubricAndId.
     */
    private static class NewsLinkTask implements Runnable {

        final TrackNewsLinkActivity activity;
        final String url;
        final Bundle bundle;

        NewsLinkTask(TrackNewsLinkActivity activity, String url, Bundle bundle) {
            this.activity = activity;
            this.url = url;
            this.bundle = bundle;
        }

        @Override
        public void run() {
            // Despite its name, url holds the article id string passed in by downloadNewsThenOpen,
            // which is what the lookup compares against.
            if (activity.newsExists(url)) {
                activity.putNewsExtras(url, bundle);
                // Only the VIEW-intent path puts targetActivity into the bundle, so links from the
                // extra open the article directly.
                if (bundle.containsKey("targetActivity")) {
                    if (DeviceUtils.isTablet()) {
                        activity.openTargetActivityTablet(bundle);
                    } else {
                        activity.openTargetActivity(bundle);
                    }
                } else {
                    activity.openNewsArticle(bundle);
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Set in handleNewsUrl from whether the link lies under the Russian news rubric path.
     */
    private boolean isRussianNews;

    /**
     * Each pattern matches its prefix followed by one or more digits, and parseLink strips the
     * prefix to leave the number. For example, a link containing rubric/12/id/345 yields rubric
     * "12" and id "345".
     */
    private final String rubricPrefix;
    private final String idPrefix;
    private final String rubricPattern;
    private final String idPattern;

    private NovaPoshtaApp app;

    /**
     * Bound to the main looper. The routing methods use it to re-post themselves after a 333 ms
     * delay.
     */
    final Handler mainHandler;

    public TrackNewsLinkActivity() {
        rubricPrefix = "rubric/";
        idPrefix = "id/";
        rubricPattern = "rubric/\\d+";
        idPattern = "id/\\d+";

        app = (NovaPoshtaApp) getApplication();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Looks the id up in the "id" field of both the NewsUa and NewsRu tables and closes the Realm
     * instance before returning. It reports true if either table holds a record.
     */
    private boolean newsExists(String id) {
        Realm realm = DBHelper.getRealmInstance();
        NewsUa newsUa = DBHelper.findObject(realm, NewsUa.class, "id", id);
        NewsRu newsRu = DBHelper.findObject(realm, NewsRu.class, "id", id);
        DBHelper.closeRealmInstance(realm);
        return newsUa != null || newsRu != null;
    }

    /**
     * Runs on a background thread. It fetches page 1 of the rubric, imports it, then returns to
     * the UI thread to open the article. A null download or a failed import finishes the
     * activity.
     */
    private void downloadNewsThenOpen(Class clazz, final int rubric, String idStr, Bundle bundle) {
        File news = WarehousePostSync.downloadNews(clazz, "ua", rubric, 1);
        if (null != news) {
            boolean success = WarehousePostSync.importNews(clazz, news, rubric);
            if (success) {
                // NewsLinkTask does the database re-check and the activity start on the UI thread
                // instead of on this worker thread.
                NovaPoshtaApp.uiHandler.post(new NewsLinkTask(this, idStr, bundle));
            } else {
                // A failed import ends the activity without any message to the user.
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Used when the link is empty or when the intent carries neither a VIEW action nor the link
     * extra. It shows a toast and closes the screen.
     */
    private void showInvalidLinkError() {
        ToastHelper.showText(ResourceStrings.getString(2131890197));
        finish();
    }

    private void handleNewsUrl(String url, Bundle bundle) {
        // The flag records the language path only; parsing is the same for both languages.
        isRussianNews = url.contains("https://courier.example/ru/news/rubric/");
        parseLink(url, bundle);
    }

    /**
     * Routes to the class stored under targetActivity according to which activities are on the
     * app's stack. While the starter or a login screen is present, it re-posts itself every 333 ms
     * until that screen is gone. When a main screen is present, it brings that screen forward and
     * opens the article. When nothing is on the stack, or the app is not running, it passes the
     * extras to StarterActivity and finishes.
     */
    private void openTargetActivity(Bundle extras) {
        Logger3.traceMethod();

        // Without a target the method returns and leaves this activity open. Both callers check
        // for the key before calling.
        if (!extras.containsKey("targetActivity")) {
            Logger3.debug("extras contains no KEY_EXTRAS_TARGET_ACTIVITY");
            return;
        }
        Class<?> target = (Class<?>) extras.getSerializable("targetActivity");

        if (NovaPoshtaApp.isRunning()) {
            Logger3.debug("App is running");

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    openTargetActivity(extras);
                }
            };

            if (app.isOnStack(StarterActivity.class)) {
                Logger3.debug("app is starting -> need to inject notification event, StarterActivity is on stack.");
                // The retry calls this method again with the same extras, so the article keys
                // survive each delay.
                mainHandler.postDelayed(run, 333);
            } else if (app.isOnStack(LoginActivity.class) || app.isOnStack(LoginFirstActivity.class)) {
                Logger3.debug("need to finish this activity like skip login button click, LoginActivity is on stack.");
                mainHandler.postDelayed(run, 333);
            } else if (app.isOnStack(MainActivity.class) || app.isOnStack(MainTabletActivity.class)) {
                Logger3.debug("MainActivity is on stack!");
                // The main class comes from the layout check, not from whichever main screen was
                // found on the stack.
                Class<?> klass = VersionUtils.useTabletLayout() ?
                        MainTabletActivity.class :
                        MainActivity.class;
                Intent main = new Intent(this, klass);
                // REORDER_TO_FRONT brings an existing main-screen instance forward instead of
                // creating another one.
                main.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(main);

                Intent targetIntent = new Intent(this, target);
                targetIntent.putExtras(extras);

                if (NewsArticleActivity.class.equals(target)) {
                    if (app.isOnStack(target)) {
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Logger3.debug("startActivity SingleTop|ClearTop: " + target.getSimpleName());
                    } else {
                        Logger3.debug("startActivity (no extra flags): " + target.getSimpleName());
                    }
                }
                // The article is opened over the main screen through openNewsArticle, which also
                // finishes this activity.
                openNewsArticle(extras);

            } else {
                Logger3.debug("No Activities on stack! -> start StarterActivity");
                Intent intent = new Intent(this, StarterActivity.class);
                // The whole bundle, including targetActivity and the article keys, goes along with
                // the start.
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        } else {
            Logger3.debug("APP IS NOT RUNNING! -> start StarterActivity");
            Intent intent = new Intent(this, StarterActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Tablet variant of the routing. It retries every 333 ms in the same way while the starter or
     * a tablet login screen is on the stack. When MainTabletActivity is present, the extras are
     * delivered to it and this activity finishes, instead of opening the article here. Otherwise
     * the extras go to StarterActivity.
     */
    private void openTargetActivityTablet(Bundle extras) {
        Logger3.traceMethod();

        if (!extras.containsKey("targetActivity")) {
            Logger3.debug("extras contains no KEY_EXTRAS_TARGET_ACTIVITY");
            return;
        }

        if (NovaPoshtaApp.isRunning()) {

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    openTargetActivityTablet(extras);
                }
            };

            if (app.isOnStack(StarterActivity.class)) {
                Logger3.debug("app is starting -> need to inject notification event, StarterActivity is on stack.");
                mainHandler.postDelayed(run, 333);
            } else if ((app.isOnStack(LoginTabletActivity.class) || app.isOnStack(LoginFirstTabletActivity.class))) {
                Logger3.debug("need to finish this activity like skip login button click, LoginActivity is on stack.");
                mainHandler.postDelayed(run, 333);
            } else if (app.isOnStack(MainTabletActivity.class)) {
                Intent intent;
                if (!app.isOnStack(MainTabletActivity.class)) {
                    Logger3.debug("!app.isActivityOnStack(MainActivity.class)");
                    intent = new Intent(this, StarterActivity.class);
                } else {
                    intent = new Intent(this, MainTabletActivity.class);
                }

                intent.putExtras(extras);
                startActivity(intent);
                finish();

            } else {
                Logger3.debug("No Activities on stack! -> start StarterActivity");
                Intent intent = new Intent(this, StarterActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        } else {
            Logger3.debug("APP IS NOT RUNNING! -> start StarterActivity");
            Intent intent = new Intent(this, StarterActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts NewsArticleActivity with a NewsDetailFragment and the bundle, which carries the id
     * and language keys from putNewsExtras. It then finishes so this routing screen leaves the
     * stack.
     */
    private void openNewsArticle(Bundle bundle) {
        openActivityWithBundle(NewsArticleActivity.class, new NewsDetailFragment(), bundle);
        finish();
    }

    /**
     * The language stored is the app's current locale, not the language of the table where the id
     * was found.
     */
    private void putNewsExtras(String idStr, Bundle bundle) {
        bundle.putString(NewsDetailFragment.ARTICLE_KEY, idStr);
        bundle.putString(NewsDetailFragment.LANG_KEY, NovaPoshtaApp.getLocaleName());
    }

    /**
     * parseLink passes only digit runs. A rubric above Integer.MAX_VALUE still throws
     * NumberFormatException at parseInt.
     */
    private void handleRubricAndId(String rubricStr, String idStr, Bundle bundle) {
        final int rubric = Integer.parseInt(rubricStr);

        boolean nExists = newsExists(idStr);

        if (nExists) {
            putNewsExtras(idStr, bundle);

            if (bundle.containsKey("targetActivity")) {
                if (DeviceUtils.isTablet()) {
                    openTargetActivityTablet(bundle);
                } else {
                    openTargetActivity(bundle);
                }
            } else {
                openNewsArticle(bundle);
            }
        } else {
            // The download always uses the NewsUa class, whatever isRussianNews says.
            final Class clazz = NewsUa.class;
            final String id = idStr;
            // Runs on a named worker thread. downloadNewsThenOpen either posts back to the UI
            // thread or finishes the activity.
            BackgroundRunner.runInThread("loadNewsThread", () -> TrackNewsLinkActivity.this.downloadNewsThenOpen(clazz, rubric, id, bundle));
        }
        // The analytics event is logged on both branches, before any download has completed.
        String label = ResourceStrings.getString(2131887445);
        AnalyticsHelper3.logItemSelected(label, label);
    }

    private void handleLink(String link, Bundle bundle) {
        // TextUtils.isEmpty treats null as empty, so a missing extra value also leads to the
        // invalid-link toast.
        if (!TextUtils.isEmpty(link)) {
            handleNewsUrl(link, bundle);
        } else {
            showInvalidLinkError();
        }
    }

    private void parseLink(String link, Bundle bundle) {
        // Until the database is restored, nothing opens and the activity finishes silently, unlike
        // the toast shown for an empty link.
        if (!DBHelper.isDBRestored() || TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        Pattern pattern;
        Matcher matcher;

        String rubric = null;
        pattern = Pattern.compile(rubricPattern);
        matcher = pattern.matcher(link);

        // find takes the first match only, so a link with several rubric/ segments uses the first
        // one.
        if (matcher.find()) {
            rubric = matcher.group();
            // replaceAll reads the prefix as a regex. It has no special characters, so it removes
            // the literal text.
            rubric = rubric.replaceAll(rubricPrefix, "");
        }

        String idStr = null;
        pattern = Pattern.compile(idPattern);
        matcher = pattern.matcher(link);

        if (matcher.find()) {
            idStr = matcher.group();
            idStr = idStr.replaceAll(idPrefix, "");
        }

        // Both parts are required. For example, a link with rubric/12 but no id/ segment just
        // finishes.
        if (!TextUtils.isEmpty(rubric) && !TextUtils.isEmpty(idStr)) {
            handleRubricAndId(rubric, idStr, bundle);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        app = (NovaPoshtaApp) getApplication();
        Logger3.debug("intent action: " + intent.getAction() + " intent.data: " + intent.getData());

        Bundle bundle = new Bundle();

        // VIEW intents get NewsArticleActivity as their target, which sends them through the
        // stack-aware routing.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            bundle.putSerializable("targetActivity", NewsArticleActivity.class);
            handleLink(intent.getData().toString(), bundle);
        } else if (intent.hasExtra("BUNDLE_KEY_TRACK_NEWS_LINK")) {
            handleLink(intent.getStringExtra("BUNDLE_KEY_TRACK_NEWS_LINK"), bundle);
        } else {
            showInvalidLinkError();
        }
    }
}
