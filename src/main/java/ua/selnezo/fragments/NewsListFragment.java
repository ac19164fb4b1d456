/*
 * Shows a news list split into three rubrics (ids 1, 2 and 3, labelled network, company and
 * product news), read from a local Realm database for the app locale's language. onCreateView
 * wires the toolbar, a sliding panel for choosing the rubric, and a pull-to-refresh frame. A
 * refresh starts a background thread that downloads the selected rubric into the database, then
 * posts back to the main thread to end the header animation. When the refresh completes, the
 * badges and the list are re-queried. Read state changes the unread badge counts, the total posted
 * on the EventBus, and the toolbar's read-all button.
 */
package ua.selnezo.fragments;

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
import com.stanko.tools.ResHelper;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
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
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.R;
import ua.selnezo.activities.NewsArticleActivity;
import ua.selnezo.adapters.NewsListAdapter;
import ua.selnezo.api.APIHelper;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.News;
import ua.selnezo.db.NewsRu;
import ua.selnezo.db.NewsUa;
import ua.selnezo.event.NewNewsCountChanged;
import ua.selnezo.sync.SyncNews;
import ua.selnezo.sync.SyncUsingStream;
import ua.selnezo.util.DBHelper;
import ua.selnezo.util.GoogleAnalyticsHelper;
import ua.selnezo.util.OnBackPressedListener;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.views.custom.BadgeTextView;
import ua.selnezo.views.np.NPPullDownForkliftView;
import ua.selnezo.views.np.NPToolBar;

/**
 * Fragment for news list
 *
 * @see ua.selnezo.fragments.NovaPoshtaFragment
 */
public class NewsListFragment extends NovaPoshtaFragment implements AdapterView.OnItemClickListener, OnBackPressedListener {

    /**
     * Bound to the main looper so that the loader threads in loadNews can post their view updates
     * back to the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    private SlidingUpPanelLayout slidingUpPanelLayout;

    private View clickBlockingView;

    private ListView listView;

    /**
     * Pull-to-refresh container; its PtrHandler starts loadNews, and its UI handler re-queries the
     * list once a refresh completes.
     */
    private PtrClassicFrameLayout ptrFrame;

    private BaseAdapter adapter;
    private TextView emptyView;
    private Toast mEmptyMessagesToast;

    /**
     * True when every row in newsItems is read, which includes the case of an empty list. It
     * decides whether the toolbar's right button shows a toast or the read-all dialog.
     */
    private boolean isReaded;

    /**
     * Rows of the selected rubric from the last 30 days. updateList replaces it on every call, and
     * the read-all logic iterates over it.
     */
    private RealmList newsItems;
    private NPToolBar toolBar;

    /**
     * Locale snapshot taken in getTransaction. It picks NewsUa or NewsRu as the Realm class and
     * the Ua or Ru variant of each saved page counter.
     */
    private boolean isUa;
    private String language;
    /**
     * Height of the panel header in pixels. It is used as the slide distance for the margin
     * animation and as extra bottom padding on the list footer.
     */
    private int panelHeight;
    private View newsDivisionsTitle;
    private TextView newsSelectedDivision;
    /**
     * Current rubric id: 2 is company, 1 is network and 3 is product, matching the label strings
     * set alongside it. It is used in Realm queries, in the loadNews switch and in the
     * refresh-time check.
     */
    private int selectedRubric;
    private BadgeTextView newsCompanyItemBadge;
    private BadgeTextView newsProductItemBadge;
    private BadgeTextView newsNetworkItemBadge;

    /**
     * Unread counts cached by updateBadges. initRefreshList reads them to choose the starting
     * rubric.
     */
    private int mCompanyNewsCount;
    private int mProductNewsCount;
    private int mNetworkNewsCount;

