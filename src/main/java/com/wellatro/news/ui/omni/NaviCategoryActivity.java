/*
 * Shows a two-level navigation menu. The first level is a plain list, a sticky-header list or,
 * when the launch extra asks for "tile", a three-column grid, and an adapter fetch fills it. A
 * right-side drawer holds the second-level list. Clicking a NAVI_LEVEL1 row opens the drawer,
 * marks that row selected and fetches its children into a new adapter; every other click,
 * including tile clicks and drawer-row clicks, goes to a FullContentNaviClickHelper. The drawer
 * stays locked closed except while open, and closing it restores the background colour and clears
 * the selection.
 */
package com.wellatro.news.ui.omni;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.DensityUtil;
import unnamed.LogWrapper;
import unnamed.NaviListAdapter;
import unnamed.NaviTileAdapter;
import unnamed.NightModeManager;

import android.support.v4.widget.DrawerLayout;

/**
 * 两级Navigation菜单
 */
@NBSInstrumented
public class NaviCategoryActivity extends HipuBaseAppCompatActivity implements
        AdapterView.OnItemClickListener,
        NaviListAdapter.OnFetchListener,
        NaviTileAdapter.OnTileClickListener {
    /**
     * listType starts as LIST_TYPE_UNASSIGNED and is set once, by the first onFetchCompleted, to
     * whichever view was added; later completions only rebind the adapter to that view.
     */
    public static final int LIST_TYPE_UNASSIGNED = -1;
    public static final int LIST_TYPE_NORMAL = 0;
    public static final int LIST_TYPE_HEADER = 1;
    public static final int LIST_TYPE_RECYCLE = 2;
    private static final String logTag = NaviCategoryActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    private ListView normalListView;
    private StickyListHeadersListView stickyListView;
    private ListView contentListView;
    private RecyclerView recyclerView;
    private int listType = LIST_TYPE_UNASSIGNED;
    private NaviListAdapter listAdapter;
    private NaviTileAdapter tileAdapter;
    private NaviListAdapter subListAdapter;
    private DrawerLayout drawerLayout;
    private View loadingView;
    private View subLoadingView;
    /**
     * Adapter position of the first-level row whose submenu was opened, or -1 before any; the
     * scroll listener compares it with the visible range.
     */
    private int selectedPosition = -1;
    private FullContentNaviItem selectedItem; // 当前选中的一级菜单项
    private FullContentNaviClickHelper clickHelper;
    private FullContentNaviItem.TEMPLATE template;
    // 二级菜单内容拉取完成后变为true，抽屉打开并刷新列表后还原为false
    private boolean pendingRefresh;
    private String displayStyle; //l1展示风格，tile为宫格

    /**
     * The page id this screen reports; click logs in FullContentNaviClickHelper read it when the
     * context is a PageEnumProvider.
     */
    @Override
    public int getPageEnumId() {
        return 36;
    }

    /**
     * Builds the grid with 9 dp side padding and 20 dp bottom padding. Clipping is turned off so
     * the last row can scroll into that padding. The grid is inserted as the drawer layout's first
     * child, which DrawerLayout treats as main content. The returned 2 equals LIST_TYPE_RECYCLE.
     */
    private int addTileView(NaviTileAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setPadding(DensityUtil.dp2px(9.0F), 0, DensityUtil.dp2px(9.0F), DensityUtil.dp2px(20.0F));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setClipToPadding(false);
        this.recyclerView = recyclerView;
        drawerLayout.addView(recyclerView, 0);
        return 2;
    }

    /**
     * Creates either a plain ListView or a sticky-header list and turns the adapter's headers on
     * or off to match. Both kinds are wired to this activity's click handler and scroll listener.
     * The view goes in as the drawer layout's first child, and the matching LIST_TYPE constant is
     * returned.
     */
    private int addListView(NaviListAdapter adapter, boolean isHeader) {
        int ret = LIST_TYPE_UNASSIGNED;
        View view;
        if (!isHeader) {
            ListView listView = new ListView(this);
            view = listView;
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setOnItemClickListener(this);
            listView.setOnScrollListener(scrollListener);
            listView.setAdapter(adapter);
            adapter.setHeaderEnabled(false);
            this.normalListView = listView;
            ret = LIST_TYPE_NORMAL;
        } else {
            StickyListHeadersListView stickyListHeadersListView = new StickyListHeadersListView(this);
            view = stickyListHeadersListView;
            stickyListHeadersListView.setDivider(null);
            stickyListHeadersListView.setDividerHeight(0);
            stickyListHeadersListView.setDrawingListUnderStickyHeader(false);
            stickyListHeadersListView.setAreHeadersSticky(true);
            stickyListHeadersListView.setFastScrollEnabled(true);
            stickyListHeadersListView.setOnItemClickListener(this);
            stickyListHeadersListView.setOnScrollListener(scrollListener);
            stickyListHeadersListView.setAdapter(adapter);
            adapter.setHeaderEnabled(true);
            this.stickyListView = stickyListHeadersListView;
            ret = LIST_TYPE_HEADER;
        }
        drawerLayout.addView(view, 0);
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.omni_navi_layout);
        loadingView = findViewById(R.id.loading);
        subLoadingView = findViewById(R.id.loading2);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // 1: locked closed
        drawerLayout.setDrawerLockMode(1);
        // A scrim colour of 0 keeps the first-level list undimmed while the drawer is open.
        drawerLayout.setScrimColor(0);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            // drawer slide
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // drawer opened
            @Override
            public void onDrawerOpened(View drawerView) {
                // 0: unlocked
                drawerLayout.setDrawerLockMode(0);
                //二级菜单打开的时候，如果内容有更新则重新刷新列表
                if (pendingRefresh) {
                    subListAdapter.notifyDataSetChanged();
                    pendingRefresh = false;
                }
            }

            // drawer closed
            @Override
            public void onDrawerClosed(View drawerView) {
                // Reverses what loadSubList set up: the first-level adapter leaves submenu mode,
                // the background animates back, and the selected row is cleared before the drawer
                // locks again.
                listAdapter.setSubMenuOpen(false);
                setNavBarTheme(false);
                clearSelection();
                drawerLayout.setDrawerLockMode(1);
            }

            // drawer state changed
            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        Intent intent = getIntent();
        String id = intent.getStringExtra("interestId");
        // These keys match those written by launchActivity; any "l1DisplayStyle" other than
        // "tile", including a missing one, selects the list adapter.
        template = (FullContentNaviItem.TEMPLATE) intent.getSerializableExtra("template");
        String title = intent.getStringExtra("title");
        setToolbarTitle(title);
        displayStyle = intent.getStringExtra("l1DisplayStyle");
        // Tile style routes tile clicks to onClick(FullContentNaviItem); list style registers this
        // activity as the fetch listener, so completion arrives in onFetchCompleted.
        if (TextUtils.equals("tile", displayStyle)) {
            tileAdapter = new NaviTileAdapter(this);
            tileAdapter.setOnTileClickListener(this);
            tileAdapter.setDisplayStyle(displayStyle);
            tileAdapter.fetch(id, template);
        } else {
            listAdapter = new NaviListAdapter(this);
            listAdapter.setOnFetchListener(this);
            listAdapter.fetch(id, template);
        }

        // "pageNavi" is the source label attached to analytics for clicks made on this screen.
        clickHelper = new FullContentNaviClickHelper("pageNavi");

        contentListView = (ListView) findViewById(R.id.contentList);


        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.drawerFrame);
        DrawerLayout.LayoutParams contentFrameLayoutParams =
                (DrawerLayout.LayoutParams) contentFrame.getLayoutParams();
        // The drawer content is the screen width less 93 dp, so part of the first-level list stays
        // visible. For example, a 1080 px screen at density 3 gives 1080 - 279 = 801 px.
        float contentFrameWidth = DensityUtil.getScreenWidth() - DensityUtil.getDensity() * 93;
        contentFrameLayoutParams.width = (int) contentFrameWidth;
        contentFrame.setLayoutParams(contentFrameLayoutParams);

        contentListView.setFastScrollEnabled(false);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> o, View view, int p, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, p, this);
                Object tag = view.getTag();
                if (tag instanceof NaviListAdapter.ViewHolder) {
                    NaviListAdapter.ViewHolder holder = (NaviListAdapter.ViewHolder) tag;
                    // Drawer rows open through the helper with position -1, which the helper logs
                    // as 0 for navigation, vertical and URL templates.
                    clickHelper.onClick(NaviCategoryActivity.this, holder.item, -1);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        NBSTraceEngine.exitMethod();
    }

    /**
     * Does nothing when no row is selected; otherwise it unmarks the row and redraws the
     * first-level list. It relies on listAdapter, which exists only in list style.
     */
    private void clearSelection() {
        if (selectedItem != null) {
            selectedItem.isSelected = false;
            selectedItem = null;
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    public void onBack(View view) {
        quit();
    }

    public void quit() {
        // super.onBackPressed finishes the activity, and the transition after it replaces the exit
        // animation with a slide to the right.
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a later press leaves the screen.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            quit();
        }
    }

    @Override
    public void onFetchCompleted(boolean success) {
        loadingView.setVisibility(View.GONE);

        // The view type is chosen only on the first completion: in list style a successful fetch
        // gets the sticky-header list and a failed one the plain list. Later completions reuse
        // that view and only rebind and refresh its adapter.
        if (listType == LIST_TYPE_UNASSIGNED) {
            if (TextUtils.equals("tile", displayStyle)) {
                listType = addTileView(tileAdapter);
            } else {
                listType = addListView(listAdapter, success);
            }
        }

        if (listType == LIST_TYPE_NORMAL) {
            normalListView.setAdapter(listAdapter);
        } else if (listType == LIST_TYPE_HEADER) {
            stickyListView.setAdapter(listAdapter);
        } else if (listType == LIST_TYPE_RECYCLE) {
            recyclerView.setAdapter(tileAdapter);
        }
        if (TextUtils.equals("tile", displayStyle)) {
            tileAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Object tag = view.getTag();

        if (tag instanceof NaviListAdapter.ViewHolder) {
            NaviListAdapter.ViewHolder holder = (NaviListAdapter.ViewHolder) tag;
            FullContentNaviItem item = holder.item;
            // The previous selection must be cleared before the new item is stored; otherwise
            // clearSelection would unmark the row just chosen. The row's children are fetched
            // afterwards.
            if (item.template == FullContentNaviItem.TEMPLATE.NAVI_LEVEL1) { // 一级菜单点击，显示对应二级菜单
                drawerLayout.openDrawer(Gravity.RIGHT);
                selectedPosition = holder.position;
                clearSelection();
                selectedItem = holder.item;
                selectedItem.isSelected = true;
                listAdapter.notifyDataSetChanged();
                loadSubList(item.actionId, item.template);
            } else {
                // Rows of any other template act directly through the helper with position -1.
                clickHelper.onClick(this, item, -1);
            }
        }

        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * 打开二级菜单
     */
    private void loadSubList(String actionId, FullContentNaviItem.TEMPLATE template) {
        // Each call makes a new adapter for the drawer list and shows it at once, empty until its
        // fetch ends. On completion the adapter is set again, and pendingRefresh asks
        // onDrawerOpened to refresh the list on the next open.
        subLoadingView.setVisibility(View.VISIBLE);

        subListAdapter = new NaviListAdapter(this, true);
        subListAdapter.setHeaderEnabled(false);
        subListAdapter.setOnFetchListener(new NaviListAdapter.OnFetchListener() {
            @Override
            public void onFetchCompleted(boolean success) {
                subLoadingView.setVisibility(View.GONE);
                contentListView.setAdapter(subListAdapter);
                pendingRefresh = true;
            }
        });
        // Puts the first-level adapter in submenu mode and starts the background animating toward
        // the navigation bar colour.
        listAdapter.setSubMenuOpen(true);
        setNavBarTheme(true);
        subListAdapter.fetch(actionId, template);
        contentListView.setAdapter(subListAdapter);
    }

    private void setNavBarTheme(boolean isOpen) {
        animateBackground(drawerLayout, isOpen);
    }

    @SuppressLint("NewApi")
    private void animateBackground(final View view, final boolean isOpen) {
        if (view == null) {
            return;
        }
        // Opening animates from the panel colour to the navigation bar colour and closing does the
        // reverse, using the night variants in night mode. ArgbEvaluator blends each colour
        // channel on every frame.
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        Integer bkFrom;
        Integer bkTo;
        if (isOpen) {
            if (isNightMode) {
                bkFrom = getResources().getColor(R.color.panel_bg_nt);
                bkTo = getResources().getColor(R.color.navi_bar_bg_nt);
            } else {
                bkFrom = getResources().getColor(R.color.panel_bg);
                bkTo = getResources().getColor(R.color.navi_bar_bg);
            }
        } else {
            if (isNightMode) {
                bkFrom = getResources().getColor(R.color.navi_bar_bg_nt);
                bkTo = getResources().getColor(R.color.panel_bg_nt);
            } else {
                bkFrom = getResources().getColor(R.color.navi_bar_bg);
                bkTo = getResources().getColor(R.color.panel_bg);
            }
        }
        ValueAnimator colorAnimation =
                ValueAnimator.ofObject(new ArgbEvaluator(), bkFrom, bkTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
        drawerLayout.invalidate();
    }

    /**
     * actionId travels as "interestId" and displayStyle as "l1DisplayStyle"; onCreate reads the
     * same keys.
     */
    public static void launchActivity(@NonNull Context context, FullContentNaviItem.TEMPLATE template,
                                      String actionId, String title, String displayStyle) {
        Intent intent = new Intent(context, NaviCategoryActivity.class);
        intent.putExtra("template", template);
        intent.putExtra("interestId", actionId);
        intent.putExtra("title", title);
        intent.putExtra("l1DisplayStyle", displayStyle);
        context.startActivity(intent);
    }

    /**
     * Tile clicks skip the drawer and go straight to the helper whatever the item's template, so a
     * NAVI_LEVEL1 tile opens another NaviCategoryActivity through the helper.
     */
    @Override
    public void onClick(FullContentNaviItem item) {
        // 宫格直接点击
        clickHelper.onClick(this, item, -1);
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int first, int visible, int total) {
            // The selected row counts as off screen when it lies more than one row above the first
            // visible position or past first + visible. For example, with first 10 and visible 5,
            // positions 9 through 15 count as on screen. Off screen with a selection, only an
            // error-level log is written.
            if (selectedPosition < first - 1 || selectedPosition > (first + visible)) {
                if (selectedItem != null) {
                    LogWrapper.logError(logTag, "Close drawer");
                }
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Adds 6 dp on each side and 15 dp above every tile, so with the grid's 9 dp padding the outer
     * columns sit 15 dp from the edges.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = DensityUtil.dp2px(6.0F);
            outRect.right = DensityUtil.dp2px(6.0F);
            outRect.top = DensityUtil.dp2px(15.0F);
        }
    }
}
