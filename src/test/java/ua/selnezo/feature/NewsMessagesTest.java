/*
 * Checks the messages and news lists against the app's server object. The messages test signs in
 * and waits up to 10 s for a known greeting text. The news test counts the server's received
 * requests before opening the screen, waits for a new getNews request, lets the list fill, and
 * then checks both the row count and which titles are shown.
 */
package ua.selnezo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Java evaluates the message argument before waitFor runs, so on failure the message shows
        // the screen's texts as they were right after opening.
        assertTrue(FeatureScreens.texts(messages),
                FeatureScreens.waitFor(() -> FeatureScreens.texts(messages).contains("Вітаємо у застосунку"), 10000));
    }

    /**
     * The server dates its news when asked, the network rubric's 101 forty days back and 102 ten: the list keeps only the
     * last 30 days, so it shows 102 alone.
     */
    @Test
    public void newsListAsksTheServerAndShowsOnlyRecentNews() throws Exception {
        FeatureScreens.startApp();
        Context context = ApplicationProvider.getApplicationContext();
        // Requests made while the app starts are already in the list; remembering its size lets
        // the wait below count only requests made by this screen.
        int before = TestNovaPoshtaApp.server().received().size();
        NewsListActivity news = Screens.open(new Intent(context, NewsListActivity.class));
        assertTrue(FeatureScreens.waitFor(() -> TestNovaPoshtaApp.server().received().stream().skip(before)
                .anyMatch(r -> "getNews".equals(r.get("calledMethod").getAsString())), 10000));
        // Never-true condition: one more second of frames so the getNews response is parsed and
        // the adapter filled.
        FeatureScreens.waitFor(() -> false, 1000);
        ListView list = news.findViewById(R.id.news_list);
        // With headers or footers a ListView wraps its adapter, and the wrapper's count includes
        // them; for example, 1 header + 1 item + 0 footers gives 2 − 1 − 0 = 1 news row.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(FeatureScreens.texts(news), FeatureScreens.texts(news).contains("Графік роботи у свята"));
        // The older item must be filtered out, not merely scrolled out of view, since texts
        // collects every visible TextView in the window.
        assertFalse(FeatureScreens.texts(news), FeatureScreens.texts(news).contains("Нові відділення у Києві"));
    }
}
