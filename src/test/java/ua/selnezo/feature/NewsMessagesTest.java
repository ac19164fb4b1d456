package ua.selnezo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.app.TestNovaPoshtaApp;
import ua.selnezo.feature.messages.MessagesListActivity;
import ua.selnezo.feature.news.NewsListActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsMessagesTest {

    @Test
    public void messagesListShowsTheUsersMessages() throws Exception {
        FeatureScreens.startApp();
        FeatureScreens.signIn("380501110001");
        Context context = ApplicationProvider.getApplicationContext();
        MessagesListActivity messages = Screens.open(new Intent(context, MessagesListActivity.class));
        assertTrue(FeatureScreens.texts(messages),
                FeatureScreens.waitFor(() -> FeatureScreens.texts(messages).contains("Вітаємо у застосунку"), 10000));
    }

    /** The server's news are dated March 2024: the list keeps only the last 30 days, so it stays empty. */
    @Test
    public void newsListAsksTheServerAndShowsOnlyRecentNews() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        int before = TestNovaPoshtaApp.server().received().size();
        NewsListActivity news = Screens.open(new Intent(context, NewsListActivity.class));
        assertTrue(FeatureScreens.waitFor(() -> TestNovaPoshtaApp.server().received().stream().skip(before)
                .anyMatch(r -> "getNews".equals(r.get("calledMethod").getAsString())), 10000));
        FeatureScreens.waitFor(() -> false, 1000);
        ListView list = news.findViewById(R.id.news_list);
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
