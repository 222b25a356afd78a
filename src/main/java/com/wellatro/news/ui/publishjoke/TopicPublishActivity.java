/*
 * Screen for publishing text with either attached items or an uploaded media URL to a given
 * document, using the same base publish activity as the joke screen. handleExtras reads the target
 * document id and title number from the bundle. startPublish builds a request task whose callback
 * handles success, mobile binding (code 25) and general failure. It then runs validatePublishData,
 * and only executes the task when that check passes. On success the screen returns RESULT_OK
 * before finishing. Every other outcome, including a failed validation, puts status back to
 * STATUS_NORMAL.
 */
package com.wellatro.news.ui.publishjoke;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.tasks.BaseTask;

import unnamed.AlbumRequestTask;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;
import unnamed.ModuleRegistry;
import unnamed.AccountManager;
import unnamed.TaskCallback;

@NBSInstrumented
public class TopicPublishActivity extends BasePublishActivity {
    /**
     * Bundle keys that handleExtras reads; their values become docId and titleSn, and both are
     * passed to every init call on the task.
     */
    public static final String TOPIC_PUBLISH_DOCID_KEY = "topic_publish_docid";
    public static final String TOPIC_PUBLISH_TITLESN_KEY = "topic_publish_titlesn";
    public NBSTraceUnit _nbs_trace;
    private String docId;
    /**
     * Stays 0 when its key is absent, because the -1 default below only applies when the key
     * exists.
     */
    private int titleSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing( getClass().getName() );
        super.onCreate(savedInstanceState);

        new UserActionReporter.ActionBuilder(3215).setPage(getPageEnumId()).send();
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // Replaces whatever hint the base setup placed on the text box with an empty one; this
        // must run after super or the base hint would remain.
        contentEditText.setHint("");
    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {
        super.handleExtras(savedInstanceState);
        // When the key is absent, docId stays null. When the key maps to null, getString returns
        // the "" default instead.
        if (savedInstanceState.containsKey(TOPIC_PUBLISH_DOCID_KEY)) {
            docId = savedInstanceState.getString(TOPIC_PUBLISH_DOCID_KEY, "");
        }
        if (savedInstanceState.containsKey(TOPIC_PUBLISH_TITLESN_KEY)) {
            titleSn = savedInstanceState.getInt(TOPIC_PUBLISH_TITLESN_KEY, -1);
        }
    }

    @Override
    protected void startPublish() {
        // Same outcome handling as the joke screen, except that no picture count is logged and the
        // mobile-binding branch also reports PublishFailed.
        AlbumRequestTask publishTask = new AlbumRequestTask(uploadToken, new TaskCallback() {
            @Override
            public void onTaskComplete(BaseTask task) {
                AlbumRequestTask publishTask = (AlbumRequestTask) task;
                if(publishTask.getNetworkResult().isSuccess() && publishTask.getServerResult().isSuccess()) {
                    ToastUtil2.show(R.string.joke_publish_publish_success, true);
                    new UserActionReporter.ActionBuilder(801).setPage(TopicPublishActivity.this.getPageEnumId())
                            .setActionId("PublishSuccess").send();
                    hideKeyboard();
                    // RESULT_OK lets the launching screen see that the post went through; no other
                    // branch sets a result.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else  if(publishTask.getNetworkResult().isSuccess() && 25 == publishTask.getServerResult().getErrorCode()) {
                    // the account has to bind a mobile number before publishing
                    ModuleRegistry.get(AccountManager.class).launchMobileBind(TopicPublishActivity.this, true, null);
                    // The failure report is sent even though the request reached the server, so
                    // binding cases are counted among the failures.
                    new UserActionReporter.ActionBuilder(801).setPage(TopicPublishActivity.this.getPageEnumId())
                            .setActionId("PublishFailed").send();
                    status = Status.STATUS_NORMAL;
                } else {
                    String errorMessage = publishTask.getServerResult().getErrorMessage();
                    int errorCode = publishTask.getServerResult().getErrorCode();
                    if(TextUtils.isEmpty(errorMessage) || errorCode == 38) {
                        ToastUtil2.show(R.string.joke_publish_publish_failed, false);
                    } else {
                        ToastUtil2.show(publishTask.getServerResult().getErrorMessage(), false);
                    }

                    // the upload token is no longer valid, fetch a new one
                    if(errorCode == 38) {
                        fetchToken(null);
                    }

                    new UserActionReporter.ActionBuilder(801).setPage(TopicPublishActivity.this.getPageEnumId())
                            .setActionId("PublishFailed").send();
                    status = Status.STATUS_NORMAL;
                }
            }

            @Override
            public void onCancel() {
                status = Status.STATUS_NORMAL;
            }

        });

        // The task is built before validation. If validation fails, the task is dropped without
        // running, and the toast from validatePublishData is the only feedback the user gets.
        if (validatePublishData()) {
            // Media type 289 sends the uploaded URL and no item list; every other type sends the
            // item list and no URL.
            if (getMediaType() == 289) {
                publishTask.init(docId, content, null, titleSn, uploadedUrl);
            } else {
                publishTask.init(docId, content, publishDataList, titleSn);
            }
            publishTask.execute();
        } else {
            status = Status.STATUS_NORMAL;
        }
    }

    /**
     * Checks that the current media type has something ready to send, shows a type-specific
     * failure toast when it does not, and returns the verdict.
     */
    private boolean validatePublishData() {
        boolean valid = true;
        if (getMediaType() == 289) {
            // For media type 289 only the uploaded URL matters; the text and the item list are not
            // checked.
            if (TextUtils.isEmpty(uploadedUrl)) {
                valid = false;
            }
            if (!valid) {
                String errorMessage = "视频发表失败";
                ToastUtil2.show(errorMessage, false);
            }
        } else {
            // Either non-empty text or a non-null list passes this first check. For example, empty
            // text with an empty but non-null list stays valid, because the loop below has no item
            // to reject.
            valid = !TextUtils.isEmpty(content) || publishDataList != null;
            if (publishDataList != null) {
                // The first item not in STATUS_UPLOAD_SUCC fails the whole post; for example,
                // statuses [SUCC, UPLOADING, SUCC] stop the loop at index 1.
                for (int i = 0; i < publishDataList.size(); i++) {
                    if (publishDataList.get(i).status != TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                        valid = false;
                        break;
                    }
                }
            }
            if (!valid) {
                String errorMessage = "图文发表失败";
                ToastUtil2.show(errorMessage, false);
            }
        }
        return valid;
    }

    @Override
    public int getPageEnumId() {
        // Page id used in every action report from this screen.
        return 113;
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
