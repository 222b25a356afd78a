/*
 * Shows third-party information for one stock. The stock codes arrive by Intent or saved state, a
 * background task fetches the matching Channel, and on success the toolbar title, the embedded web
 * page and a subscribe button are filled from it. The subscribe button stays hidden until that
 * load succeeds with a non-null channel. Pressing it in its unselected state subscribes through
 * the channel manager and announces the change on the event bus. Only the three codes are saved
 * across recreation, so a recreated screen fetches the channel again, and Back first walks the web
 * page's history.
 */
package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.FollowStateEvent;
import unnamed.StockChannelInfoTask;
import unnamed.TaskCallback;
import unnamed.ToastUtil2;

@NBSInstrumented
public class StockThirdPartyInfoActivity extends HipuBaseAppCompatActivity {
    private Toolbar toolbar;
    private TextView titleView;
    private YdWebViewFragment webFragment;
    private ProgressBar loadingBar;
    private YdProgressButton subscribeButton;

    /**
     * Set only from a successful task result and null until then; updateSubscribeButton is only
     * reached once it is non-null.
     */
    private Channel channel;
    private String stockCode;
    private String stockMarket;
    private String stockType;

    /**
     * Kept as a field so onDestroy can remove it from the base activity's task list.
     */
    StockChannelInfoTask stockTask;

    @SuppressWarnings("unused")
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_third_party_layout);
        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        loadingBar = (ProgressBar) findViewById(R.id.stock_load);
        subscribeButton = (YdProgressButton) findViewById(R.id.subscribeBtn);
        titleView = (TextView) findViewById(R.id.title_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hidden until the channel is known, because updateSubscribeButton needs a channel to
        // subscribe to.
        subscribeButton.setVisibility(View.GONE);
        // Arguments must be read before loadStockInfo, which passes the three codes into the task.
        readArguments(savedInstanceState);
        loadStockInfo();
        NBSTraceEngine.exitMethod();
    }

    private void readArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the Intent, so values written by onSaveInstanceState win
        // on recreation. With neither source, the codes stay null and are still passed to the
        // task.
        if (savedInstanceState != null) {
            stockCode = savedInstanceState.getString("stock_code");
            stockMarket = savedInstanceState.getString("stock_market");
            stockType = savedInstanceState.getString("stock_type");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                stockCode = intent.getStringExtra("stock_code");
                stockMarket = intent.getStringExtra("stock_market");
                stockType = intent.getStringExtra("stock_type");
            }
        }
    }

    private void loadStockInfo() {
        loadingBar.setVisibility(View.VISIBLE);
        stockTask = new StockChannelInfoTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                // The spinner is hidden first on every outcome, success or failure; onCancel does
                // the same.
                loadingBar.setVisibility(View.GONE);
                if (task instanceof StockChannelInfoTask) {
                    if (!((StockChannelInfoTask) task).getResponseStatus().isSuccessful()) {
                        int errorCode = ((StockChannelInfoTask) task).getResponseStatus().getErrorCode();
                        // Only error codes 3 and 4 and server codes above 699 produce a toast; any
                        // other failure ends silently once the spinner is hidden.
                        if (errorCode == 4 || errorCode == 3 || errorCode > 699) {
                            // Example: code 700 shows the server-error toast with 700, while 3 or
                            // 4 fall through to the network-error toast.
                            if (((StockChannelInfoTask) task).getResponseStatus().getErrorCode() > 699) {
                                ToastUtil2.showServerError(errorCode);
                            } else {
                                ToastUtil2.showNetworkError();
                            }
                        }
                    } else {
                        channel = ((StockChannelInfoTask) task).getChannel();
                        if (channel != null) {
                            String title = channel.name;
                            // The market and code are appended only when both are non-empty. For
                            // example, name "Foo", market "sh" and code "600000" give
                            // "Foo(sh600000)", while a missing code leaves just "Foo".
                            if (!TextUtils.isEmpty(channel.stockMarket) && !TextUtils.isEmpty(channel.stockCode)) {
                                title += "(" + channel.stockMarket + channel.stockCode + ")";
                            }
                            titleView.setText(title);
                            webFragment.loadPage(channel.url);
                            // Runs after the page load is started, so the button appears only for
                            // a loaded channel.
                            updateSubscribeButton();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                loadingBar.setVisibility(View.GONE);
            }
        }, stockCode, stockMarket, stockType);
        // Registered with the base activity before execution and removed again in onDestroy.
        addTaskToList(stockTask);
        stockTask.execute();
    }

    private void updateSubscribeButton() {
        // The selected state mirrors whether the channel is already subscribed; only a click in
        // the unselected state does anything.
        if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
        subscribeButton.setVisibility(View.VISIBLE);
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {

            }

            @Override
            public void onClickInUnSelectedState(View v) {
                // start puts the button into its progress state until showSuccess or showFailure
                // below ends it.
                subscribeButton.start();
                ChannelManager.getInstance().subscribeChannel(channel, "StockThirdPartyInfoActivity", new ChannelManager.ChannelFollowCallback() {
                    @Override
                    public void onFollowResult(int resultCode, Channel follow) {
                        // The result may arrive after the screen has begun finishing, in which
                        // case the button update and toast are skipped entirely.
                        if (!isFinishing()) {
                            // Result code 0 means success: it posts a FollowStateEvent with the
                            // channel's id, name and true, then shows the added toast. Any other
                            // code only shows failure on the button.
                            if (resultCode == 0) {
                                subscribeButton.showSuccess();
                                EventBus.getDefault().post(new FollowStateEvent(channel.fromId, channel.name, true));
                                ToastUtil2.showToast(R.string.has_optional_stock_added, true);
                            } else {
                                subscribeButton.showFailure();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_stock_subscribe;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the three codes are kept; the fetched channel is not, so after recreation onCreate
        // loads it again.
        outState.putString("stock_code", stockCode);
        outState.putString("stock_market", stockMarket);
        outState.putString("stock_type", stockType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeTaskFromList(stockTask);
    }

    /**
     * Each argument becomes a string extra under the same keys that readArguments reads.
     */
    public static void launchActivity(Context context, String stockCode, String stockMarket, String stockType) {
        Intent intent = new Intent(context, StockThirdPartyInfoActivity.class);
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("stock_market", stockMarket);
        intent.putExtra("stock_type", stockType);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Back steps through the web page's history first; only when the page cannot go back does
        // the activity handle Back normally.
        if (webFragment.canGoBackInWeb()) {
            webFragment.goBackPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The lifecycle overrides from here on only add monitoring calls around the superclass
        // call.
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
    protected void onResume() {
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

}
