/*
 * Debug screen that lets a tester pick a JSON push template and a channel, then hands both to
 * PushTestHelper.sendTestPush. Templates come from an array that JsonLoadTask loads off the main
 * thread, either from the bundled asset push.json or from push.json in a test data directory. Each
 * loaded array replaces pushData and is passed into TemplateAdapter. The activity owns the shared
 * state pushData, selectedIndex, selectedChannel and messageType, which the list rows, the radio
 * groups and the submit button update or read. initViews must run before loadData, because
 * loadData writes to guideInfo and its callback uses adapter.
 */
package com.wellatro.news.test;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.PushChannelManager;
import unnamed.PushTestHelper;
import unnamed.LogUtils;

/**
 * 推送测试类
 */
@NBSInstrumented
public class TestPushTemplateActivity extends HipuBaseAppCompatActivity {
    public static final String TAG = "TestPushTemplateActivity";
    public NBSTraceUnit _nbs_trace;
    /**
     * Starts empty so the adapter and the submit button have a non-null array before the first
     * load finishes; each load replaces the whole reference rather than changing it in place.
     */
    private JSONArray pushData = new JSONArray();
    private TemplateAdapter adapter;
    /**
     * Index into pushData of the highlighted template; it is kept across reloads, so after loading
     * a shorter array, optJSONObject at submit returns null for an index past the end.
     */
    private int selectedIndex = 0;
    /**
     * Channel string sent with the test push; it stays null when no channel button is visible,
     * because the switch in initViews then falls to its default case.
     */
    private String selectedChannel;
    private TextView guideInfo;
    /**
     * 0 for the notification button and 1 for the message button; the field default of 0 matches
     * the notification button that initViews checks.
     */
    private int messageType = 0;

