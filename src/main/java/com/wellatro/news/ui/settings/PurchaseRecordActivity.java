/*
 * Lists the user's audio purchases in a pull-to-refresh list. onCreate sets up the views and calls
 * loadPurchases, which shows the refresh indicator, runs a QueryAllOrderTask with the shared
 * callback, and disables pulling until that callback answers. The callback hides the loading
 * animation and, on a good answer with cards, stores them in purchaseRecords and refills the
 * adapter. When the query fails or returns no cards it shows the empty view instead. Either way it
 * re-enables pulling from the start. Tapping a row opens that album's detail page, and the empty
 * view's button opens the radio channel.
 */
package com.wellatro.news.ui.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.FMPayAudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.nightmode.widget.YdButton;

import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelEntity;
import unnamed.ChannelNavigator;
import unnamed.ChannelSubscribeChecker;
import unnamed.NightModeManager;
import unnamed.FmPayAudioAdapter;
import unnamed.PayCallback;
import unnamed.QueryAllOrderTask;

@NBSInstrumented
public class PurchaseRecordActivity extends HipuBaseAppCompatActivity {
    PullToRefreshListView listView;
    private FmPayAudioAdapter adapter;

    /**
     * Cards from the last successful query; read by refreshAdapter and by the item click listener,
     * and null before the first answer.
     */
    List<FMPayAudioCard> purchaseRecords;
    private View emptyView;
    private YdButton emptyButton;
    View loadingView;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            NBSActionInstrumentation.onItemClickEnter(view, i, this);
// List positions run one ahead of purchaseRecords, so position 1 opens record 0. The tapped row's
// album id and card are passed on, as a paid album.
XimaRouterActivity.launchToAlbumDetailPage(PurchaseRecordActivity.this, purchaseRecords.get(i-1).id, true, purchaseRecords.get(i-1), null, null);
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * Only the empty view's button is handled; any other view id does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v , this);
            switch (v.getId()) {
                case R.id.empty_button:
                    openRadioStation();
                    break;
                default:
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_record);
        setToolbarTitle(getString(R.string.purchase_record_title));
        initViews();
        loadPurchases();
    NBSTraceEngine.exitMethod();
    }

    /**
     * Only the header (start) loading layout is styled, with grey text of rgb 172 in night mode
     * against 119 by day. The loading animation is made visible here and is hidden by whichever
     * callback answers the first query.
     */
    private void initViews() {
        adapter = new FmPayAudioAdapter(this);
        emptyView = findViewById(R.id.empty_view);
        emptyButton = (YdButton) findViewById(R.id.empty_button);
        emptyButton.setOnClickListener(clickListener);
        listView = (PullToRefreshListView) findViewById(R.id.lsv_purchase_record);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPurchases();
            }
            @Override
            public void onPullDownScroll(boolean rate) {
            }
        });
        listView.getRefreshableView().setOnItemClickListener(itemClickListener);
        LoadingLayoutProxy loadingLayoutProxy = listView.getLoadingLayoutProxy(true, false);
        if (NightModeManager.getInstance().isNightMode()) {
            loadingLayoutProxy.setHeaderTextColor(Color.rgb(172, 172, 172));
        } else {
            loadingLayoutProxy.setHeaderTextColor(Color.rgb(119, 119, 119));
        }
        loadingLayoutProxy.setColor(getResources().getColor(R.color.navi_tab_color_h));

        listView.setAdapter(adapter);
        loadingView = findViewById(R.id.loadingAnimation);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * If the subscription checker finds channel t19189 with a non-null id, that entry is opened by
     * tab. Otherwise a fresh entity of type category is built for the same id and opened the
     * default way.
     */
    void openRadioStation() {
        ChannelEntity item = ChannelSubscribeChecker.getInstance().find("t19189", "g181");
        if (item != null && item.id != null) {
            ChannelNavigator.openChannelByTab(this, item, "");
        } else {
            item = new ChannelEntity("t19189", "电台", "category", null);
            ChannelNavigator.openChannelDefault(this, item);
        }
    }

    /**
     * Clearing before appending makes a refresh replace the rows instead of adding them twice;
     * with null records the adapter keeps whatever rows it had.
     */
    void refreshAdapter() {
        if (purchaseRecords != null) {
            adapter.clear();
            adapter.appendCards(purchaseRecords);
        }
    }

    /**
     * Pulling is disabled after the task is started so the user cannot pull again while a query
     * runs; both callback paths set it back to PULL_FROM_START.
     */
    void loadPurchases() {
        listView.setRefreshing();
        new QueryAllOrderTask(callback).execute();
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    PayCallback<QueryAllOrderTask> callback = new PayCallback<QueryAllOrderTask>() {
        @Override
        public void onSuccess(QueryAllOrderTask request, JSONObject result) {
            if (request instanceof QueryAllOrderTask) {
                listView.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                // Both the request status and the payload must report success; any other outcome,
                // like a null or empty card list, shows the empty view.
                if (request.getStatus().isSuccess() && request.getPayload().isSuccess()) {
                    purchaseRecords = request.getCards();
                    if (purchaseRecords == null || purchaseRecords.isEmpty()) {
                        showState(1);
                    } else {
                        showState(2);
                        refreshAdapter();
                    }
                } else {
                    showState(1);
                }
            }
            // This call sits outside the type check, so pulling is re-enabled after every success
            // callback.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        @Override
        public void onError(QueryAllOrderTask request, int code, @Nullable String msg) {
            // An error gets the same cleanup as a failed success path: refresh ended, loading
            // animation hidden, empty view shown, pulling re-enabled.
            listView.onRefreshComplete();
            loadingView.setVisibility(View.GONE);
            showState(1);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    };

    // 1 shows the empty view, any other state hides it
    @SuppressWarnings("SameParameterValue")
    void showState(int stateCode) {
        if (stateCode == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (stateCode == 2) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    /**
     * The lifecycle hooks below forward each event to the NBS instrumentation, then to the base
     * class.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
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
