package ua.selnezo.feature;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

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
        int asked = Ui.count("getNews");
        NewsListActivity news = Screens.open(new Intent(ApplicationProvider.getApplicationContext(), NewsListActivity.class));
        // the rubrics lie in the filter panel, collapsed at the bottom: once the screen's first load has ended, its
        // header slid away, the panel's bar slides it open (as it grows while it slides, it stops a few pixels short,
        // anchored)
        SlidingUpPanelLayout panel = news.findViewById(R.id.sliding_layout);
        PtrFrameLayout refresh = news.findViewById(R.id.fragment_refresh_invoice_list);
        Ui.waitDrawn(news, () -> Ui.count("getNews") > asked && !refresh.isRefreshing() && refresh.getContentView().getTop() == 0 ? panel : null);
        Ui.click(news.findViewById(R.id.panel_drag_view));
        Ui.waitDrawn(news, () -> panel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED ? panel : null);
        Ui.click(news.findViewById(R.id.product_filter));
        assertTrue(FeatureScreens.texts(news), FeatureScreens.waitFor(() -> FeatureScreens.texts(news).contains("Нові тарифи на доставку"), 10000));
    }
}
