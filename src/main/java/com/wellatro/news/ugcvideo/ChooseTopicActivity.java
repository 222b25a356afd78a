/*
 * Lets the user pick a topic and hands it back to the calling activity as a result. Two
 * TopicSearchView lists share the screen. The hot list is loaded once with an empty keyword. The
 * search list is driven by the edit text and shown in place of the hot list once its first
 * response arrives. Typing is debounced through the handler, so a search runs only after 200 ms
 * without further changes. Clearing the text restores the hot list. Picking a row in either list
 * puts a TopicInfo into the result Intent, sets RESULT_OK and finishes.
 */
package com.wellatro.news.ugcvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.KeyboardUtils;

@NBSInstrumented
public class ChooseTopicActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    /**
     * Key for the selected TopicInfo in the result Intent, which the caller reads in
     * onActivityResult.
     */
    public static final String EXTRA_TOPIC_INFO = "topicInfo";

    public NBSTraceUnit _nbs_trace;

    private EditText searchEditText;
    private View cancelView;
    private TopicSearchView hotTopicSearchView;
    private View hotTopicView;
    private TopicSearchView searchTopicView;

    /**
     * Message code 1 carries the pending keyword in obj. Returning false for any other code leaves
     * that message to the Handler's own handleMessage.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                searchTopicView.search(String.valueOf(msg.obj));
                return true;
            }
            return false;
        }
    });

    /**
     * The result comes back to the given activity's onActivityResult under requestCode, with the
     * topic under EXTRA_TOPIC_INFO when one was picked.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseTopicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        setToolbarTitle("选择话题");

        // 初始化热门和搜索话题推荐
        hotTopicSearchView = findViewById(R.id.choose_topic_hot_topic_tsv);
        // The hot list is visible from the start, so its onLoaded has nothing to switch.
        hotTopicSearchView.setCallback(new TopicSearchView.Callback2() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onTopicSelected(TopicInfo topicInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
                ChooseTopicActivity.this.setResult(Activity.RESULT_OK, intent);
                ChooseTopicActivity.this.finish();
            }
        });
        // TopicSearchView starts with a null keyword, and TextUtils.equals(null, "") is false, so
        // this empty keyword counts as a change and triggers the first page load.
        hotTopicSearchView.search("");
        hotTopicView = findViewById(R.id.choose_topic_hot_topic_view);

        searchTopicView = findViewById(R.id.choose_topic_search_topic_tsv);
        searchTopicView.setCallback(new TopicSearchView.Callback2() {
            @Override
            public void onLoaded() {
                // The search list stays hidden until a matching response or error arrives, so the
                // hot list remains on screen while a query is in flight.
                hotTopicView.setVisibility(View.GONE);
                searchTopicView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTopicSelected(TopicInfo topicInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
                ChooseTopicActivity.this.setResult(Activity.RESULT_OK, intent);
                ChooseTopicActivity.this.finish();
            }
        });

        // 初始化热门和搜索话题筛选
        searchEditText = findViewById(R.id.choose_topic_search_topic_edit_text);
        cancelView = findViewById(R.id.choose_topic_search_topic_cancel_view);
        cancelView.setOnClickListener(this);

        // The cancel button is shown only while the field has focus, and losing focus also
        // dismisses the keyboard.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cancelView.setVisibility(View.VISIBLE);
                } else {
                    KeyboardUtils.hideKeyboard(searchEditText);
                    cancelView.setVisibility(View.GONE);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change drops the pending search before scheduling a new one. For example,
                // typing "a" then "ab" within 200 ms leaves only "ab" to be searched.
                handler.removeMessages(1);
                if (!TextUtils.isEmpty(s)) {
                    handler.sendMessageDelayed(Message.obtain(handler, 1, s.toString()), 200);
                } else {
                    // Empty text cancels any pending search (already removed above) and swaps back
                    // to the hot list.
                    resetSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        NBSTraceEngine.exitMethod();
    }

    /**
     * TopicSearchView.clear sets its keyword to null, so the next non-empty search always counts
     * as new and reloads from offset 0.
     */
    private void resetSearch() {
        searchTopicView.clear();
        searchTopicView.setVisibility(View.GONE);
        hotTopicView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBack(View v) {
        onBackPressed();
    }

    /**
     * Clearing focus fires the focus listener, which hides the cancel button. Setting empty text
     * fires onTextChanged, which calls resetSearch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.choose_topic_search_topic_cancel_view:
                KeyboardUtils.hideKeyboard(searchEditText);
                searchEditText.clearFocus();
                searchEditText.setText("");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed search so it cannot run against the search list after the activity is
        // destroyed.
        handler.removeMessages(1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The lifecycle overrides from here down only add tracing hooks around the super calls.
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

}
