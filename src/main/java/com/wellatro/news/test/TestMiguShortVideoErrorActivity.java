/*
 * Shows the short-video errors that MiguErrorRecorder holds on a debug screen, one card per entry.
 * onCreate copies the recorder's entries into the activity's own list once and hands that list to
 * MiguErrorAdapter, which binds each entry through MiguErrorViewHolder. On each card, a long press
 * copies its three fields to the clipboard and a tap opens the entry's document in NewsActivity.
 * The NBS calls in the lifecycle overrides report to the instrumentation agent around each super
 * call.
 */
package com.wellatro.news.test;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.DummyViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.MiguErrorRecorder;
import unnamed.ToastUtil2;

@NBSInstrumented
public class TestMiguShortVideoErrorActivity extends HipuBaseAppCompatActivity {
    public NBSTraceUnit _nbs_trace;
    private List<MiguShortVideoErrorInfo> errorInfoList;
    private RecyclerView errorRecyclerView;
    private MiguErrorAdapter errorAdapter;

    /**
     * Holds one error's title, document id and message. Each field stays null until its setter
     * runs, and the view holder treats null and empty alike.
     */
    public static class MiguShortVideoErrorInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized instances readable after compatible edits to
         * the class, where a computed one would change with the class shape.
         */
        private static final long serialVersionUID = 1398922100002888664L;
        private String miguTitle;
        private String docId;
        private String miguMsg;

        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        public String getMiguTitle() {
            return miguTitle;
        }

        public void setMiguTitle(String miguTitle) {
            this.miguTitle = miguTitle;
        }

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getMiguMsg() {
            return miguMsg;
        }

        public void setMiguMsg(String miguMsg) {
            this.miguMsg = miguMsg;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing opens before any other work and exitMethod closes it as the last step, so all of
        // onCreate falls inside one trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_migu_short_video_error);

        errorInfoList = new ArrayList<MiguShortVideoErrorInfo>();

        errorRecyclerView = (RecyclerView) findViewById(R.id.miguErrorTestRecyclerView);
        errorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Copies the entries into this activity's own list, so the adapter never holds the
        // recorder's collection. The list is filled only here, and no code on this screen
        // refreshes it after creation.
        errorInfoList.addAll(MiguErrorRecorder.getInstance().getErrorInfos());

        // 填充数据，刷新
        errorAdapter = new MiguErrorAdapter(errorInfoList, this);
        // The adapter keeps a reference to errorInfoList, not a copy, so any later change to that
        // list needs a notify call on errorAdapter before it shows.
        errorRecyclerView.setAdapter(errorAdapter);
        NBSTraceEngine.exitMethod();
    }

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
     * Looks up the card's three text views once, when the holder is created, so bind only has to
     * set their text.
     */
    public static class MiguErrorViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView docIdView;
        private TextView msgView;
        private MiguShortVideoErrorInfo info;

        public MiguErrorViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.miguErrorTitle);
            docIdView = (TextView) itemView.findViewById(R.id.miguErrorDocId);
            msgView = (TextView) itemView.findViewById(R.id.miguErrorMsg);
        }

        /**
         * An empty field clears the view's text so a recycled row shows nothing stale.
         */
        public void bind(final MiguShortVideoErrorInfo errorInfo) {
            info = errorInfo;

            if (!TextUtils.isEmpty(errorInfo.getMiguTitle())) {
                titleView.setText(errorInfo.getMiguTitle());
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(errorInfo.getDocId())) {
                docIdView.setText(errorInfo.getDocId());
            } else {
                docIdView.setText("");
            }
            if (!TextUtils.isEmpty(errorInfo.getMiguMsg())) {
                msgView.setText(errorInfo.getMiguMsg());
            } else {
                msgView.setText("");
            }

            // Both listeners are set anew on every bind and capture this call's errorInfo. A
            // recycled row therefore acts on the entry it now shows, not on the one it showed
            // before.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(v.getContext().CLIPBOARD_SERVICE);
                    StringBuilder infoBuidler = new StringBuilder();
                    // Builds three labelled lines, and a null field is appended as the text
                    // "null". Example: title "A", doc id "d1" and message "m" give
                    // "咪咕标题:A\ndocid:d1\n信息：m".
                    infoBuidler.append("咪咕标题:").append(errorInfo.getMiguTitle()).append("\n")
                        .append("docid:").append(errorInfo.getDocId()).append("\n")
                        .append("信息：").append(errorInfo.getMiguMsg());
                    ClipData clip = ClipData.newPlainText("Label", infoBuidler.toString());
                    clipboard.setPrimaryClip(clip);

                    ToastUtil2.showToast("信息已复制到粘贴板", false);
                    // Returning true consumes the long press, so the tap listener below does not
                    // also run.
                    return true;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Passes the entry's document id under "docid", even when it is null, together
                    // with the boolean extra "testOpenDocWithInternalServer" set to false.
                    Intent intent = new Intent(view.getContext(), NewsActivity.class);
                    intent.putExtra("docid", errorInfo.getDocId());
                    intent.putExtra("testOpenDocWithInternalServer", false);
                    view.getContext().startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    /**
     * Uses view type 0 for an error card, and the instanceof check in onBindViewHolder leaves any
     * other holder unbound.
     */
    public static class MiguErrorAdapter extends RecyclerView.Adapter {
        private List<MiguShortVideoErrorInfo> infos;
        private Context context;

        public MiguErrorAdapter(List<MiguShortVideoErrorInfo> infoList, Context ctx) {
            infos = infoList;
            context = ctx;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    viewHolder = new MiguErrorViewHolder(LayoutInflater.from(context).inflate(R.layout.card_test_miuguerror, parent, false));
                    break;
                default:
                    // Any view type other than 0 gets a DummyViewHolder, which onBindViewHolder
                    // skips.
                    viewHolder = new DummyViewHolder(parent);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MiguErrorViewHolder) {
                ((MiguErrorViewHolder) holder).bind(infos.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return infos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Non-null entries map to type 0, the card type that onCreateViewHolder handles; null
            // entries take the base adapter's type.
            return infos.get(position) != null ? 0 : super.getItemViewType(position);
        }
    }
}
