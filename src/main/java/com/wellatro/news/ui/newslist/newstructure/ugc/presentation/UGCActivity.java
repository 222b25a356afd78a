/*
 * Lists the user's published joke cards and lets them select cards and delete them. onCreate
 * injects a UGCPresenter and UGCAdapter through a UgcModule built from the intent's channel, and
 * the presenter then drives this activity through the UgcView callbacks. showUGCList fills the
 * local card list and the adapter, and showCancel and showEdit switch every card into or out of
 * edit mode. The bottom button confirms before presenter.deleteSelected, and scrolling near the
 * end calls presenter.loadMore while hasMore is true.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableTintUtil;
import unnamed.NetworkServiceFacade;
import unnamed.ResourceUtils;
import unnamed.ScrollEventListener;
import unnamed.SkinResources;
import unnamed.ToastUtil2;
import unnamed.UgcModule;
import unnamed.UgcView;

@NBSInstrumented
public class UGCActivity extends HipuBaseAppCompatActivity implements UgcView {
    public NBSTraceUnit _nbs_trace;
    /**
     * Nothing in this class assigns presenter or adapter; the injection in onCreate must supply
     * both before they are used.
     */
    public UGCPresenter presenter;
    public UGCAdapter adapter;
    /**
     * Handles paging: onScrolled decides when to ask for more, and initView wraps this listener in
     * a second ScrollEventListener before installing it.
     */
    private final ScrollEventListener scrollListener = new ScrollEventListener(false, true) {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = UGCActivity.this.recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // firstVisibleItem stays 0 unless the layout manager is linear, and then the
            // firstVisibleItem > 2 test fails, so only a LinearLayoutManager list pages.
            int firstVisibleItem = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }

            // Load the next page once the list is scrolled close to its end
            if (firstVisibleItem + visibleItemCount > totalItemCount - 2 && firstVisibleItem > 2 && visibleItemCount < 30) {
                // Example: 10 first visible, 8 visible and 19 in total give 18 > 17, 10 > 2 and 8
                // < 30, so more is requested if hasMore is true; with 25 in total, 18 > 23 fails
                // and nothing loads.
                if (presenter.hasMore()) {
                    presenter.loadMore();
                }
            }
        }
    };
    /**
     * Holds the cards from the last showUGCList call; edit mode and the selection check read it,
     * and getJokeCardList returns this same list, not a copy.
     */
    private List<UgcJokeCard> jokeCards;
    private RecyclerView recyclerView;
    private YdLinearLayout bottomButton;

    private LinearLayout emptyView;
    private TextView emptyText;
    private ImageView deleteIcon;
    private TextView deleteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        Channel channel = new Channel();
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, so the channel's id or fromId can be
        // null.
        channel.id = intent.getStringExtra("channelid");
        channel.fromId = intent.getStringExtra("from_id");
        UgcModule module = new UgcModule(this, channel);
        // The injection comes before addObserver and super.onCreate, so presenter is already
        // non-null when it is registered as a lifecycle observer.
        NetworkServiceFacade.getInstance().ugcActivityComponent(module).inject(this);
        getLifecycle().addObserver(presenter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc);

        // recyclerView is assigned only in initView, so the setAdapter call below needs initView
        // to have run by then.
        presenter.attachView(this);
        presenter.init();
        presenter.create();

        // The list must exist before loadData, because showUGCList clears it and showCancel and
        // showEdit iterate it.
        jokeCards = new ArrayList<>();
        recyclerView.setAdapter(adapter);
        presenter.loadData();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        presenter.onPageEnter();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.ugc_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ScrollEventListener wrapper = new ScrollEventListener(false, true, scrollListener);
        // setOnScrollListener keeps a single listener and replaces any earlier one, unlike
        // addOnScrollListener.
        recyclerView.setOnScrollListener(wrapper);
        bottomButton = findViewById(R.id.bottom_button);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog opens only when some card is both editable and selected; otherwise
                // the tap does nothing.
                if (getLocalListState()) {
                    new SimpleDialog.Builder().setContent(getResources().getString(R.string.is_need_delete))
                            .setConfirmText(getResources().getString(R.string.payfee_exit_dlg_ok))
                            .setCancelText(getResources().getString(R.string.payfee_exit_dlg_cancel))
                            .setOnButtonClickListener(new SimpleDialog.OnButtonClickListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    // Confirming deletes through the presenter before closing the
                                    // dialog; cancelling only closes it.
                                    presenter.deleteSelected();
                                    dialog.dismiss();

                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).create(UGCActivity.this).show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        emptyView = findViewById(R.id.ugc_empty_view);
        emptyText = findViewById(R.id.textView4);
        deleteIcon = findViewById(R.id.delete_icon_bottom);
        deleteText = findViewById(R.id.delete_text_bottom);
        setToolbarTitle(getString(R.string.ugc_published));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String errMsg) {
        // Errors reuse the empty view: the message replaces its text and the list is hidden.
        emptyText.setText(errMsg);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNono() {
        // Blanks the toolbar right button, so no manage label shows while there are no cards.
        this.setToolbarRightButtonText("");
        emptyText.setText(ResourceUtils.getStringById(R.string.ugc_empty_txt));
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showCancel() {
        this.setToolbarRightButtonText(getString(R.string.cancel_manager));
        bottomButton.setVisibility(View.VISIBLE);
        // Every local card becomes editable with its selection cleared, then all rows are rebound;
        // showEdit below does the same with editing switched off.
        for (JokeCard jokeCard : jokeCards) {
            jokeCard.setEditAble(true);
            jokeCard.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEdit() {
        this.setToolbarRightButtonText(getString(R.string.ugc_manager));
        bottomButton.setVisibility(View.GONE);
        for (JokeCard jokeCard : jokeCards) {
            jokeCard.setEditAble(false);
            jokeCard.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUGCList(List<UgcJokeCard> data) {
        // The cards are copied into the local list, so later changes to data do not resize it,
        // while the adapter receives data itself.
        jokeCards.clear();
        jokeCards.addAll(data);
        adapter.setJokeCards(data);
        // An empty result shows the empty view and blanks the toolbar button; otherwise the manage
        // label and the list come back.
        if (!data.isEmpty()) {
            this.setToolbarRightButtonText(getString(R.string.manager_ugc));
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.setToolbarRightButtonText("");
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back leaves edit mode instead of closing the activity.
        if (presenter.isEditing()) {
            presenter.toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean getLocalListState() {
        // Returns false for a null or empty list and true at the first card that is editable and
        // selected, so a selected card outside edit mode does not count.
        boolean selected = false;
        if (jokeCards != null && !jokeCards.isEmpty()) {
            for (JokeCard jokeCard : jokeCards) {
                if (jokeCard.isEditAble() && jokeCard.isSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }

    @Override
    public void showButtomCanDelete() {
        // The enabled look tints the icon and text with the skin's primary color;
        // showButtomCannotDelete restores the plain icon and a fixed color.
        deleteIcon.setImageDrawable(getDeleteDrawable());
        deleteText.setTextColor(SkinResources.getInstance().getPrimaryColor());
    }

    public Drawable getDeleteDrawable() {
        return DrawableTintUtil.tint(R.drawable.c_delete_h, SkinResources.getInstance().getPrimaryColor());
    }

    @Override
    public void showButtomCannotDelete() {
        deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.joke_delete));
        deleteText.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public List<UgcJokeCard> getJokeCardList() {
        return jokeCards;
    }

    @Override
    public void onUGCDeleteSuccess() {
        ToastUtil2.show(getString(R.string.delete_success), false);
        // After a successful delete, edit mode is toggled through the presenter; a failed delete
        // only shows a toast and keeps the current mode.
        presenter.toggleEditMode();
    }

    @Override
    public void onUGCDeleteFail() {
        ToastUtil2.show(getString(R.string.delete_fail), false);
    }

    @Override
    protected void onBack(View v) {
        this.finish();
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        // The toolbar right button toggles edit mode; showEdit, showCancel and showUGCList set its
        // label.
        presenter.toggleEditMode();
    }

    @Override
    protected void onDestroy() {
        // Clearing the adapter before super.onDestroy makes RecyclerView call the adapter's
        // onDetachedFromRecyclerView, which releases the multi-picture holders.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The NBS calls report each lifecycle step to the monitoring agent before the framework
        // method runs.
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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