    /**
     * Builds an explicit intent with no extras; the screen needs no input to start.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TestPushTemplateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace opened here is closed by exitMethod at the end of onCreate, so it covers
        // inflation, view setup and the start of the first load.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_push_template);
        setToolbarTitle("推送测试-新版");
        initViews();
        loadData(false);
        NBSTraceEngine.exitMethod();
    }

    /**
     * Starts an asynchronous template load and shows in guideInfo where the data comes from. With
     * fromFile false the task runs with no arguments and reads the asset. With true it passes
     * PushTestHelper's test data directory as the only argument. If that directory is empty or
     * null, nothing is loaded and the current list stays.
     */
    private void loadData(boolean fromFile) {
        JsonLoadTask jsonLoadTask = new JsonLoadTask(new PushTemplateListener() {
            @Override
            public void onDataLoaded(JSONArray array) {
                // A failed load delivers null; mapping it to an empty array keeps pushData
                // non-null, so getItemCount reports zero rows and optJSONObject at submit returns
                // null instead of throwing.
                pushData = array == null ? new JSONArray() : array;
                // setData only swaps references, so notifyDataSetChanged is what makes the list
                // redraw.
                adapter.setData(pushData, selectedIndex);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(JSONObject object, int index) {
                // Do nothing here
            }
        });
        if (!fromFile) {
            guideInfo.setText("当前获取的asset下的push.json数据");
            jsonLoadTask.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            String dir = PushTestHelper.getInstance().getTestDataDir();
            if (!TextUtils.isEmpty(dir)) {
                guideInfo.setText("请把json文件放在该目录下: " + dir + File.separator + "push.json");
                jsonLoadTask.executeOnExecutor(Executors.newCachedThreadPool(), dir);
            } else {
                guideInfo.setText("测试数据文件夹获取失败,请用POST_MAN测试吧 ~O(∩_∩)O~");
            }
        }
    }

    /**
     * Binds the list, decides which channel buttons to show and which one is checked by default,
     * and wires the radio groups and the three buttons to the shared fields.
     */
    private void initViews() {
        guideInfo = (TextView) findViewById(R.id.test_push_guide_info);
        YdRecyclerView listView = (YdRecyclerView) findViewById(R.id.test_push_data_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // A row click stores the index and rebinds every row, which recolors both the old and the
        // new selected rows.
        adapter = new TemplateAdapter(new PushTemplateListener() {
            @Override
            public void onItemClick(JSONObject object, int index) {
                selectedIndex = index;
                adapter.setData(pushData, selectedIndex);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDataLoaded(JSONArray array) {
                // Do nothing
            }
        });
        // Gives the adapter the initial empty array before it is attached, so the first layout
        // finds data that is not null.
        adapter.setData(pushData, selectedIndex);
        listView.setAdapter(adapter);

        // 初始化按钮
        RadioGroup group = (RadioGroup) findViewById(R.id.push_funnel);
        // 通道按钮
        RadioButton oppo = (RadioButton) findViewById(R.id.oppo_push);
        RadioButton vivo = (RadioButton) findViewById(R.id.vivo_push);
        RadioButton xiaomi = (RadioButton) findViewById(R.id.xiaomi_push);
        RadioButton umeng = (RadioButton) findViewById(R.id.umeng_push);
        RadioButton huawei = (RadioButton) findViewById(R.id.huawei_push);
        RadioButton getui = (RadioButton) findViewById(R.id.getui_push);
        RadioGroup messageGroup = (RadioGroup) findViewById(R.id.message_type);
        RadioButton notification = (RadioButton) findViewById(R.id.notification_push);

        // Four buttons stay visible only when their name equals the channel name from
        // PushChannelManager, so at most one of those four is shown; the other two depend on flags
        // in AppConfig.
        if (!TextUtils.equals("oppoPush", PushChannelManager.getInstance().getChannelName())) {
            oppo.setVisibility(View.GONE);
        }

        if (!TextUtils.equals("vivoPush", PushChannelManager.getInstance().getChannelName())) {
            vivo.setVisibility(View.GONE);
        }

        if (!TextUtils.equals("xiaomiPush", PushChannelManager.getInstance().getChannelName())) {
            xiaomi.setVisibility(View.GONE);
        }
        if (!AppConfig.umengPushEnabled) {
            umeng.setVisibility(View.GONE);
        }
        if (!AppConfig.getuiPushEnabled) {
            getui.setVisibility(View.GONE);
        }

        if (!TextUtils.equals("huaweiPush", PushChannelManager.getInstance().getChannelName())) {
            huawei.setVisibility(View.GONE);
        }

        // The first visible button in this else-if chain is checked, and this order differs from
        // the order used to hide buttons above. If no button is visible, nothing in the channel
        // group is checked.
        if (xiaomi.getVisibility() == View.VISIBLE) {
            xiaomi.setChecked(true);
        } else if (umeng.getVisibility() == View.VISIBLE) {
            umeng.setChecked(true);
        } else if (huawei.getVisibility() == View.VISIBLE) {
            huawei.setChecked(true);
        } else if (getui.getVisibility() == View.VISIBLE) {
            getui.setChecked(true);
        } else if (oppo.getVisibility() == View.VISIBLE) {
            oppo.setChecked(true);
        } else if (vivo.getVisibility() == View.VISIBLE) {
            vivo.setChecked(true);
        }

        // 默认选中通知类型
        notification.setChecked(true);

        // The buttons were checked before any listener was attached, so the change listener below
        // never saw that first check. Reading the checked id here seeds selectedChannel; the
        // default case leaves it null when nothing is checked.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.oppo_push:
                selectedChannel = "oppo";
                break;
            case R.id.getui_push:
                selectedChannel = "getui2";
                break;
            case R.id.vivo_push:
                selectedChannel = "vivo";
                break;
            case R.id.xiaomi_push:
                selectedChannel = "xiaomi";
                break;
            case R.id.umeng_push:
                selectedChannel = "umeng2";
                break;
            case R.id.huawei_push:
                selectedChannel = "hms";
                break;
            default:
                break;
        }
        // Repeats the id-to-string mapping of the switch above for later user changes; both must
        // map the same ids to the same strings.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.oppo_push) {
                    selectedChannel = "oppo";
                } else if (i == R.id.vivo_push) {
                    selectedChannel = "vivo";
                } else if (i == R.id.getui_push) {
                    selectedChannel = "getui2";
                } else if (i == R.id.xiaomi_push) {
                    selectedChannel = "xiaomi";
                } else if (i == R.id.umeng_push) {
                    selectedChannel = "umeng2";
                } else if (i == R.id.huawei_push) {
                    selectedChannel = "hms";
                }
            }
        });

        // An id other than the two message buttons leaves messageType unchanged.
        messageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.notification_push) {
                    messageType = 0;
                } else if (i == R.id.message_push) {
                    messageType = 1;
                }
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the state current at click time; optJSONObject yields null when
                // selectedIndex is outside pushData or that element is not a JSON object.
                PushTestHelper.getInstance().sendTestPush(TestPushTemplateActivity.this, selectedChannel, messageType, pushData.optJSONObject(selectedIndex));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Each click starts a new load, and whichever task delivers last decides the list
        // contents.
        findViewById(R.id.test_push_data_by_asset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadData(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        findViewById(R.id.test_push_data_by_sdcard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadData(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each lifecycle override reports the event to the NBS instrumentation classes around the call
     * to super, keeping the same begin and end order as onCreate.
     */
    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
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
     * One callback type serves both the adapter and the load task; each implementation in
     * initViews and loadData fills in one method and leaves the other empty.
     */
    public interface PushTemplateListener {
        void onItemClick(JSONObject object, int index);

        void onDataLoaded(JSONArray array);
    }

    /**
     * Holds the title view found once per inflated row, so binding does not search the row again.
     */
    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.test_push_item_title);
        }
    }

    /**
     * Shows one row per element of the array given to setData and highlights the row at
     * selectedPosition. It keeps references only, so callers must call notifyDataSetChanged after
     * setData.
     */
    @NBSInstrumented
    static class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {
        private PushTemplateListener listener;
        private JSONArray data;
        private int selectedPosition;

        public TemplateAdapter(PushTemplateListener listener) {
            this.listener = listener;
        }

        public void setData(JSONArray data, int selectedPosition) {
            this.data = data;
            this.selectedPosition = selectedPosition;
        }

        @NonNull
        @Override
        public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return new TemplateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.test_push_item_view, parent, false));
        }

        /**
         * The title is built from message.rstype and message.alert. For example,
         * {"message":{"rstype":"a","alert":"b"}} shows "rstype: a    alert: b", and a missing key
         * shows as an empty string through optString.
         */
        @Override
        public void onBindViewHolder(@NonNull final TemplateViewHolder holder, int position) {
            final JSONObject item = data.optJSONObject(position);
            try {
                JSONObject message = item.getJSONObject("message");
                String rstype = message.optString("rstype");
                String alert = message.optString("alert");
                holder.titleView.setText(String.format(Locale.getDefault(), "rstype: %s    alert: %s", rstype, alert));
            } catch (Exception e) {
                // If the element is not an object, item is null and getJSONObject throws, and the
                // raw element is shown instead, e.g. the string "abc" shows abc. An object without
                // a message object is shown as its full JSON text.
                holder.titleView.setText(!(item instanceof JSONObject) ? String.valueOf(data.opt(position))
                        : NBSJSONObjectInstrumentation.toString((JSONObject) item));
            }
            // getAdapterPosition is read at click time, not the bound position, so it follows the
            // row's current place and can be RecyclerView.NO_POSITION while the row is being
            // removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (listener != null) {
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Both branches set both colors because a recycled view keeps the colors from its
            // previous binding.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.red_f64e45));
                holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.black));
            }
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.length();
        }
    }

    /**
     * Reads push.json text through PushTestHelper on a background thread, builds a JSONArray from
     * it and gives the result to the listener on the main thread through onPostExecute; any
     * failure is logged and delivered as null.
     */
    @NBSInstrumented
    static class JsonLoadTask extends AsyncTask<String, Void, JSONArray> {
        PushTemplateListener listener;

        public JsonLoadTask(PushTemplateListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONArray doInBackground(String... strings) {
            return loadJson(strings);
        }

        protected JSONArray loadJson(String... strings) {
            JSONArray pushData = null;
            try {
                String json = null;
                // With no argument the bundled asset is read. Otherwise only the first argument is
                // used, as a directory: "/x/y" reads "/x/y" + File.separator + "push.json".
                if (strings == null || strings.length == 0) {
                    json = PushTestHelper.getInstance().readAsset("push.json");
                } else {
                    String dir = strings[0];
                    String path = dir + File.separator + "push.json";
                    json = PushTestHelper.getInstance().readFile(path);
                }
                // Any exception from reading the text or building the array is logged in the catch
                // and leaves pushData null.
                pushData = NBSJSONArrayInstrumentation.init(json);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
            return pushData;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            deliverResult(jsonArray);
        }

        /**
         * The listener is called with no null check, so every task must be built with a listener.
         */
        protected void deliverResult(JSONArray array) {
            super.onPostExecute(array);
            listener.onDataLoaded(array);
        }
    }
}
