/*
 * Runs a checkout screen for one paid item, taking the price in fen and an order number, and lets
 * the user pay with WeChat or Alipay. handleIntent fills the fields from either a URI's query
 * parameters or the extras set by Builder, and it must run before initViews, which shows them and
 * marks the saved method. Tapping pay goes through submitPay. It can launch a cached payment
 * result, refresh the order through createOrder and then request payment, or request payment
 * directly through createPayment. A successful PayQueryTask caches its result in two-slot arrays
 * indexed by currentIndex. PayEvent posts handled on the main thread decide whether the screen
 * closes as paid.
 */
package com.wellatro.news.ui.payfm;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.data.payfm.PayOrderResult;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AlipayLauncher;
import unnamed.BookShelfPrefs;
import unnamed.ClickThrottle;
import unnamed.GlobalDataCache;
import unnamed.IreaderAccountManager;
import unnamed.AccountManager;
import unnamed.ModuleRegistry;
import unnamed.PayCallback;
import unnamed.PayEvent;
import unnamed.PayFmEvent;
import unnamed.PayQueryTask;
import unnamed.ToastUtil2;
import unnamed.UpdateOrderTask;
import unnamed.UserActionReporter;
import unnamed.Analytics;
import unnamed.WechatPayHelper;

@NBSInstrumented
public class CashierActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    /**
     * Event name under which onEvent reports a successful purchase that carries xima extras.
     */
    public static final String UMENG_CASHIER = "cashier";

    /**
     * Stored in payType and saved through BookShelfPrefs; any other value reaches the default
     * branch of createPayment, which asks the user to pick a method.
     */
    private static final int PAY_TYPE_WECHAT = 0;
    private static final int PAY_TYPE_ALIPAY = 2;

    /**
     * Trace unit field used by the NBS instrumentation.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Read back from BookShelfPrefs in handleIntent, changed by selectPayType, and saved again by
     * submitPay after a payment request.
     */
    private int payType;

    private String programme;
    private String period;
    /**
     * Amount in fen, which formatPrice and onEvent divide by 100; handleIntent starts it at -1, so
     * a missing price counts as negative and closes the screen.
     */
    private int price;
    /**
     * Sent with both PayQueryTask and UpdateOrderTask; createOrder replaces it with the order
     * number the server returns.
     */
    private String orderNum;

    /**
     * Becomes true after the first successful payment query, after which submitPay refreshes the
     * order through createOrder before any new query for a method with no cached result.
     */
    private boolean orderCreated;
    /**
     * These three arrays have two slots each: slot 0 is WeChat and slot 1 is any other method,
     * following currentIndex. payFlags marks a slot whose query succeeded, and payOrderResults
     * holds what launchPayment and the PayFmEvent use.
     */
    private String[] orderNums;
    private PayOrderResult[] payOrderResults;
    private boolean[] payFlags;

    /**
     * Pending order from the key_order extra; submitPay checks its userid against the signed-in
     * account, and createOrder replaces it.
     */
    private OrderResult order;

    private View periodLayout;
    private TextView periodText;
    private TextView priceText;
    private TextView payButton;
    private ImageView wechatCheck;
    private ImageView alipayCheck;
    private View alipayLayout;
    /**
     * Set only by a successful PayEvent; onDestroy reads it to decide whether to report a failed
     * payment.
     */
    private boolean paid;

    /**
     * Gathers intent extras for starting the cashier. Use the Context constructor, because the
     * no-argument one leaves both fields null for the setters and start.
     */
    public static class Builder {
        protected Context context;
        protected Intent intent;

        public Builder() {
        }

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, CashierActivity.class);
        }

        /**
         * Returns the same builder; nothing is sent until start.
         */
        public Builder build() {
            return this;
        }

        void start() {
            context.startActivity(this.intent);
        }

        /**
         * The key names here must match the ones handleIntent and onEvent read.
         */
        public Builder setProgramme(String programme) {
            intent.putExtra("key_programme", programme);
            return this;
        }

        public Builder setPrice(int price) {
            intent.putExtra("key_price", price);
            return this;
        }

        public Builder setOrderNum(String orderNum) {
            intent.putExtra("key_ordernum", orderNum);
            return this;
        }

        public Builder setOrder(OrderResult order) {
            intent.putExtra("key_order", order);
            return this;
        }

        public Builder setPeriod(String period) {
            intent.putExtra("key_period", period);
            return this;
        }

        /**
         * The xima extras are read only by onEvent after a successful payment, where type 1 is a
         * track and type 2 an album.
         */
        public Builder setXimaPayType(int type) {
            intent.putExtra("key_xima_pay_type", type);
            return this;
        }

        public Builder setXimaPayContents(long[] contents) {
            intent.putExtra("key_xima_pay_content", contents);
            return this;
        }

        public Builder setXimaPayAlbum(long album) {
            intent.putExtra("key_xima_pay_album", album);
            return this;
        }

        /**
         * Read in onDestroy; when true, leaving without paying reports a failed payment.
         */
        public Builder setTorbedorFlag(boolean torbedorFlag) {
            intent.putExtra("torbedor_flag", torbedorFlag);
            return this;
        }

    }

    /**
     * Starts the activity through the builder's own context.
     */
    public static void launch(Builder builder) {
        builder.start();
    }

    @Override
    protected void onBack(View view) {
        onBackPressed();
    }

    /**
     * Asks for confirmation before leaving. Confirming finishes the screen, which for torbedor
     * launches leads onDestroy to report a failure.
     */
    @Override
    public void onBackPressed() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setContent(getResources().getString(R.string.cashier_dlg_exit)).setConfirmText(getResources().getString(R.string.payfee_exit_dlg_ok)).setCancelText(getResources().getString(R.string.payfee_exit_dlg_cancel)).setListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                finish();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.create(this).show();
    }

    @Override
    public int getPageEnumId() {
        // Used as the page in the action report that createPayment sends.
        return 99;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // EventBus registration comes before handleIntent and initViews; onDestroy undoes it.
        NBSTraceEngine.startTracing(this.getClass().getName());

        // register EventBus
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cashier);
        Intent intent = getIntent();
        // Must come before initViews, which displays these fields and calls selectPayType with the
        // saved payType.
        handleIntent(intent);
        initViews();

        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        // For a launch with torbedor_flag, leaving without a successful payment reports a failure.
        // This covers the back dialog and the 900 error as well.
        if (!paid
                && getIntent().getBooleanExtra("torbedor_flag", false)) {
            IreaderAccountManager.sendPayResult(false);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private void submitPay() {
        // A guest is sent to the login screen and nothing is charged; the user has to tap pay
        // again afterwards.
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            ModuleRegistry.get(AccountManager.class).launchNormalLogin(this, NormalLoginPosition.FM_PRE_PAY, false);
            return;
        }
        // The branch order matters. A cached result for the current method is reused without a
        // network call. Otherwise, once any query has succeeded, the order is refreshed first. For
        // example, after WeChat's query succeeded, switching to Alipay and tapping pay finds slot
        // 1 empty and goes through createOrder.
        if (payFlags[currentIndex()] && payOrderResults[currentIndex()] != null) {
            launchPayment();
        } else if (orderCreated) {
            createOrder();
        } else if (order != null && !order.userid.equalsIgnoreCase(String.valueOf(GlobalDataCache.getInstance().getAccount().userId))) {
            // the pending order belongs to a different account
            ToastUtil2.showToast(this, "账单失效，请重新购买");
            finish();
        } else {
            createPayment();
            // Remembers the chosen method so handleIntent selects it on the next launch; this
            // happens even when WeChat is not installed.
            BookShelfPrefs.getInstance().setPayType(payType);
        }
    }

    private void createPayment() {
        // WeChat falls through into the shared request code only when it is installed; otherwise
        // it shows a toast and stops.
        switch (payType) {
            case PAY_TYPE_WECHAT:
                if (!WechatPayHelper.isWechatAvailable(this)) {
                    ToastUtil2.showToast(R.string.payfee_prompt_wechat_not_available, false);
                    break;
                }
                // falls through when WeChat is available
            case PAY_TYPE_ALIPAY:
                // The slot is captured now, so a reply lands in the slot of the method chosen at
                // request time even if the user switches before it arrives.
                final int requestIndex = currentIndex();
                PayCallback<PayQueryTask> payCallback = new PayCallback<PayQueryTask>() {
                    @Override
                    public void onSuccess(PayQueryTask task, JSONObject data) {
                        orderCreated = true;
                        payOrderResults[requestIndex] = task.getResult();
                        orderNums[requestIndex] = orderNum;
                        payFlags[requestIndex] = true;
                        // It only launches if the same method is still selected. For example, a
                        // WeChat reply that arrives after the user picks Alipay is cached in slot
                        // 0, and payment starts only if the user switches back to WeChat and taps
                        // pay again.
                        if (payOrderResults[requestIndex] != null && currentIndex() == requestIndex) {
                            launchPayment();
                        }
                    }

                    @Override
                    public void onError(PayQueryTask task, int errorCode, @Nullable String error) {
                        // Clearing the flag makes the next tap request again. A message with code
                        // 900 closes the screen, and any other failure keeps it open.
                        payFlags[requestIndex] = false;
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtil2.showToast(error, false);
                            if (errorCode == 900) {
                                finish();
                            }
                        } else {
                            ToastUtil2.showToast(R.string.cashier_pay_failed, false);
                        }
                    }
                };
                PayQueryTask payQueryTask = new PayQueryTask(orderNum, payType, payCallback);
                payQueryTask.dispatch();
                ContentValues values = new ContentValues();
                // pay_source is 1 for WeChat and 0 for Alipay.
                values.put("pay_source", payType == PAY_TYPE_WECHAT ? 1 : 0);
                new UserActionReporter.ActionBuilder(3173)
                        .setPage(getPageEnumId())
                        .addContextValues(values)
                        .send();
                break;
            default:
                ToastUtil2.showToast(R.string.payfee_prompt_select_paymethod, false);
                break;
        }
    }

    /**
     * Asks the server to refresh the current order. On success, the returned order number becomes
     * orderNum and is stored in the slot selected when the reply arrives, and then a new payment
     * query starts. A null result does nothing, and an error only shows a toast.
     */
    private void createOrder() {
        PayCallback<UpdateOrderTask> payCallback = new PayCallback<UpdateOrderTask>() {
            @Override
            public void onSuccess(UpdateOrderTask task, JSONObject data) {
                OrderResult result = task.getResult();
                if (result != null) {
                    orderNum = result.orderNo;
                    order = result;
                    orderNums[currentIndex()] = result.orderNo;
                    createPayment();
                }
            }

            @Override
            public void onError(UpdateOrderTask task, int errorCode, @Nullable String error) {
                ToastUtil2.showToast(R.string.cashier_pay_failed, false);
            }
        };
        new UpdateOrderTask(orderNum, payCallback).dispatch();
    }

    /**
     * Runs on the main thread for every PayEvent post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        // This method itself posts PayFmEvent, which is a PayEvent, so returning early stops it
        // from handling its own re-post.
        if (payEvent instanceof PayFmEvent) {
            return;
        }
        if (payEvent.success) {
            paid = true;

            Bundle extras = getIntent().getExtras();
            // Only launches carrying key_xima_pay_type send the PayFmEvent and the analytics
            // report.
            if (extras != null && extras.containsKey("key_xima_pay_type")) {
                long[] contents = null;
                int xima_pay_type = extras.getInt("key_xima_pay_type");
                long xima_pay_album = 0;
                // 1 = track, 2 = album
                if (xima_pay_type == 1 || xima_pay_type == 2) {
                    contents = extras.getLongArray("key_xima_pay_content");
                    // The album falls back to -1 when the extra is absent, and stays 0 when the
                    // type is neither 1 nor 2.
                    xima_pay_album = extras.getLong("key_xima_pay_album", -1);
                }
                PayFmEvent payFmEvent = new PayFmEvent(payEvent, payOrderResults[currentIndex()]);
                payFmEvent.ids = contents;
                payFmEvent.payType = xima_pay_type;
                payFmEvent.albumId = xima_pay_album;
                EventBus.getDefault().post(payFmEvent);

                HashMap<String, String> maps = new HashMap<>();
                // The price is split into whole yuan and leftover fen: 1990 gives yuan 19 and fen
                // 90.
                maps.put("yuan", String.valueOf(price / 100));
                maps.put("fen", String.valueOf(price % 100));
                maps.put("id", String.valueOf(xima_pay_album));
                // The label is Xima_track for type 1, Xima_album for type 2 and Xima_known for
                // anything else.
                maps.put("type", "Xima_" + (xima_pay_type == 1 ? "track"
                        : (xima_pay_type == 2 ? "album" : "known")));
                Analytics.onEvent(null, UMENG_CASHIER, maps);
            }

            // paid is already true at this point, so onDestroy does not report a failure for this
            // exit.
            finish();
        } else {
            // A failed payment keeps the screen open so the user can try again.
            ToastUtil2.showToast(R.string.payfee_prompt_pay_fail, false);
        }
    }

    private void initViews() {
        setToolbarTitle(getResources().getString(R.string.cashier_title));
        TextView programmeText = (TextView) findViewById(R.id.txt_cashier_programme);
        periodLayout = findViewById(R.id.period_layout);
        periodText = (TextView) findViewById(R.id.txt_cashier_period);
        priceText = (TextView) findViewById(R.id.txt_cashier_price);
        payButton = (TextView) findViewById(R.id.btn_cashier_pay);

        wechatCheck = (ImageView) findViewById(R.id.img_cashier_wechat_check);
        wechatCheck.setColorFilter(getResources().getColor(R.color.red_fc4246));
        alipayCheck = (ImageView) findViewById(R.id.img_cashier_alipay_check);
        alipayCheck.setColorFilter(getResources().getColor(R.color.red_fc4246));

        View wechatLayout = findViewById(R.id.rl_cashier_wechat);
        alipayLayout = findViewById(R.id.rl_cashier_alipay);
        // Runs after both check views are found, because it sets their images.
        selectPayType(payType);

        programmeText.setText(programme);
        periodText.setText(period);
        priceText.setText(formatPrice(price) + "元");
        payButton.setText(getResources().getString(R.string.cashier_pay_button_caption) + "： " + formatPrice(price) + "元");

        // Hides the period row when the launch gave no period.
        periodLayout.setVisibility(TextUtils.isEmpty(period) ? View.GONE : View.VISIBLE);

        // All three views route their clicks to onClick.
        ClickThrottle.setOnClickListener(alipayLayout, this);
        ClickThrottle.setOnClickListener(wechatLayout, this);
        ClickThrottle.setOnClickListener(payButton, this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_cashier_pay:
                submitPay();
                break;
            case R.id.rl_cashier_alipay:
                selectPayType(PAY_TYPE_ALIPAY);
                break;
            case R.id.rl_cashier_wechat:
                selectPayType(PAY_TYPE_WECHAT);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Resets the per-launch state first. A URI takes priority over extras, and key_order is read
     * only from extras. A URI without a price passes null to Integer.valueOf, which throws
     * NumberFormatException and closes the screen. Extras without key_price leave the price at -1,
     * which also closes it. An empty order number is only reported, and the screen stays open.
     */
    private void handleIntent(Intent intent) {
        payType = BookShelfPrefs.getInstance().getPayType();
        price = -1;
        orderCreated = false;
        payFlags = new boolean[2];
        orderNums = new String[2];
        payOrderResults = new PayOrderResult[2];
        if (intent == null) {
            DebugException.throwIt("CashierActivity----缺少支付信息！");
            finish();
        } else {
            Uri uri = intent.getData();
            Bundle bundle = intent.getExtras();
            if (uri != null) {
                Set<String> sets = uri.getQueryParameterNames();
                if (sets.contains("programme")) {
                    programme = uri.getQueryParameter("programme");
                }
                if (sets.contains("period")) {
                    period = uri.getQueryParameter("period");
                }
                String priceStr = null;
                if (sets.contains("price")) {
                    priceStr = uri.getQueryParameter("price");
                }
                if (sets.contains("order")) {
                    orderNum = uri.getQueryParameter("order");
                }
                try {
                    price = Integer.valueOf(priceStr);
                } catch (NumberFormatException e) {
                    DebugException.throwIt("price is not a valid number!");
                    finish();
                    return;
                }
            } else if (bundle != null) {
                if (bundle.containsKey("key_programme"))
                    programme = bundle.getString("key_programme");
                if (bundle.containsKey("key_period"))
                    period = bundle.getString("key_period");
                if (bundle.containsKey("key_price"))
                    price = bundle.getInt("key_price");
                if (bundle.containsKey("key_ordernum"))
                    orderNum = bundle.getString("key_ordernum");
                order = (OrderResult) bundle.getSerializable("key_order");
            }

            if (price < 0) {
                DebugException.throwIt("price below zero!");
                finish();
            } else if (TextUtils.isEmpty(orderNum)) {
                DebugException.throwIt("order number is Empty!");
            }
        }
    }

    /**
     * Takes any pay type despite its parameter name; it stores the value and ticks whichever check
     * mark matches.
     */
    private void selectPayType(int wechat) {
        payType = wechat;
        wechatCheck.setImageResource(wechat == PAY_TYPE_WECHAT ? R.drawable.cashier_pay_selected : R.drawable.cashier_pay_unselected);
        alipayCheck.setImageResource(wechat == PAY_TYPE_ALIPAY ? R.drawable.cashier_pay_selected : R.drawable.cashier_pay_unselected);
    }

    /**
     * Converts fen to a yuan string. Whole amounts drop the decimals, so 1900 gives "19", while
     * 1990 gives "19.90". DecimalFormat formats 5 as ".05", and the leading zero is added to make
     * "0.05".
     */
    private static String formatPrice(int i) {
        if (i % 100 == 0) {
            return String.valueOf(i / 100);
        } else {
            String formatStr = new DecimalFormat("#.00").format(i / 100.0);
            if (formatStr.startsWith(".")) {
                return "0" + formatStr;
            }
            return formatStr;
        }
    }

    /**
     * Callers check first that the current slot is not null. A result without paymentInfo is
     * ignored silently. WeChat takes seven fields, with the timestamp passed as a string, and
     * Alipay takes a single order info string.
     */
    private void launchPayment() {
        if (payOrderResults[currentIndex()].paymentInfo == null) {
            return;
        }
        switch (payType) {
            case PAY_TYPE_WECHAT:
                WechatPayHelper.pay(this,
                        payOrderResults[currentIndex()].paymentInfo.appId,
                        payOrderResults[currentIndex()].paymentInfo.partnerId,
                        payOrderResults[currentIndex()].paymentInfo.prepayId,
                        payOrderResults[currentIndex()].paymentInfo.packageValue,
                        payOrderResults[currentIndex()].paymentInfo.nonceStr,
                        String.valueOf(payOrderResults[currentIndex()].paymentInfo.timeStamp),
                        payOrderResults[currentIndex()].paymentInfo.sign);
                break;
            case PAY_TYPE_ALIPAY:
                AlipayLauncher.pay(this, payOrderResults[currentIndex()].paymentInfo.alipayOrderInfo);
                break;
        }

    }

    // index into the per-method caches: 0 for WeChat, 1 for everything else
    private int currentIndex() {
        return payType == PAY_TYPE_WECHAT ? 0 : 1;
    }

    /**
     * This override and the ones below only report lifecycle steps to NBS instrumentation around
     * the superclass calls; none of them touches payment state.
     */
    @Override protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName()); super.onPostCreate(savedInstanceState);
    }

    @Override protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    /**
     * The restart begin and end hooks wrap super.onRestart so that it is timed.
     */
    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart(); NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    /**
     * onStart and onStop report to the NBS state monitor before calling super.
     */
    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
