/*
 * Shows the news of one rubric from the local Realm store, selected by filterType (1, 2 or 3,
 * matched against rubricId), in a pull-to-refresh list beneath a sliding filter panel.
 * onCreateView reads preferences, then builds the toolbar, then the panel, which binds the badges,
 * filter buttons and list. A pull, a filter change or a resume may start a background download for
 * the current rubric. After parsing, finishRefreshDelayed recounts the unread badges, reloads the
 * list from the store and plays the header animation through the main-thread handler. Changes to
 * read state go through DBHelper and then update the badges, the toolbar icon and an unread-count
 * event.
 */
package unnamed;

import ua.selnezo.event.NewNewsCountChanged;


import ua.selnezo.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.News;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.feature.news.NewsArticleActivity;
import ua.selnezo.views.custom.BadgeTextView;
import ua.selnezo.view.np.NPPullDownForkliftView;
import ua.selnezo.view.np.NPToolBar;

/**
 * Registers itself as the activity's back-press handler in onCreateView and as the item click
 * listener of the news list.
 */
public class NewsListFragment extends BaseFragment implements BackPressHandler, AdapterView.OnItemClickListener {

    private NPToolBar toolBar;
    private SlidingUpPanelLayout slidingPanel;
    private View panelHeaderView;
    private BadgeTextView companyBadge;
    private BadgeTextView networkBadge;
    private BadgeTextView productBadge;
    private View bottomPanelView;
    private TextView filterTextView;
    private TextView emptyTextView;
    private PtrClassicFrameLayout pullToRefreshLayout;
    private ListView newsListView;
    private BaseAdapter newsAdapter;
    /**
     * An unmanaged RealmList that is reused across reloads: it is cleared, refilled and handed to
     * the adapter. updateEmptyState and markAllRead iterate over it.
     */
    private RealmList newsList;
    /**
     * Bound to the main looper so that background load threads can post UI work back to the main
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the value of NovaPoshtaApp.getLocaleName() and is passed as LANG_KEY when an article
     * is opened.
     */
    private String cityId;
    private int panelMargin;
    /**
     * Selects NewsUa or NewsRu as the model class for every query, count and download.
     */
    private boolean ukrainianLocale;
    /**
     * True when the current list has no unread item, which includes an empty list. When true, the
     * mark-all-read button shows a toast instead of the dialog.
     */
    private boolean allRead;
    /**
     * The current rubric (1 network, 2 company, 3 product). It is compared as a string against
     * rubricId and chooses the download path in loadNews.
     */
    private int filterType;
    private int networkUnreadCount;
    private int companyUnreadCount;
    private int productUnreadCount;
    /**
     * Created on the first all-read click, reused on later clicks, and cancelled in onPause.
     */
    private Toast toast;

    /**
     * Must run before the first updateUnreadCounts, which writes the counts into these badges.
     */
    private void initBadgeViews(View view) {
        // bind badges
        companyBadge = (BadgeTextView) view.findViewById(R.id.companyBadge);
        productBadge = (BadgeTextView) view.findViewById(R.id.productBadge);
        networkBadge = (BadgeTextView) view.findViewById(R.id.networkBadge);
    }

