package ua.selnezo.screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /** A news link whose article isn't stored yet downloads its rubric, then shows the article. */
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
    }
}