    /**
     * Calls the init steps in a fixed order. getTransaction must run first because the later steps
     * read panelHeight and isUa. initToolBar must run before initUI, because initUI ends in
     * updateList, which calls toolBar methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        setTabletPaddings(view.findViewById(R.id.fragment_main_container));

        // Registers this fragment so the activity routes back presses to onBackPressed.
        // onBackPressed unregisters it again before leaving the screen.
        getParentActivity().setOnBackPressedListener(this);

        getTransaction();
        initToolBar(view);
        initUI(view);

        return view;
    }

    /**
     * Reads the panel header dimension and the app locale into fields once per view creation. The
     * locale is not re-read later, so a locale change takes effect only when the view is
     * recreated.
     */
    private void getTransaction() {
        panelHeight = (int) ResHelper.getDimension(R.dimen.np_fragment_news_panel_header_height);

        isUa = NovaPoshtaApp.isAppLocaleUa();
        language = NovaPoshtaApp.getAppLocaleISO();
    }

    private void initUI(View rootView) {

        slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.fragment_news_list_sliding_up_panel_layout);
        // initNewsSlideMenu also initialises the badges and the list, so everything after the
        // panel setup happens inside that call.
        initNewsSlideMenu(rootView);
    }


    /**
     * Builds the refresh header, adds the list footer, picks the starting rubric from the unread
     * counts and fills the list. It needs the badge views and newsSelectedDivision to be found
     * already, which initNewsSlideMenu does before calling it.
     */
    private void initRefreshList(View rootView) {
        emptyView = (TextView) rootView.findViewById(R.id.fragment_news_list_empty);
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.fragment_main_container);
        listView = (ListView) rootView.findViewById(R.id.fragment_news_list);

        // If the fragment is no longer alive, the method returns here, after the views are found
        // but before the adapter and handlers exist.
        if (!isAlive()) {
            return;
        }

        NPPullDownForkliftView forkliftHeader = new NPPullDownForkliftView(getParentActivity());
        forkliftHeader.setPtrFrame(ptrFrame);

        ptrFrame.setHeaderView(forkliftHeader);

        ptrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout ptrFrameLayout) {
                //not need
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
                ((NPPullDownForkliftView) ptrFrameLayout.getHeaderView()).clearAnimations();
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((NPPullDownForkliftView) ptrFrameLayout.getHeaderView()).prepareForkliftLoadingAnimation();
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
                // Runs when the refresh animation finishes. It recounts unread items and
                // re-queries Realm so rows stored by the loader thread appear.
                updateBadges();
                updateList();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean b, byte b1, PtrIndicator ptrIndicator) {
                //not need
            }
        });

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (NovaPoshtaApp.isNetworkAvailable()) {
                    loadNews(frame, null);
                } else {
                    // When offline, no request is made. The header animation is still ended, and
                    // because diff is about zero, finishForkliftAnimation waits 550 - 0 + 150 + 77
                    // = 777 ms.
                    showInternetConnectionDialog();

                    long currentTime = System.currentTimeMillis();
                    finishForkliftAnimation(frame, currentTime);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the listView field rather than the content argument, so a pull starts
                // only when the list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        View footerView = getParentActivity().getLayoutInflater().inflate(R.layout.news_list_load_more_container, null);
        // Adds panelHeight to the footer's bottom padding. Because the panel is overlayed on the
        // content, this lets the last rows scroll clear of the collapsed panel header.
        footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(), footerView.getPaddingRight(), footerView.getPaddingBottom() + panelHeight);

        // The load-more container gets a blank view and empty handlers and is then disabled. The
        // only loadNews call in this class passes a null loadMore.
        LoadMoreListViewContainer loadMore = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        loadMore.setLoadMoreView(new View(getParentActivity()));
        loadMore.setLoadMoreUIHandler(new LoadMoreUIHandler() {
            @Override
            public void onLoading(LoadMoreContainer loadMoreContainer) {
            }

            @Override
            public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean b, boolean b2) {
            }

            @Override
            public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
            }
        });
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            }
        });
        loadMore.setEnabled(false);

        // INVISIBLE rather than GONE, so the footer keeps its padded height but draws nothing.
        footerView.setVisibility(View.INVISIBLE);

        emptyView.setText(getString(R.string.news_empty_view_text));

        adapter = new NewsListAdapter(getParentActivity());

        // Refreshes the m*NewsCount fields, which the rubric choice below reads.
        updateBadges();

        String chosenDivision = ResHelper.getString(R.string.company_news);
        // Company is the default rubric. It is replaced only when company has no unread items;
        // network is tried before product. For example, counts of company 0, network 0 and product
        // 4 give rubric 3. If all three counts are 0, company stays selected.
        selectedRubric = 2;

        if (mCompanyNewsCount == 0) {
            if (mNetworkNewsCount > 0) {
                chosenDivision = ResHelper.getString(R.string.network_news);
                selectedRubric = 1;
            } else if (mProductNewsCount > 0) {
                chosenDivision = ResHelper.getString(R.string.product_news);
                selectedRubric = 3;
            }
        }

        newsSelectedDivision.setText(chosenDivision);
        updateList();

        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Starts a pull-to-refresh only when SyncNews reports that the current class and rubric are
     * due. The refresh is posted 77 ms later through the frame, and autoRefresh then reaches
     * onRefreshBegin. This is called from onResume and after a rubric change.
     */
    private void doAutoRefresh() {
        if (SyncNews.isTimeToRefreshNews(isUa ? NewsUa.class : NewsRu.class, selectedRubric)) {
            if (NovaPoshtaApp.isNetworkAvailable()) {
                ptrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.autoRefresh();
                    }
                }, 77);
            } else {
                showInternetConnectionDialog();
            }
        }
    }

    /**
     * Downloads one page of the selected rubric on a new thread. A null loadMore means a pull
     * refresh of page 0. Otherwise the page comes from the rubric's and language's saved counter.
     * The three cases differ only in the API call, the counter keys and the store step.
     */
    private void loadNews(final PtrFrameLayout frame, final LoadMoreContainer loadMore) {
        // Start time of the request, passed on so finishForkliftAnimation can keep the header
        // animating for a minimum time.
        final long currentTime = System.currentTimeMillis();

        boolean isRefresh = loadMore == null;

        // Locale values are captured as finals before the thread starts, so the request uses the
        // locale of this moment.
        final boolean isAppLocaleUa = isUa;
        final String langForApi = NovaPoshtaApp.getAppLocaleForAPI();
        final Class newsClass = isAppLocaleUa ? NewsUa.class : NewsRu.class;

        switch (selectedRubric) {
            case 2: {
                // Load Company News to realm database
                final int page = isRefresh ? 0 : (isUa ? SharedPrefsHelper.getCompanyNewsPage() : SharedPrefsHelper.getCompanyNewsPageRu());
                // Create and run separated thread for load and process data from server
                final boolean finalIsRefresh = isRefresh;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                        // The company rubric uses SyncNews to write the response to a file and
                        // then store it in Realm. A null file counts as a server error.
                        File file = SyncNews.loadNewsToFile(newsClass, langForApi, 2, page);
                        if (file != null) {
                            SyncNews.storeNewsFromFile(newsClass, file, 2);
                        } else {
                            if (isAlive()) {
                                NovaPoshtaApp.showToast(R.string.news_server_error);
                            }
                        }

                        // The fragment may have been destroyed while the download ran. Nothing is
                        // posted to its views after that.
                        if (!isAlive()) {
                            return;
                        }

                        if (finalIsRefresh) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finishForkliftAnimation(frame, currentTime);
                                }
                            });
                        } else {
                            // A missing or zero-length file marks the end of the pages. Only a
                            // non-empty page advances the counter; for example, page 2 succeeds
                            // and the stored value becomes 3.
                            final boolean isEmpty = file == null || file.length() == 0;
                            if (!isEmpty) {
                                if (isUa) {
                                    SharedPrefsHelper.saveCompanyNewsPage(page + 1);
                                } else {
                                    SharedPrefsHelper.saveCompanyNewsPageRu(page + 1);
                                }
                            }

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadMore.loadMoreFinish(isEmpty, true);
                                }
                            });
                        }
                    }
                });
                t.setPriority(Thread.MAX_PRIORITY);
                t.setName("loadNewsCompanyThread");
                t.start();
                break;
            }
            case 3: {
                // Load Product News to realm database
                final int page = isRefresh ? 0 : (isUa ? SharedPrefsHelper.getProductNewsPage() : SharedPrefsHelper.getProductNewsPageRu());
                // Create and run separated thread for load and process data from server
                final boolean finalIsRefresh = isRefresh;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                        // The product and network rubrics stream the API response to a file, parse
                        // it into Realm and delete it. On success they also record the load time
                        // for this class and rubric.
                        File file = SyncUsingStream.handleAndCloseResponseStream(
                                APIHelper.getProductNews(langForApi, page),
                                newsClass);
                        if (file != null) {
                            SyncUsingStream.parseAndDeleteFile(file, newsClass);
                            SharedPrefsHelper.saveLastNewsLoadSession(newsClass, 3, System.currentTimeMillis());
                        } else {
                            if (isAlive()) {
                                NovaPoshtaApp.showToast(R.string.news_server_error);
                            }
                        }

                        if (!isAlive()) {
                            return;
                        }

                        if (finalIsRefresh) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finishForkliftAnimation(frame, currentTime);
                                }
                            });
                        } else {
                            final boolean isEmpty = file == null || file.length() == 0;
                            if (!isEmpty) {
                                if (isUa) {
                                    SharedPrefsHelper.saveProductNewsPage(page + 1);
                                } else {
                                    SharedPrefsHelper.saveProductNewsPageRu(page + 1);
                                }
                            }

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadMore.loadMoreFinish(isEmpty, true);
                                }
                            });
                        }
                    }
                });
                t.setPriority(Thread.MAX_PRIORITY);
                t.setName("loadNewsProductThread");
                t.start();
                break;
            }
            case 1: {
                // Load Network News to realm database
                final int page = isRefresh ? 0 : (isUa ? SharedPrefsHelper.getNetworkNewsPage() : SharedPrefsHelper.getNetworkNewsPageRu());
                // Create and run separated thread for load and process data from server
                final boolean finalIsRefresh = isRefresh;
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                        File file = SyncUsingStream.handleAndCloseResponseStream(
                                APIHelper.getNetworkNews(langForApi, page),
                                newsClass);
                        if (file != null) {
                            SyncUsingStream.parseAndDeleteFile(file, newsClass);
                            SharedPrefsHelper.saveLastNewsLoadSession(newsClass, 1, System.currentTimeMillis());
                        } else {
                            if (isAlive()) {
                                NovaPoshtaApp.showToast(R.string.news_server_error);
                            }
                        }

                        if (!isAlive()) {
                            return;
                        }

                        if (finalIsRefresh) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    finishForkliftAnimation(frame, currentTime);
                                }
                            });
                        } else {
                            final boolean isEmpty = file == null || file.length() == 0;
                            if (!isEmpty) {
                                if (isUa) {
                                    SharedPrefsHelper.saveNetworkNewsPage(page + 1);
                                } else {
                                    SharedPrefsHelper.saveNetworkNewsPageRu(page + 1);
                                }
                            }

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadMore.loadMoreFinish(isEmpty, true);
                                }
                            });
                        }
                    }
                });
                t.setPriority(Thread.MAX_PRIORITY);
                t.setName("loadNewsNetworkThread");
                t.start();
                break;
            }
        }
    }

    /**
     * Makes sure the header's loading animation lasts at least 550 ms from currentTime. If the
     * load finished sooner, it waits the remainder plus 150 + 77 ms. For example, a 200 ms load is
     * followed by a 550 - 200 + 227 = 577 ms delay.
     */
    private void finishForkliftAnimation(final PtrFrameLayout frame, final long currentTime) {
        if (!isAlive() || getParentActivity() == null) {
            return;
        }

        long diff = System.currentTimeMillis() - currentTime;
        final int minTime = 550;

        if (diff < minTime) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay, so liveness is checked
                    // again before the header view is touched.
                    if (!isAlive() || getParentActivity() == null) {
                        return;
                    }

                    ((NPPullDownForkliftView) frame.getHeaderView()).finishForkliftLoadingAnimation();
                }
            }, (minTime - diff) + 150 + 77);
        } else {
            if (!isAlive() || getParentActivity() == null) {
                return;
            }

            ((NPPullDownForkliftView) frame.getHeaderView()).finishForkliftLoadingAnimation();
        }

    }

    /**
     * Sets up the rubric panel so that dragging the toggler moves its two labels in opposite
     * directions. While the panel is expanded, a blocking view covers the content and collapses
     * the panel when tapped. The method ends by initialising the badges, the rubric items and the
     * list, in that order.
     */
    private void initNewsSlideMenu(View rootView) {
        clickBlockingView = rootView.findViewById(R.id.panel_click_blocking_view);
        clickBlockingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        View newsDivisionsToggler = rootView.findViewById(R.id.news_divisions_toggler);
        newsDivisionsTitle = rootView.findViewById(R.id.news_divisions_title);
        newsSelectedDivision = (TextView) rootView.findViewById(R.id.news_selected_division_text_view);

        slidingUpPanelLayout.setOverlayed(true);

        slidingUpPanelLayout.setDragView(newsDivisionsToggler);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                ((ViewGroup.MarginLayoutParams) newsSelectedDivision.getLayoutParams()).topMargin = (int) -(panelHeight * v);
                newsSelectedDivision.requestLayout();

                ((ViewGroup.MarginLayoutParams) newsDivisionsTitle.getLayoutParams()).bottomMargin = -panelHeight + (int) (panelHeight * v);
                newsDivisionsTitle.requestLayout();
            }

            @Override
            public void onPanelCollapsed(View view) {
                // The blocking view is shown only while the panel is fully expanded, so taps reach
                // the list when the panel is collapsed.
                clickBlockingView.setVisibility(View.GONE);
            }

            @Override
            public void onPanelExpanded(View view) {
                clickBlockingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPanelAnchored(View view) {
            }

            @Override
            public void onPanelHidden(View view) {
            }
        });

        View slider = rootView.findViewById(R.id.slidable_list);
        if (NovaPoshtaApp.isTablet()) {
            // On tablets, the rubric list is limited to the menu width dimension instead of its
            // layout width.
            slider.getLayoutParams().width = (int) ResHelper.getDimension(R.dimen.np_tablet_max_menu_width);
            slider.requestLayout();
        }

        ((ViewGroup.MarginLayoutParams) newsDivisionsTitle.getLayoutParams()).bottomMargin = -panelHeight;
        newsDivisionsTitle.requestLayout();

        initNewsBadges(rootView);
        initSlideNewsDivisionsItem(rootView);

        initRefreshList(rootView);
    }

    private void initNewsBadges(View rootView) {
        newsCompanyItemBadge = (BadgeTextView) rootView.findViewById(R.id.news_company_item_badge);
        newsProductItemBadge = (BadgeTextView) rootView.findViewById(R.id.news_product_item_badge);
        newsNetworkItemBadge = (BadgeTextView) rootView.findViewById(R.id.news_network_item_badge);
    }

    /**
     * One shared listener handles all three rubric items. It switches the rubric only when a
     * different one is tapped, and it always collapses the panel afterwards.
     */
    private void initSlideNewsDivisionsItem(View rootView) {
        View newsCompanyItem = rootView.findViewById(R.id.news_company_item);
        View newsProductItem = rootView.findViewById(R.id.news_product_item);
        View newsNetworkItem = rootView.findViewById(R.id.news_network_item);

        View.OnClickListener slideNewsDivisionsItemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chosenDivision = null;
                // Starts as true, so a click from an id outside the switch changes nothing except
                // collapsing the panel.
                boolean isSameRubricChosen = true;

                switch (v.getId()) {
                    case R.id.news_company_item:
                        isSameRubricChosen = selectedRubric == 2;
                        if (!isSameRubricChosen) {
                            chosenDivision = ResHelper.getString(R.string.company_news);
                            selectedRubric = 2;
                            GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_company_news));
                        }
                        break;
                    case R.id.news_product_item:
                        isSameRubricChosen = selectedRubric == 3;
                        if (!isSameRubricChosen) {
                            chosenDivision = ResHelper.getString(R.string.product_news);
                            selectedRubric = 3;
                            GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_product_news));
                        }
                        break;
                    case R.id.news_network_item:
                        isSameRubricChosen = selectedRubric == 1;
                        if (!isSameRubricChosen) {
                            chosenDivision = ResHelper.getString(R.string.network_news);
                            selectedRubric = 1;
                            GoogleAnalyticsHelper.sendEvent("click", "filters", ResHelper.getString(R.string.ga_network_news));
                        }
                        break;
                }

                // After a rubric change, the list is re-queried, scrolled to the top, and a
                // download is triggered if this rubric is due.
                if (!isSameRubricChosen) {
                    newsSelectedDivision.setText(chosenDivision);
                    updateList();
                    listView.setSelection(0);
                    doAutoRefresh();
                }

                // The collapse waits for the np_anim_falcon_in_duration value, which lets the
                // tap's visual response run before the panel closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                }, ResHelper.getInteger(R.integer.np_anim_falcon_in_duration));
            }
        };

        newsCompanyItem.setOnClickListener(slideNewsDivisionsItemOnClickListener);
        newsProductItem.setOnClickListener(slideNewsDivisionsItemOnClickListener);
        newsNetworkItem.setOnClickListener(slideNewsDivisionsItemOnClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the "all read" toast if it is still showing when the fragment pauses.
        if (mEmptyMessagesToast != null) {
            mEmptyMessagesToast.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks on every resume whether the current rubric is due for a refresh.
        doAutoRefresh();
    }

    /**
     * Builds the read-all confirmation dialog once and reuses it on every tap. The right button
     * shows a toast when everything is already read and opens the dialog otherwise. The positive
     * button runs readAllNews.
     */
    private void initToolBar(View rootView) {
        if (!isAlive()) {
            return;
        }

        toolBar = (NPToolBar) rootView.findViewById(R.id.np_toolbar_primary);
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getParentActivity())
                .content(R.string.read_all)
                .positiveText(R.string.ok_button)
                .negativeText(R.string.cancel_button)
                .positiveColorRes(R.color.np_primary)
                .negativeColorRes(R.color.np_primary)
                .contentColorRes(R.color.np_material_grey_900)
                .backgroundColorRes(R.color.news_divisions_panel_background_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        readAllNews();
                    }
                })
                .build();

        toolBar.initDefault(getParentActivity(), R.string.news, !NovaPoshtaApp.isTablet());
        toolBar.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReaded) {
                    // The toast is created on first use and kept, so onPause can cancel the same
                    // instance.
                    if (mEmptyMessagesToast == null) {
                        mEmptyMessagesToast = Toast.makeText(getContext(), R.string.all_news_readed, Toast.LENGTH_LONG);
                    }
                    mEmptyMessagesToast.show();
                } else {
                    if (!isAlive()) {
                        return;
                    }
                    materialDialog.show();
                }
            }
        });
    }

    /**
     * Method for refresh data in list
     */
    private void updateList() {
        // Re-reads the selected rubric for the current locale class from mRealm, limited to items
        // newer than 30 days ago and sorted by id descending. The results are copied into a fresh
        // RealmList for the adapter, and the read-all state is recomputed.
        if (!isAlive()) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus 30 days in milliseconds. It is passed as the millisDate bound,
        // with the rubric id passed as a string.
        calendar.add(Calendar.DAY_OF_YEAR, -30); //30 days
        long date = calendar.getTimeInMillis();
        Class c = isUa ? NewsUa.class : NewsRu.class;

        RealmResults tempNewsItems = DBHelper.findAllOfWhereGreaterThan(mRealm, c, "rubricId", String.valueOf(selectedRubric), "millisDate", date).sort("id", Sort.DESCENDING);
        newsItems = new RealmList<>();
        newsItems.clear();
        newsItems.addAll(tempNewsItems);

        ((NewsListAdapter) adapter).refresh(newsItems);

        setNewsReadAllButton();
    }

    /**
     * Update NewsCount badge.
     */
    private void updateBadges() {
        // Counts unread items for each rubric and shows them on the three badges. The sum is
        // posted as a NewNewsCountChanged event; for example, 2 company, 0 network and 5 product
        // post a total of 7. The counts include items of any age, so they can differ from the
        // 30-day list.
        Class c = isUa ? NewsUa.class : NewsRu.class;

        mCompanyNewsCount = DBHelper.getUnreadNewsCountForRubricId(c, 2);
        mNetworkNewsCount = DBHelper.getUnreadNewsCountForRubricId(c, 1);
        mProductNewsCount = DBHelper.getUnreadNewsCountForRubricId(c, 3);

        newsCompanyItemBadge.setCount(mCompanyNewsCount);

        newsNetworkItemBadge.setCount(mNetworkNewsCount);

        newsProductItemBadge.setCount(mProductNewsCount);

        int totalNews = mCompanyNewsCount + mNetworkNewsCount + mProductNewsCount;

        EventBus.getDefault().post(new NewNewsCountChanged("", totalNews));
    }

    private void resetBadges() {
        updateBadges();
    }

    /**
     * Called after a single item is marked read. It redraws the rows, recounts the badges and
     * recomputes the toolbar icon.
     */
    private void readNews() {
        adapter.notifyDataSetChanged();
        updateBadges();
        setNewsReadAllButton();
    }

    /**
     * Marks all news as read and refresh data in list
     */
    private void readAllNews() {
        // Marks only the rows loaded in newsItems, meaning the current rubric within 30 days, and
        // skips rows already read. Other rubrics keep their unread counts.
        for (int i = 0; i < newsItems.size(); i++) {
            News newsItem = (News) newsItems.get(i);
            if (!newsItem.isReaded()) {
                DBHelper.readNewsRealmObjects(newsItem);
            }
        }

        adapter.notifyDataSetChanged();
        resetBadges();
        // Set directly rather than recomputed, since every loaded row has just been marked.
        isReaded = true;
        toolBar.setNewsIcon(true);

        GoogleAnalyticsHelper.sendButtonClick(ResHelper.getString(R.string.ga_btn_mark_all_news_read));
    }

    /**
     * Method for change state of ReadAll button (Enabled / Disabled)
     */
    private void setNewsReadAllButton() {

        // isReaded stays true only when no unread row is found. An empty list therefore also
        // counts as read, and it shows the empty view and disables the button.
        isReaded = true;
        for (Object newsItem : newsItems) {
            News tempNewsItem = (News) newsItem;
            if (!tempNewsItem.isReaded()) {
                isReaded = false;
                break;
            }
        }
        if (newsItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            toolBar.disableRightButton();
        } else {
            emptyView.setVisibility(View.GONE);
            toolBar.enableRightButton();
        }

        toolBar.setNewsIcon(isReaded);
    }

    /**
     * This view react on back button pressed
     */
    @Override
    public void onBackPressed() {
        // Only the EXPANDED state is handled here. In any other panel state, the back press leaves
        // the screen.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            // Clears the listener before navigating, so this fragment no longer receives back
            // presses after it is left.
            getParentActivity().setOnBackPressedListener(null);
            getParentActivity().navigateToPreviousScreen();
        }
    }

    /**
     * Method for handling clicks on list item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks an unread item read before opening it, then updates the badges and icon. The
        // article screen receives the item id and the locale's ISO language code.
        if (!isAlive()) {
            return;
        }

        News news = (News) adapter.getItem(position);

        if (!news.isReaded()) {
            DBHelper.readNewsRealmObjects((News) adapter.getItem(position));
            GoogleAnalyticsHelper.sendEvent("click", "list item of news", news.getFormattedDescription());
            readNews();
        }

        Bundle bundle = new Bundle();
        bundle.putString("news_article", news.getId());
        bundle.putString("news_lang", language);
        getParentActivity().navigateToNextScreen(NewsArticleActivity.class, new NewsArticleFragment(), bundle);
    }
}