    private void initSlidingPanel(View view) {
        panelHeaderView = view.findViewById(R.id.filterBar);
        // The header is visible only while the panel is expanded, so this click always collapses
        // an open panel.
        panelHeaderView.setOnClickListener(this::collapsePanelOnClick);
        View dragView = view.findViewById(R.id.panel_drag_view);
        bottomPanelView = view.findViewById(R.id.panel_button_layout);
        filterTextView = (TextView) view.findViewById(R.id.filter_text);
        slidingPanel.setOverlayed(true);
        slidingPanel.setDragView(dragView);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Moves the filter text up and the button row in from below as the panel slides.
                // With panelMargin 40 and offset 0.5, both margins are -20. At offset 1 they
                // become -40 and 0; at offset 0 they become 0 and -40.
                ViewGroup.MarginLayoutParams topMarginLayoutParams = (ViewGroup.MarginLayoutParams) filterTextView.getLayoutParams();
                topMarginLayoutParams.topMargin = (int) -(panelMargin * slideOffset);
                filterTextView.requestLayout();
                ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) bottomPanelView.getLayoutParams();
                bottomLayoutParams.bottomMargin = -panelMargin + (int) (panelMargin * slideOffset);
                bottomPanelView.requestLayout();
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                switch (newState) {
                    case COLLAPSED:
                        panelHeaderView.setVisibility(View.GONE);
                        break;
                    case EXPANDED:
                        panelHeaderView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        View slidingPointer = view.findViewById(R.id.pinter_view);
        // on tablets the pointer view gets a fixed width
        if (DeviceUtils.isTablet()) {
            slidingPointer.getLayoutParams().width = ResourceStrings.getDimension(R.dimen.list_margin_start_end);
            slidingPointer.requestLayout();
        }
        // The button row starts panelMargin below the edge, which matches what onPanelSlide
        // computes at offset 0.
        ViewGroup.MarginLayoutParams bottomPanelParams = (ViewGroup.MarginLayoutParams) bottomPanelView.getLayoutParams();
        bottomPanelParams.bottomMargin = -panelMargin;
        bottomPanelView.requestLayout();
        // Order matters: the badges, filterTextView and the filter buttons must exist before
        // initNewsList counts unread items and sets the filter text.
        initBadgeViews(view);
        initFilterButtons(view);
        initNewsList(view);
    }

    private void initNewsList(View view) {
        emptyTextView = (TextView) view.findViewById(R.id.empty_list_text);
        pullToRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.fragment_refresh_invoice_list);
        newsListView = (ListView) view.findViewById(R.id.news_list);

        // check if fragment is attached to parent activity
        if (!isAttached()) {
            return;
        }

        NPPullDownForkliftView header = new NPPullDownForkliftView(getParentActivity2());
        header.setLoadingText(ResourceStrings.getString(R.string.news_loading));
        header.setPtrFrame(pullToRefreshLayout);
        pullToRefreshLayout.setHeaderView(header);

        pullToRefreshLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                // The badges and the list are refreshed from the store before the request starts,
                // so the list shows the currently selected rubric.
                updateCountsOnPull(NewsListFragment.this);
                // reload only correct rubric of news from DB
                reloadListOnPull(NewsListFragment.this);
            }

            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // reset the header views
                ((NPPullDownForkliftView) frame.getHeaderView()).hideViews();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }

            // The header measures its offsets when the refresh begins, before finishRefreshDelayed
            // later calls startShowAnimation.
            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                ((NPPullDownForkliftView) frame.getHeaderView()).measureOffsets();
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }
        });

        pullToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // if NovaPoshtaApp state is not loaded do not make request
                if (NovaPoshtaApp.isStateLoaded()) {
                    // Passing a null load-more holder makes loadNews treat this as an initial load
                    // starting at page 0.
                    loadNewsFromPull(NewsListFragment.this, frame, null);
                } else {
                    // try load session
                    ensureLoginState();
                    // finish refresh delayed
                    long pullDownTime = System.currentTimeMillis();
                    // pullDownTime is the current time, so the elapsed time is close to 0 and the
                    // header animation is posted about ANIMATION_DURATION (777 ms) later, with no
                    // request made.
                    requestFinishRefresh(NewsListFragment.this, frame, pullDownTime);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when newsListView itself is scrolled to the top,
                // regardless of the content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, newsListView, header);
            }
        });

        // footer keeps the last items clear of the sliding panel
        LayoutInflater inflater = getParentActivity2().getLayoutInflater();
        View footer = inflater.inflate(R.layout.listview_footer, null);
        // The bottom padding grows by panelMargin on top of the padding the layout already
        // defines.
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), footer.getPaddingBottom() + panelMargin);

        LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        // A blank View serves as the load-more view. Because the container is disabled below and
        // ignoreLoadMore does nothing, no further pages load from this list.
        View loadMoreView = new View(getParentActivity2());
        loadMoreListViewContainer.setLoadMoreView(loadMoreView);
        loadMoreListViewContainer.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer holder) {
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer holder) {
            }

            @Override
            public void onLoadFinish(LoadMoreContainer holder, boolean isComplete, boolean isFailure) {
            }
        });
        loadMoreListViewContainer.setLoadMoreHandler(NewsListFragment::ignoreLoadMore);
        loadMoreListViewContainer.setEnabled(false);
        // INVISIBLE rather than GONE, so the footer still takes up its padded height.
        footer.setVisibility(View.INVISIBLE);
        emptyTextView.setText(getString(R.string.news_nodata));

        // init adapter
        newsAdapter = new NewsAdapter(getParentActivity2());
        // update unread counters
        updateUnreadCounts();
        // find message if not all read and select available section
        String message = ResourceStrings.getString(R.string.filter_all_readed);
        // Company (2) is the default rubric. Only when it has no unread items does network (1), or
        // failing that product (3), get selected if it has any. Example: company 0, network 0,
        // product 4 gives filterType 3 and the procedures text; counts of all zero keep 2.
        filterType = 2;
        if (companyUnreadCount == 0) {
            if (networkUnreadCount > 0) {
                message = ResourceStrings.getString(R.string.announcements_newNetworks_description);
                filterType = 1;
            } else if (productUnreadCount > 0) {
                message = ResourceStrings.getString(R.string.announcements_newProcedures_description);
                filterType = 3;
            }
        }
        filterTextView.setText(message);
        // read news list from DB
        reloadNewsList();
        // The footer is added before setAdapter, which older Android ListView implementations
        // require.
        newsListView.addFooterView(footer);
        newsListView.setAdapter(newsAdapter);
        newsListView.setOnItemClickListener(this);
    }

    private void initFilterButtons(View view) {
        // bind views
        View companyFilter = view.findViewById(R.id.company_filter);
        View productFilter = view.findViewById(R.id.product_filter);
        View networkFilter = view.findViewById(R.id.network_filter);
        // init onClick listener
        View.OnClickListener filterButtonClick = this::onFilterClick;
        // assign listener to the filter buttons
        companyFilter.setOnClickListener(filterButtonClick);
        productFilter.setOnClickListener(filterButtonClick);
        networkFilter.setOnClickListener(filterButtonClick);
    }

    /**
     * Must run before initViews, because reloadNewsList inside initNewsList reaches
     * updateEmptyState, which calls into toolBar.
     */
    private void initToolBar(View view) {
        // check if fragment is attached to parent activity
        if (!isAttached()) {
            return;
        }
        // init views
        toolBar = (NPToolBar) view.findViewById(R.id.toolbar);
        // init mark all read confirm dialog
        MaterialDialog markAllReadConfirmDialog = new MaterialDialog.Builder(getParentActivity2())
                .title(R.string.warning)
                .content(R.string.news_alertMessage_text)
                .positiveText(R.string.ok)
                .positiveColorRes(R.color.text_dark)
                .onPositive(this::onMarkAllReadConfirmed)
                .build();
        // configure toolbar
        toolBar.setTitleResAndBack(getParentActivity2(), R.string.shared_news, !DeviceUtils.isTablet());
        toolBar.setRightButton(view1 -> onMarkAllReadClick(markAllReadConfirmDialog, view1));
    }

    private void initViews(View view) {
        // bind views
        slidingPanel = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);
        initSlidingPanel(view);
    }

    /**
     * Calls autoRefresh, which starts the pull-to-refresh flow as if the user had pulled and ends
     * in onRefreshBegin and a download.
     */
    private void finishRefresh() {
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * Posted for later by finishRefreshDelayed, so attachment is checked again at the moment it
     * runs.
     */
    private void finishRefreshAnimation(PtrFrameLayout frame) {
        // check if fragment is attached to parent activity
        if (!isAttached() || getParentActivity2() == null) return;
        ((NPPullDownForkliftView) frame.getHeaderView()).startShowAnimation();
    }

    private void collapsePanelOnClick(View view) {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Does nothing; the load-more container is also disabled in initNewsList.
     */
    private static void ignoreLoadMore(LoadMoreContainer frame) {
        // load more is disabled for this list
    }

    /**
     * Collapse sliding panel
     */
    private void collapsePanel() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Callback for filter button clicks
     *
     * @param view button view
     */
    private void onFilterClick(View view) {
        // init necessary variables
        boolean mustUpdateData = false;
        String filterText = null;
        int id = view.getId();
        // Each button maps to a rubric: company 2, product 3, network 1. Clicking the filter that
        // is already selected leaves mustUpdateData false, so nothing reloads, but the panel still
        // collapses after the delay.
        if (id == R.id.company_filter) {
            // skip if this filter is already selected
            if (filterType != 2) {
                // update list data
                filterText = ResourceStrings.getString(R.string.filter_all_readed);
                filterType = 2;
                AnalyticsHelper.sendEvent("click", "filters",
                        ResourceStrings.getString(R.string.analytics_filter_company));
                mustUpdateData = true;
            }
        } else if (id == R.id.product_filter) {
            // skip if this filter is already selected
            if (filterType != 3) {
                // update list data
                filterText = ResourceStrings.getString(R.string.announcements_newProcedures_description);
                filterType = 3;
                AnalyticsHelper.sendEvent("click", "filters",
                        ResourceStrings.getString(R.string.analytics_filter_product));
                mustUpdateData = true;
            }
        } else if (id == R.id.network_filter) {
            // skip if this filter is already selected
            if (filterType != 1) {
                // update list data
                filterText = ResourceStrings.getString(R.string.announcements_newNetworks_description);
                filterType = 1;
                AnalyticsHelper.sendEvent("click", "filters",
                        ResourceStrings.getString(R.string.analytics_filter_network));
                mustUpdateData = true;
            }
        }
        // update filter data if filter type was changed
        if (mustUpdateData) {
            // change filter text
            filterTextView.setText(filterText);
            // update list data
            reloadNewsList();
            // scroll to start
            newsListView.setSelection(0);
            // load data for the filter type if necessary
            refreshIfStale();
        }
        // collapse panel after any button click
        handler.postDelayed(this::collapsePanel, ResourceStrings.getInteger(R.integer.slide_pause_time));
    }

    /**
     * Positive-button callback of the dialog built in initToolBar.
     */
    private void onMarkAllReadConfirmed(MaterialDialog dialog, DialogAction action) {
        markAllRead();
    }

    private void onMarkAllReadClick(MaterialDialog dialog, View view) {
        // check if all elements are read
        if (allRead) {
            // The toast is created only once and the same instance is shown on every later
            // all-read click.
            if (toast == null) {
                toast = ToastHelper.makeToast(R.string.shared_newAllReaded);
            }
            toast.show();
            return;
        }
        if (isAttached()) {
            // show alert dialog
            dialog.show();
        }
    }

    /**
     * Runs on the background thread started by loadNews. It downloads rubric 1 to a file, parses
     * it into the store and records the load time, then posts any UI follow-up through the
     * main-thread handler.
     */
    private void loadNetworkNews(final String lang, final int page, final Class newsClass, final boolean initial, final PtrFrameLayout frame, final long pullDownTime, final LoadMoreContainer loadMoreHolder) {
        // try get REST response body as file
        File successFile = RemoteDataParser.requestToFile(APIHelper.getNetworkNews(lang, page), newsClass);
        // parse if file is not null
        if (successFile != null) {
            RemoteDataParser.parse(new WarehouseParseRequest(successFile, newsClass, new ArrayList(), true));
            // Stores the load time under rubric 1 for newsClass.
            AppPreferences2.setLastNewsLoadSession(newsClass, 1, System.currentTimeMillis());
        } else {
            if (isAttached()) {
                ToastHelper.showToast(R.string.news_errorServerData);
            }
        }
        // check if fragment is attached to parent activity
        if (!isAttached()) {
            // The fragment may have detached during the download, so the method stops before
            // touching views or posting callbacks.
            return;
        }
        // An initial load ends the pull animation; a paged load reports its result to the
        // load-more holder instead.
        if (initial) {
            // finish loading animations
            handler.post(() -> finishProductRefresh(frame, pullDownTime));
        } else {
            // success is false only when a non-empty file came back, and only in that case does
            // the stored page advance. A null or 0-byte file leaves the page unchanged.
            final boolean success = successFile == null || successFile.length() == 0;
            if (!success) {
                // parsing is successful, increment page
                AppPreferences2.setNetworkNewsPage(page + 1);
            }
            // notify result to load more handler
            handler.post(() -> notifyNetworkLoadResult(loadMoreHolder, success));
        }
    }

    /**
     * Like finishCompanyRefresh and finishProductRefresh, this only delegates to
     * finishRefreshDelayed, so it does not matter which of the three a loader posts.
     */
    private void finishNetworkRefresh(PtrFrameLayout frame, long pullDownTime) {
        finishRefreshDelayed(frame, pullDownTime);
    }

    /**
     * Reports to the load-more container with the success flag and true as the second argument.
     */
    private static void notifyCompanyLoadResult(LoadMoreContainer loadMoreHolder, boolean success) {
        loadMoreHolder.loadMoreFinish(success, true);
    }

    /**
     * The company rubric (2) uses WarehousePostSync for both download and parsing, and no load
     * time is stored in this method. Its tail logic matches loadNetworkNews.
     */
    private void loadCompanyNews(final Class newsClass, final String lang, final int page, final boolean initial, final PtrFrameLayout frame, final long pullDownTime, final LoadMoreContainer loadMoreHolder) {
        // try get REST response body as file
        File successFile = WarehousePostSync.downloadNews(newsClass, lang, 2, page);
        // parse if file is not null
        if (successFile != null) {
            WarehousePostSync.parseNews(newsClass, successFile, 2);
        } else {
            if (isAttached()) {
                ToastHelper.showToast(R.string.news_errorServerData);
            }
        }
        // check if fragment is attached to parent activity
        if (!isAttached()) {
            return;
        }
        if (initial) {
            // finish loading animations
            handler.post(() -> finishNetworkRefresh(frame, pullDownTime));
        } else {
            final boolean success = successFile == null || successFile.length() == 0;
            if (!success) {
                // parsing is successful, increment page
                AppPreferences2.setCompanyNewsPage(page + 1);
            }
            // notify result to load more handler
            handler.post(() -> notifyCompanyLoadResult(loadMoreHolder, success));
        }
    }

    private void finishCompanyRefresh(PtrFrameLayout frame, long pullDownTime) {
        finishRefreshDelayed(frame, pullDownTime);
    }

    private static void notifyProductLoadResult(LoadMoreContainer loadMoreHolder, boolean success) {
        loadMoreHolder.loadMoreFinish(success, true);
    }

    /**
     * The product rubric (3) follows the same steps as loadNetworkNews but uses the product
     * endpoint and records the load time under rubric 3.
     */
    private void loadProductNews(final String lang, final int page, final Class newsClass, final boolean initial, final PtrFrameLayout frame, final long pullDownTime, final LoadMoreContainer loadMoreHolder) {
        // try get REST response body as file
        File successFile = RemoteDataParser.requestToFile(APIHelper.getProductNews(lang, page), newsClass);
        // parse if file is not null
        if (successFile != null) {
            RemoteDataParser.parse(new WarehouseParseRequest(successFile, newsClass, new ArrayList(), true));
            AppPreferences2.setLastNewsLoadSession(newsClass, 3, System.currentTimeMillis());
        } else {
            if (isAttached()) {
                ToastHelper.showToast(R.string.news_errorServerData);
            }
        }
        // check if fragment is attached to parent activity
        if (!isAttached()) {
            return;
        }
        if (initial) {
            // finish loading animations
            handler.post(() -> finishCompanyRefresh(frame, pullDownTime));
        } else {
            final boolean success = successFile == null || successFile.length() == 0;
            if (!success) {
                // parsing is successful, increment page
                AppPreferences2.setProductNewsPage(page + 1);
            }
            // notify result to load more handler
            handler.post(() -> notifyProductLoadResult(loadMoreHolder, success));
        }
    }

    private void finishProductRefresh(PtrFrameLayout frame, long pullDownTime) {
        finishRefreshDelayed(frame, pullDownTime);
    }

    private static void notifyNetworkLoadResult(LoadMoreContainer loadMoreHolder, boolean success) {
        loadMoreHolder.loadMoreFinish(success, true);
    }

    /**
     * Load data from REST endpoint
     */
    private void loadNews(PtrFrameLayout frame, LoadMoreContainer loadMoreHolder) {
        // pullDownTime is taken before the thread starts, so finishRefreshDelayed measures the
        // whole download.
        long pullDownTime = System.currentTimeMillis();
        // The pull handler passes null, so pulls are initial loads from page 0. With a holder, the
        // page would come from the stored preference for the rubric.
        boolean initial = loadMoreHolder == null;
        String lang = NovaPoshtaApp.getApiLocaleName();
        Class newsClass = ukrainianLocale ? NewsUa.class : NewsRu.class;
        // filterType selects the endpoint and the thread name. A value outside 1 to 3 starts
        // nothing, and finishRefreshDelayed is then never called for this pull.
        switch (filterType) {
            case 1:
                // set page index
                int networkPage = initial ? 0 : AppPreferences2.getNetworkNewsPage();
                // start thread for news loading
                BackgroundRunner.startThread("loadNewsNetworkThread", () -> loadNetworkNews(lang, networkPage, newsClass, initial, frame, pullDownTime, loadMoreHolder));
                break;
            case 2:
                // set page index
                int companyPage = initial ? 0 : AppPreferences2.getCompanyNewsPage();
                // start thread for news loading
                BackgroundRunner.startThread("loadNewsCompanyThread", () -> loadCompanyNews(newsClass, lang, companyPage, initial, frame, pullDownTime, loadMoreHolder));
                break;
            case 3:
                // set page index
                int productPage = initial ? 0 : AppPreferences2.getProductNewsPage();
                // start thread for news loading
                BackgroundRunner.startThread("loadNewsProductThread", () -> loadProductNews(lang, productPage, newsClass, initial, frame, pullDownTime, loadMoreHolder));
                break;
            default:
                break;
        }

    }

    /**
     * Mark all element in news list as read
     */
    private void markAllRead() {
        // mark messages as read in DB
        for (int index = 0; index < newsList.size(); index++) {
            // Only items in the current filtered list are marked, meaning one rubric from the last
            // 30 days. Other rubrics keep their unread items.
            News news = (News) newsList.get(index);
            // check if news is not null and is not previously read
            if (news != null && !news.isReaded()) {
                // mark as read
                DBHelper.readNewsRealmObjects(news);
            }
        }
        // notify adapter about changes
        newsAdapter.notifyDataSetChanged();
        // update unread counters
        refreshUnreadCounts();
        // update list status
        allRead = true;
        // update menu icons state
        toolBar.setNewsIcon(true);
        // analytics
        AnalyticsHelper.trackButtonClick(ResourceStrings.getString(R.string.analytics_news_mark_read_all));
    }

    /**
     * Used after a single item is marked read: it redraws the rows, recounts the badges, then
     * recomputes allRead and the toolbar state.
     */
    private void refreshAfterRead() {
        newsAdapter.notifyDataSetChanged();
        updateUnreadCounts();
        updateEmptyState();
    }

    /**
     * Update unread counters
     */
    private void refreshUnreadCounts() {
        updateUnreadCounts();
    }

    /**
     * allRead starts true and turns false at the first unread item, so an empty list counts as all
     * read and also hides the right toolbar button.
     */
    private void updateEmptyState() {
        // if list has any unread item allRead is false
        allRead = true;
        for (News news : (RealmList<News>) newsList) {
            if (!news.isReaded()) {
                allRead = false;
                break;
            }
        }
        // update list data view state
        if (newsList.size() == 0) {
            // show empty text
            emptyTextView.setVisibility(View.VISIBLE);
            // hide toolbar button
            toolBar.hideRightButton();
        } else {
            // hide empty text
            emptyTextView.setVisibility(View.GONE);
            // show toolbar button
            toolBar.showRightButton();
        }
        // update menu icons state
        toolBar.setNewsIcon(allRead);
    }

    /**
     * Counts unread items per rubric through DBHelper, writes each count to its badge, and posts
     * the sum. Example: company 2, network 1, product 0 posts 3.
     */
    private void updateUnreadCounts() {
        // get all unread news count depends on current localization
        Class newsClass = ukrainianLocale ? NewsUa.class : NewsRu.class;
        companyUnreadCount = DBHelper.getUnreadNewsCountForRubricId(newsClass, 2);
        networkUnreadCount = DBHelper.getUnreadNewsCountForRubricId(newsClass, 1);
        productUnreadCount = DBHelper.getUnreadNewsCountForRubricId(newsClass, 3);
        // update view
        companyBadge.setCount(companyUnreadCount);
        networkBadge.setCount(networkUnreadCount);
        productBadge.setCount(productUnreadCount);

        int count = companyUnreadCount + networkUnreadCount + productUnreadCount;
        // The event carries an empty string and the total across all three rubrics.
        EventBus2.getDefault().post(new NewNewsCountChanged("", count));
    }

    /**
     * Filter DB news data
     */
    private void reloadNewsList() {
        // check if fragment is attached to parent activity
        if (!isAttached()) {
            return;
        }

        // Only news from the last 30 days is listed, with millisDate compared against now minus 30
        // days. rubricId is matched as String.valueOf(filterType), and results are sorted newest
        // id first.
        Calendar clearBefore = Calendar.getInstance();
        clearBefore.add(Calendar.DAY_OF_YEAR, -30);
        // filter news depends on current filter type
        RealmResults result = DBHelper.findAllOfWhereGreaterThan(realm, (Class) (ukrainianLocale ? NewsUa.class : NewsRu.class),
                "rubricId", String.valueOf(filterType), "millisDate", clearBefore.getTimeInMillis())
                .sort("id", Sort.DESCENDING);
        // reload news list
        if (newsList == null) {
            // Created only once; clear and addAll refill the same instance from the query results.
            newsList = new RealmList();
        }
        newsList.clear();
        newsList.addAll(result);
        // update current news list data
        ((NewsAdapter) newsAdapter).setNewsList(newsList);
        // update list empty status
        updateEmptyState();
    }

    /**
     * Static bridges like this one let code holding a fragment reference, such as the anonymous
     * pull handlers, reach private members.
     */
    static View getPanelHeaderView(NewsListFragment fragment) {
        return fragment.panelHeaderView;
    }

    static ListView getNewsListView(NewsListFragment fragment) {
        return fragment.newsListView;
    }

    static View getBottomPanelView(NewsListFragment fragment) {
        return fragment.bottomPanelView;
    }

    static TextView getFilterTextView(NewsListFragment fragment) {
        return fragment.filterTextView;
    }

    static int getPanelMargin(NewsListFragment fragment) {
        return fragment.panelMargin;
    }

    /**
     * Used by onRefreshBegin when the app state is not loaded, to close the pull without a
     * request.
     */
    static void requestFinishRefresh(NewsListFragment fragment, PtrFrameLayout frame, long pullDownTime) {
        fragment.finishRefreshDelayed(frame, pullDownTime);
    }

    static void loadNewsFromPull(NewsListFragment fragment, PtrFrameLayout frame, LoadMoreContainer loadMoreHolder) {
        fragment.loadNews(frame, loadMoreHolder);
    }

    static void updateCountsOnPull(NewsListFragment fragment) {
        fragment.updateUnreadCounts();
    }

    static void reloadListOnPull(NewsListFragment fragment) {
        fragment.reloadNewsList();
    }

    /**
     * Starts a download when WarehousePostSync reports the current rubric as stale or the list is
     * empty. Without loaded app state, it only calls ensureLoginState. The refresh is posted 77 ms
     * later on the refresh layout rather than run inline.
     */
    private void refreshIfStale() {
        final Class newsClass = ukrainianLocale ? NewsUa.class : NewsRu.class;
        if (WarehousePostSync.isUpdateNeeded(newsClass, filterType) || newsAdapter.isEmpty()) {
            // start refresh
            if (NovaPoshtaApp.isStateLoaded()) {
                pullToRefreshLayout.postDelayed(this::finishRefresh, 77L);
            } else {
                // try load session
                ensureLoginState();
            }
        }
    }

    /**
     * Shows the stored data first, then times the header animation so that a quick load still
     * shows the animation for a while. Frame, attachment and activity are checked first because
     * this runs after a background load.
     */
    private void finishRefreshDelayed(PtrFrameLayout frame, long pullDownTime) {
        // check if fragment is attached to parent activity
        if (!isAttached() || getParentActivity2() == null || frame == null) return;
        // show what the request stored
        updateUnreadCounts();
        reloadNewsList();

        long startTime = System.currentTimeMillis();
        long elapsedTime = startTime - pullDownTime;
        // If the elapsed time is below MINIMAL_LOADING_DELAY, the animation waits until
        // ANIMATION_DURATION has passed since pullDownTime. Example: 200 ms elapsed gives a 577 ms
        // delay, 500 ms gives 277 ms, and 600 ms animates immediately.
        if (elapsedTime < MINIMAL_LOADING_DELAY) {
            handler.postDelayed(() -> finishRefreshAnimation(frame), ANIMATION_DURATION - elapsedTime);
        } else {
            // check if fragment is attached to parent activity
            if (!isAttached() || getParentActivity2() == null) return;
            ((NPPullDownForkliftView) frame.getHeaderView()).startShowAnimation();
        }
    }

    /**
     * Must run before any view setup, because initSlidingPanel and initNewsList read panelMargin
     * and ukrainianLocale.
     */
    private void readPreferences() {
        panelMargin = ResourceStrings.getDimension(R.dimen.news_panel_margin);
        ukrainianLocale = NovaPoshtaApp.isSupported();
        cityId = NovaPoshtaApp.getLocaleName();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel; only when the panel is not expanded does
        // navigation go back.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            navigateBack();
        }
    }

    /**
     * Order matters: preferences first, then the toolbar, then the panel and list, because list
     * setup reads panelMargin and calls into toolBar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View rootView = inflater.inflate(R.layout.fragment_news_list,
                container, false);
        // apply tablet padding to the refresh layout
        applyTabletPadding(rootView.findViewById(R.id.fragment_refresh_invoice_list));
        // register back pressed handler
        getParentActivity2().setBackPressHandler(this);
        // read preferences data
        readPreferences();
        // init necessary views
        initToolBar(rootView);
        initViews(rootView);
        return rootView;
    }

    /**
     * Marks the tapped item read only if it is unread, sending analytics and refreshing the
     * controls, then always opens NewsArticleActivity for it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // check if fragment is attached to parent activity
        if (!isAttached()) {
            return;
        }
        // get clicked item
        News news = (News) newsAdapter.getItem(position);
        // read item data from current list only once
        if (!news.isReaded()) {
            // mark clicked element as read
            DBHelper.readNewsRealmObjects((News) newsAdapter.getItem(position));
            // do analytics listener
            AnalyticsHelper.sendEvent("click", "list item of news",
                    news.getFormattedDescription());
            // update controls
            refreshAfterRead();
        }
        // define news parameters
        Bundle args = new Bundle();
        // cityId holds the locale name from readPreferences and is passed as LANG_KEY.
        args.putString(NewsDetailFragment.ARTICLE_KEY, news.getId());
        args.putString(NewsDetailFragment.LANG_KEY, cityId);
        // start new activity with parameters
        navigateToNextScreenWithExtras(NewsArticleActivity.class, new NewsDetailFragment(), args);
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel toast notifications
        if (toast != null) toast.cancel();
    }

    /**
     * Also runs on first display after onCreateView, so an empty adapter triggers a load at that
     * point.
     */
    @Override
    public void onResume() {
        super.onResume();
        // load news if the stored data is stale
        refreshIfStale();
    }

    /**
     * Target total time in ms from pull start to header animation when a load finishes quickly.
     */
    private static final int ANIMATION_DURATION = 777;
    /**
     * Elapsed time in ms below which the header animation is deferred until ANIMATION_DURATION is
     * reached.
     */
    private static final int MINIMAL_LOADING_DELAY = 550;
}
