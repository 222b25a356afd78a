/*
 * Hosts a tabbed favourites or history page, chosen by the PAGE_TYPE extra, with a toolbar edit
 * button that shows or hides an edit bar holding delete and select-all controls. Edit-mode
 * changes, select-all and delete clicks go to a presenter registered through setPresenter. The
 * presenter calls back setIsDeletable, setIsSelectAll and setEditModeEnabled to keep the controls
 * in step with its selection. Back closes the edit bar before it leaves the page, and the static
 * launch methods build the extras that onCreate reads.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;

import unnamed.MiguTabsFragment;
import unnamed.NightModeManager;
import unnamed.RefreshContract;

@NBSInstrumented
public class MiguManagerActivity extends BaseRefreshPageActivity implements View.OnClickListener {
    /**
     * Extras key whose value is a PageType ordinal, not a name.
     */
    public static final String PAGE_TYPE = "page_type";

    private TextView titleView;
    private Toolbar toolbar;
    private Bundle arguments;

    public enum PageType {
        FAVORITE_PAGE, HISTORY_PAGE;
        /**
         * Cached copy of values(). Because extras store ordinals, reordering the constants changes
         * which page a given int selects.
         */
        public static final PageType[] values = values();
    }

    private TextView editButton;
    private TextWithImageView deleteView;
    private TextWithImageView selectAllView;
    private ConstraintLayout editContainer;

    /**
     * Null until setPresenter runs, so every use checks it; edit-mode changes before that only
     * update the views.
     */
    private RefreshContract.Callback2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migu_page);

        initViews();
        // Assumes extras exist, which both launch methods provide.
        arguments = getIntent().getExtras();
        MiguTabsFragment fragment = MiguTabsFragment.newInstance(arguments);
        // The fragment is built every time but added only on a fresh start. After recreation the
        // fragment manager restores the earlier one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitAllowingStateLoss();
        }

        // Bundle.getInt returns 0 for a missing key, which is FAVORITE_PAGE's ordinal, so an
        // intent without PAGE_TYPE gets the favourites title.
        if (arguments.getInt(PAGE_TYPE) == PageType.FAVORITE_PAGE.ordinal()) {
            titleView.setText("我的收藏");
        } else if (arguments.getInt(PAGE_TYPE) == PageType.HISTORY_PAGE.ordinal()) {
            titleView.setText("历史记录");
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        editButton = (TextView) findViewById(R.id.edit);
        deleteView = (TextWithImageView) findViewById(R.id.comic_delete);
        deleteView.setOnClickListener(this);
        selectAllView = (TextWithImageView) findViewById(R.id.comic_select_all);
        selectAllView.setOnClickListener(this);
        editContainer = (ConstraintLayout) findViewById(R.id.edit_container);

        // Sets up the non-edit UI and installs the first edit-button listener. The presenter is
        // still null here, so nothing is forwarded.
        setIsInEditMode(false);
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_migu_layout;
    }

    @Override
    public void onBackPressed() {
        // A visible edit bar means edit mode, so back leaves edit mode instead of the page.
        if (editContainer.getVisibility() == View.VISIBLE) {
            setIsInEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    public static void launchToMyFavoritePage(Context context) {
        // Defaults the "position" extra to 0.
        launchToMyFavoritePage(context, 0);
    }

    public static void launchToMyFavoritePage(Context context, int position) {
        Intent intent = new Intent(context, MiguManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.FAVORITE_PAGE.ordinal());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchToMyHistoryPage(Context context) {
        // No "position" extra is written here, so readers of it get their default.
        Intent intent = new Intent(context, MiguManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_TYPE, PageType.HISTORY_PAGE.ordinal());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setPresenter(RefreshContract.Callback2 presenter) {
        this.presenter = presenter;
    }

    public void setIsSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            selectAllView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_has_selection_nt : R.drawable.comic_has_selection);
            selectAllView.setSelected(true);
        } else {
            selectAllView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_no_selection_nt : R.drawable.comic_no_selection);
            selectAllView.setSelected(false);
        }
    }

    public void setIsDeletable(boolean isDeletable) {
        // Clickable switches with the icon, so a disabled delete ignores taps even though onClick
        // handles its id.
        if (isDeletable) {
            deleteView.setImageResource(R.drawable.migu_deletable);
            deleteView.setClickable(true);
            deleteView.getTextView().setEnabled(true);
        } else {
            deleteView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_un_deletable_nt : R.drawable.comic_un_deletable);
            deleteView.setClickable(false);
            deleteView.getTextView().setEnabled(false);
        }
    }

    public void setIsInEditMode(boolean isInEditMode) {
        // Each branch replaces the edit-button listener with one that calls this method with the
        // opposite value, so one button toggles edit mode both ways.
        if (isInEditMode) {
            editContainer.setVisibility(View.VISIBLE);
            editButton.setText(R.string.comic_manage_cancel_edit);
            if (presenter != null) {
                presenter.setLoading(true);
            }
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    setIsInEditMode(false);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Edit mode starts with nothing deletable, and the presenter enables delete as cards
            // get selected.
            setIsDeletable(false);
        } else {
            // Leaving resets the select-all icon here, while setLoading(false) on a
            // MiguBasePresenter clears its selection.
            setIsSelectAll(false);
            editContainer.setVisibility(View.GONE);
            editButton.setText(R.string.comic_manage_edit);
            if (presenter != null) {
                presenter.setLoading(false);
            }
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    setIsInEditMode(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setEditModeEnabled(boolean editModeEnabled) {
        editButton.setEnabled(editModeEnabled);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.comic_delete:
                if (presenter != null) {
                    // Delete is forwarded to the presenter.
                    presenter.onDeleteClicked();
                }
                break;
            case R.id.comic_select_all:
                // Toggle first, because the branch below reads the new selected state to choose
                // between selecting all and clearing.
                setIsSelectAll(!selectAllView.isSelected());
                if (selectAllView.isSelected()) {
                    if (presenter != null) {
                        presenter.setRefreshing(true);
                    }
                } else {
                    if (presenter != null) {
                        presenter.setRefreshing(false);
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This and the lifecycle overrides below only add monitoring-agent calls around the
        // framework's own handling.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    public NBSTraceUnit _nbs_trace;
}
