package ua.selnezo.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.feature.news.NewsArticleActivity;
import ua.selnezo.feature.news.TrackNewsLinkActivity;
import unnamed.NewsDetailFragment;
import ua.selnezo.feature.FeatureScreens;
import ua.selnezo.links.Phone;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * A news link whose article isn't stored yet downloads its rubric, then shows the article; tapped in a browser, the
     * link and the Russian site's link to it (under /ru/) open the app, which shows the article.
     */
    @Test
    public void newsLinkDownloadsAndShowsTheArticle() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        Activity link = Screens.open(new Intent(context, TrackNewsLinkActivity.class)
                .putExtra("BUNDLE_KEY_TRACK_NEWS_LINK", "https://courier.example/news/rubric/1/id/102"));
        Intent[] next = new Intent[1];
        assertTrue(FeatureScreens.waitFor(() -> (next[0] = Shadows.shadowOf(link).getNextStartedActivity()) != null, 10000));
        assertEquals(NewsArticleActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("102", next[0].getStringExtra(NewsDetailFragment.ARTICLE_KEY));

        Activity article = Screens.open(next[0]);
        FeatureScreens.waitFor(() -> false, 500);
        assertTrue(FeatureScreens.texts(article), FeatureScreens.texts(article).contains("Графік роботи у свята"));
        WebView body = article.findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(body).getLastLoadDataWithBaseURL().data.contains("до 16:00"));

        tapped("https://courier.example/news/rubric/1/id/102");
        // TrackNewsLinkActivity -> StarterActivity -> ... -> the article, as from a closed app: the start prunes news over
        // 6 months old, and the server's articles are its current ones
        Intent shown = Phone.follow(tapped("https://courier.example/ru/news/rubric/3/id/301"), NewsArticleActivity.class);
        assertEquals("301", shown.getStringExtra(NewsDetailFragment.ARTICLE_KEY));
        Activity ru = Screens.open(shown);
        FeatureScreens.waitFor(() -> false, 500);
        assertTrue(FeatureScreens.texts(ru), FeatureScreens.texts(ru).contains("Доставка до поштомату"));
        WebView ruBody = ru.findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(ruBody).getLastLoadDataWithBaseURL().data.contains("до 30 кг"));
    }

    /** The link tapped in a browser, as Android routes it by the manifest's filters: to TrackNewsLinkActivity. */
    private static Intent tapped(String url) {
        Context context = ApplicationProvider.getApplicationContext();
        Intent tapped = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = context.getPackageManager().resolveActivity(tapped, 0);
        assertNotNull(url + " opens the app", handler);
        assertEquals(TrackNewsLinkActivity.class.getName(), handler.activityInfo.name);
        return tapped.setClassName(context, handler.activityInfo.name);
    }
}
