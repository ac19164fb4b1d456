package ua.selnezo.feature;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.selnezo.R;
import ua.selnezo.Screens;
import ua.selnezo.feature.news.NewsListActivity;
import ua.selnezo.services2.Ui;

/** Apart from NewsMessagesTest: the rubric's load time, kept in the preferences, outlives a test. */
@RunWith(RobolectricTestRunner.class)
public class NewsRubricTest {

    /** The product rubric, chosen on the first visit, shows the news its request brings. */
    @Test
    public void productRubricShowsItsNewsOnTheFirstVisit() throws Exception {
        FeatureScreens.startApp();
        NewsListActivity news = Screens.open(new Intent(ApplicationProvider.getApplicationContext(), NewsListActivity.class));
        Ui.click(news.findViewById(R.id.product_filter));
        assertTrue(FeatureScreens.texts(news), FeatureScreens.waitFor(() -> FeatureScreens.texts(news).contains("Нові тарифи на доставку"), 10000));
    }
}
