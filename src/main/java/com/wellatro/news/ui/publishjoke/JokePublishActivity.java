/*
 * Screen for composing and sending a joke with pictures, built on a shared publish activity that
 * supplies the upload token, the text, the item list, the status flag and the token fetch.
 * startPublish builds a publish task, and the task's callback decides the outcome. On success it
 * shows a toast, reports the action, logs the picture count and closes the screen. On error code
 * 25 it opens mobile binding. On any other failure it shows a message, fetches a new token for
 * code 38 and reports the failure. The lifecycle overrides only notify the performance agent
 * around the usual super calls.
 */
package com.wellatro.news.ui.publishjoke;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.tasks.BaseTask;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.UserActionReporter;
import unnamed.ToastUtil2;
import unnamed.JokePublishTask;
import unnamed.ModuleRegistry;
import unnamed.AccountManager;
import unnamed.TaskCallback;

@NBSInstrumented
public class JokePublishActivity extends BasePublishActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected boolean canAddPictures() {
        return true;
    }

    @Override
    protected boolean shouldSaveDraft() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup falls inside the
        // trace; exitMethod closes the trace once the screen-open report has been sent.
        NBSTraceEngine.startTracing( getClass().getName() );
        super.onCreate(savedInstanceState);

        new UserActionReporter.ActionBuilder(3169).setPage(getPageEnumId()).send();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void startPublish() {
        // The callback is created before the task and handles every outcome. Only the success
        // branch leaves status unchanged, because it finishes the activity instead.
        JokePublishTask publishTask = new JokePublishTask(uploadToken, new TaskCallback() {
            @Override
            public void onTaskComplete(BaseTask task) {
                JokePublishTask publishTask = (JokePublishTask) task;
                if(publishTask.getNetworkResult().isSuccess() && publishTask.getServerResult().isSuccess()) {
                    ToastUtil2.show(R.string.joke_publish_publish_success, true);
                    new UserActionReporter.ActionBuilder(801).setPage(JokePublishActivity.this.getPageEnumId())
                            .setCard(0).setActionId("PublishSuccess").send();
                    HashMap<String, String> map = new HashMap<>();
                    // Records how many items were in the list when the post went out; for example,
                    // three attached items give picNum "3".
                    map.put("picNum", String.valueOf(publishDataList.size()));
                    AnalyticsTracker.onEvent(JokePublishActivity.this, "composeJoke", map);
                    hideKeyboard();
                    finish();
                } else  if(publishTask.getNetworkResult().isSuccess() && 25 == publishTask.getServerResult().getErrorCode()) {
                    // the account has to bind a mobile number before publishing
                    ModuleRegistry.get(AccountManager.class).launchMobileBind(JokePublishActivity.this, true, null);
                    // Status goes back to normal here, but unlike the general failure path this
                    // branch sends no PublishFailed report.
                    status = Status.STATUS_NORMAL;
                } else {
                    String errorMessage = publishTask.getServerResult().getErrorMessage();
                    int errorCode = publishTask.getServerResult().getErrorCode();
                    // Code 38 always shows the generic failure text, even when the server sent a
                    // message. For example, code 12 with an empty message also gets the generic
                    // text, while code 12 with the message "x" shows "x".
                    if(TextUtils.isEmpty(errorMessage) || errorCode == 38) {
                        ToastUtil2.show(R.string.joke_publish_publish_failed, false);
                    } else {
                        ToastUtil2.show(publishTask.getServerResult().getErrorMessage(), false);
                    }

                    // the upload token is no longer valid, fetch a new one
                    if(errorCode == 38) {
                        fetchToken(null);
                    }

                    new UserActionReporter.ActionBuilder(801).setPage(JokePublishActivity.this.getPageEnumId())
                            .setCard(0).setActionId("PublishFailed").send();
                    status = Status.STATUS_NORMAL;
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only resets status; nothing is shown to the user or reported.
                status = Status.STATUS_NORMAL;
            }

        });

        // init must run before execute so that the task carries the text and the item list.
        publishTask.init(content, publishDataList);
        publishTask.execute();
    }

    @Override
    public int getPageEnumId() {
        // Page id passed to every action report this screen sends, both when it opens and after
        // each publish outcome.
        return 89;
    }

    @Override
    public String getPublishType(){
        return "joke";
    }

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
        // Restart is reported on both sides of super, while the other lifecycle hooks report only
        // before calling super.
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
