/*
 * Drives a debug form for sending test pushes. Radio-group listeners keep four strings in step
 * with the selections: pushChannel, messageType, pushType and specialType. The pushType choice
 * also picks which of four input panels is shown; a panel is inflated from its ViewStub while its
 * field is still null, and the others are hidden. The submit button runs submitPush, which reads
 * the shown panel, checks the required fields and passes them to sendPush. sendPush then gets the
 * device key for the chosen channel, builds the request URL and queues a GET on a Volley queue
 * that is created lazily and stopped in onDestroy.
 */
package com.wellatro.news.test;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AppConfig;
import unnamed.GeTuiPushHelper;
import unnamed.LogWrapper;
import unnamed.PushChannelManager;
import unnamed.ToastUtil2;
import unnamed.UmengPushHelper;

/**
 * Debug screen that builds a push-tool URL from the radio selections and the fields of the visible
 * panel, then sends it through the StringRequest request class.
 */
@NBSInstrumented
public class TestPushActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = TestPushActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    private RadioGroup messageTypeGroup;
    private RadioGroup pushTypeGroup;
    private RadioGroup zhiboTypeGroup;
    private RadioGroup specialTypeGroup;
    private RadioGroup pushFunnelGroup;

    private View docPushInfoView;
    private View channelPushInfoView;
    private View commentPushInfoView;
    private View zhiboPushInfoView;

    private Button submitButton;

    private RequestQueue requestQueue;

    /**
     * Stays in use only when no funnel button ends up checked; otherwise the switch in onCreate
     * overwrites it from the checked button.
     */
    private String pushChannel = "xiaomi-push";
    /**
     * Matches notificationBtn, which onCreate checks before the message-type listener is attached,
     * so that listener never sets this first value.
     */
    private String messageType = "notification";
    /**
     * Matches normalDoc, which onCreate checks before the push-type listener exists; "normal" is
     * also the type that the doc panel shown at start serves.
     */
    private String pushType = "normal";
    /**
     * An instance field, so each instance of this activity starts fresh with the default that
     * matches the button checked in onCreate.
     */
    private String specialType = "special_none";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_push);

        setToolbarTitle("推送测试");

        // 特殊类型
        specialTypeGroup = (RadioGroup) findViewById(R.id.special_push_type);
        RadioButton specialNone = (RadioButton) findViewById(R.id.special_none);
        // Each setChecked in onCreate runs before the listeners further down are registered, so it
        // changes only the UI. The field defaults already match these first choices.
        specialNone.setChecked(true);

        // 推送类型
        pushTypeGroup = (RadioGroup) findViewById(R.id.push_type);
        RadioButton normalDoc = (RadioButton) findViewById(R.id.normal_doc);
        normalDoc.setChecked(true);

        pushFunnelGroup = (RadioGroup) findViewById(R.id.push_funnel);
        RadioButton xiaomiBtn = (RadioButton) findViewById(R.id.xiaomi_push);
        RadioButton umengBtn = (RadioButton) findViewById(R.id.umeng_push);
        RadioButton huaweiBtn = (RadioButton) findViewById(R.id.huawei_push);
        RadioButton getuiBtn = (RadioButton) findViewById(R.id.getui_push);

        // Hides a funnel button when its channel is not in use: xiaomi and huawei by the channel
        // name PushChannelManager reports, umeng and getui by the AppConfig flags.
        if (!TextUtils.equals("xiaomiPush", PushChannelManager.getInstance().getChannelName())) {
            xiaomiBtn.setVisibility(View.GONE);
        }
        if (!AppConfig.UMENG_PUSH_ENABLED) {
            umengBtn.setVisibility(View.GONE);
        }
        if (!AppConfig.GETUI_PUSH_ENABLED) {
            getuiBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.equals("huaweiPush", PushChannelManager.getInstance().getChannelName())) {
            huaweiBtn.setVisibility(View.GONE);
        }

        // Checks the first visible funnel button in the order xiaomi, umeng, huawei, getui; if all
        // four are hidden, none is checked. Example: with channel name "huaweiPush" and umeng
        // enabled, umeng is checked because it comes first.
        if (xiaomiBtn.getVisibility() == View.VISIBLE) {
            xiaomiBtn.setChecked(true);
        } else if (umengBtn.getVisibility() == View.VISIBLE) {
            umengBtn.setChecked(true);
        } else if (huaweiBtn.getVisibility() == View.VISIBLE) {
            huaweiBtn.setChecked(true);
        } else if (getuiBtn.getVisibility() == View.VISIBLE) {
            getuiBtn.setChecked(true);
        }

        messageTypeGroup = (RadioGroup) findViewById(R.id.message_type);
        RadioButton notificationBtn = (RadioButton) findViewById(R.id.notification_push);
        notificationBtn.setChecked(true);

        // Runs before the panel fields are looked up below, so docPushInfoView is still null here.
        // showDocPushInfo therefore takes its stub path and inflates the doc panel if its stub
        // exists.
        showDocPushInfo();

        findViewById(R.id.template_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                TestPushTemplateActivity.launch(TestPushActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // findViewById returns null for a panel still inside an uninflated ViewStub, and the show
        // methods read null as a signal to inflate the stub first.
        docPushInfoView = findViewById(R.id.doc_push_info);
        channelPushInfoView = findViewById(R.id.channel_push_info);
        commentPushInfoView = findViewById(R.id.comment_push_info);
        zhiboPushInfoView = findViewById(R.id.zhibo_push_info);

        submitButton = (Button) findViewById(R.id.submit);

        // The doc branches set pushType here, while the channel, reply and live show methods set
        // it themselves. Each branch thus leaves a pushType that submitPush has a case for.
        pushTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.normal_doc) {
                    pushType = "normal";
                    showDocPushInfo();
                } else if (checkedId == R.id.topic_doc) {
                    pushType = "topic";
                    showDocPushInfo();
                } else if (checkedId == R.id.list_doc) {
                    pushType = "list";
                    showDocPushInfo();
                } else if (checkedId == R.id.channel) {
                    showChannelPushInfo();
                } else if (checkedId == R.id.reply) {
                    showCommentPushInfo();
                } else if (checkedId == R.id.news_live) {
                    // Both live buttons lead to the same panel, and showZhiboPushInfo sets
                    // pushType from the inner group, defaulting to "news_live".
                    showZhiboPushInfo();
                } else if (checkedId == R.id.zhibo_live) {
                    showZhiboPushInfo();
                }
            }
        });

        specialTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.special_none) {
                    specialType = "special_none";
                } else if (checkedId == R.id.special_million_qa) {
                    specialType = "special_million_qa";
                }
            }
        });

        // Reads the first funnel choice directly, because the setChecked above ran before this
        // group had a listener.
        switch (pushFunnelGroup.getCheckedRadioButtonId()) {
            case R.id.xiaomi_push:
                pushChannel = "xiaomi-push";
                break;
            case R.id.umeng_push:
                pushChannel = "umeng-push";
                break;
            case R.id.huawei_push:
                pushChannel = "huawei-push";
                break;
            case R.id.getui_push:
                pushChannel = "getui-push";
                break;
            default:
                break;
        }
        pushFunnelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.xiaomi_push) {
                    pushChannel = "xiaomi-push";
                } else if (checkedId == R.id.umeng_push) {
                    pushChannel = "umeng-push";
                } else if (checkedId == R.id.huawei_push) {
                    pushChannel = "huawei-push";
                } else if (checkedId == R.id.getui_push) {
                    pushChannel = "getui-push";
                }
            }
        });

        messageTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.notification_push) {
                    messageType = "notification";
                } else if (checkedId == R.id.message_push) {
                    messageType = "message";
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                submitPush();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSTraceEngine.exitMethod();
    }

    /**
     * Shows the doc panel, inflating its stub the first time, and hides each other panel that
     * already exists. It does not touch pushType; callers set one of the three doc types first.
     * ViewStub.inflate removes the stub from the layout, so after the first inflation the stub
     * lookup returns null and the field is used.
     */
    private void showDocPushInfo() {
        if (docPushInfoView != null) {
            docPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.doc_push_info_stub);
            if (stub != null) {
                stub.inflate();
            }
            docPushInfoView = findViewById(R.id.doc_push_info);
        }
        if (channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.GONE);
        }
        if (commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.GONE);
        }
        if (zhiboPushInfoView != null) {
            zhiboPushInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same show-and-hide pattern as showDocPushInfo for the channel panel, and sets
     * pushType to "channel" itself.
     */
    private void showChannelPushInfo() {
        pushType = "channel";
        if (channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.channel_push_info_stub);
            if (stub != null) {
                stub.inflate();
            }
            channelPushInfoView = findViewById(R.id.channel_push_info);
        }
        if (docPushInfoView != null) {
            docPushInfoView.setVisibility(View.GONE);
        }
        if (commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.GONE);
        }
        if (zhiboPushInfoView != null) {
            zhiboPushInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern for the comment panel, with pushType "comment_reply".
     */
    private void showCommentPushInfo() {
        pushType = "comment_reply";
        if (commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.comment_push_info_stub);
            if (stub != null) {
                stub.inflate();
            }
            commentPushInfoView = findViewById(R.id.comment_push_info);
        }
        if (docPushInfoView != null) {
            docPushInfoView.setVisibility(View.GONE);
        }
        if (channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.GONE);
        }
        if (zhiboPushInfoView != null) {
            zhiboPushInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * The live panel is dereferenced without a null check, unlike the others, so its stub or
     * layout must exist. The inner listener is replaced on every call, and pushType follows the
     * inner group, starting at "news_live" when tuwen_live is not checked.
     */
    private void showZhiboPushInfo() {
        pushType = "news_live";
        if (zhiboPushInfoView != null) {
            zhiboPushInfoView.setVisibility(View.VISIBLE);
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.zhibo_push_info_stub);
            if (stub != null) {
                stub.inflate();
            }
            zhiboPushInfoView = findViewById(R.id.zhibo_push_info);
        }

        zhiboTypeGroup = (RadioGroup) zhiboPushInfoView.findViewById(R.id.zhibo_type);
        if (zhiboTypeGroup.getCheckedRadioButtonId() == R.id.tuwen_live) {
            pushType = "tuwen_live";
        }
        // Compares ids with the inner group's buttons; any other id leaves pushType unchanged.
        zhiboTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.news_live) {
                    pushType = "news_live";
                } else if (checkedId == R.id.tuwen_live) {
                    pushType = "tuwen_live";
                }
            }
        });
        if (docPushInfoView != null) {
            docPushInfoView.setVisibility(View.GONE);
        }
        if (channelPushInfoView != null) {
            channelPushInfoView.setVisibility(View.GONE);
        }
        if (commentPushInfoView != null) {
            commentPushInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * text[0] is the main id, sent as rid, and later entries are optional extras whose meaning
     * depends on pushType. Returns without sending when no value is passed or no push key is
     * available.
     */
    private void sendPush(String... text) {
        if (text == null || text.length < 1) {
            return;
        }

        String key;
        // Picks the key source by substring of the channel: "umeng-push" uses the Umeng device
        // token, "getui-push" the GeTui client id, and xiaomi or huawei the PushChannelManager
        // token.
        if (pushChannel.contains("umeng")) {
            key = UmengPushHelper.getInstance(this).getDeviceToken();
        } else if (pushChannel.contains("getui")) {
            key = GeTuiPushHelper.getInstance(this).getClientId();
        } else {
            key = PushChannelManager.getInstance().getToken();
        }
        if (TextUtils.isEmpty(key)) {
            ToastUtil2.showToast("无法获取push key,请先检查是否初始化成功!", false);
            return;
        }

        StringBuilder url = new StringBuilder();
        int pushLevel = YdPushUtil.getPushLevel();
        if ("xiaomi".equals("YOUR_APP_ID")) {
            pushLevel += 1073741824;
        } else {
            pushLevel += 1879048193;
        }
        // Fills the query fields in order: the channel as the last path segment, messageType as
        // type, the app id, the encoded key as token, pushType as rstype, the adjusted push level
        // and a fixed version. Example: umeng, notification and topic give a path ending in
        // umeng-push with type=notification and rstype=topic.
        url.append(String.format("http://push.example/tools/%s?type=%s&appid=%s&token=%s&rstype=%s&push_level=%s&version=%s",
                pushChannel, messageType, "YOUR_APP_ID", Uri.encode(key), pushType, pushLevel, "024800"));

        // title carries pushType unencoded, which needs no encoding because every value pushType
        // takes is letters and underscores. summary encodes "test " plus the raw first value, so
        // it must stay before the loop below, or the value would be encoded twice. Example: "abc"
        // gives summary test%20abc.
        url.append("&title=").append(pushType);
        url.append("&summary=").append(Uri.encode("test " + text[0]));

        // 特殊类型
        if (TextUtils.equals("special_million_qa", specialType)) {
            // Adds push_type only for the million-QA special type, as a fixed string.
            url.append("&push_type=");
            url.append("576460752303423488");
        }

        // Values are encoded for the query string.
        for (int i = 0; i < text.length; i++) {
            // Encodes the varargs array in place, so every value appended after this point is
            // already encoded. Each call in submitPush passes a fresh array. An empty string stays
            // empty, so the isEmpty checks below still skip blank extras.
            text[i] = Uri.encode(text[i]);
        }

        // Sends the extras by type: doc types send text[1] as from_id, channel sends it as
        // channel_name, and comment_reply sends text[1] as doc_id and text[2] as comment_id.
        // Example: "r9", "d1", "c2" with comment_reply append &rid=r9&doc_id=d1&comment_id=c2.
        // Live types send only rid.
        switch (pushType) {
            case "normal":
            case "topic":
            case "list":
                url.append("&rid=");
                url.append(text[0]);
                if (text.length > 1 && !TextUtils.isEmpty(text[1])) {
                    url.append("&from_id=");
                    url.append(text[1]);
                }
                break;
            case "channel":
                url.append("&rid=");
                url.append(text[0]);
                if (text.length > 1 && !TextUtils.isEmpty(text[1])) {
                    url.append("&channel_name=");
                    url.append(text[1]);
                }
                break;
            case "comment_reply":
                url.append("&rid=");
                url.append(text[0]);
                if (text.length > 1 && !TextUtils.isEmpty(text[1])) {
                    url.append("&doc_id=");
                    url.append(text[1]);
                }
                if (text.length > 2 && !TextUtils.isEmpty(text[2])) {
                    url.append("&comment_id=");
                    url.append(text[2]);
                }
                break;
            case "news_live":
                url.append("&rid=");
                url.append(text[0]);
                break;
            case "tuwen_live":
                url.append("&rid=");
                url.append(text[0]);
                break;
        }
        LogWrapper.logWarning(TAG, "Request Url : " + url);

        // Method 0 is Volley's GET. The listener is a raw type, so the response arrives as an
        // Object and is cast back to the String that StringRequest delivers.
        StringRequest pushRequest = new StringRequest(0, url.toString(),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleSuccess((String) response);
                    }

                    public void handleSuccess(String response) {
                        ToastUtil2.showToast("Success", true);
                        LogWrapper.logWarning(TAG, "Push send success: " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil2.showToast("Error", false);
                        LogWrapper.logWarning(TAG, "Push send error: " + error.getMessage());
                    }
                }
        );

        // Keeps one queue per activity instance, created on the first send and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(pushRequest);
    }

    /**
     * Each case reads the panel that the show method for that pushType made visible, so it relies
     * on pushType and the shown panel changing together. Required fields are checked here, so
     * sendPush only ever receives a non-empty first value.
     */
    private void submitPush() {
        switch (pushType) {
            case "normal":
            case "topic":
            case "list":
                TextView docIdView = (TextView) docPushInfoView.findViewById(R.id.doc_id);
                TextView groupIdView = (TextView) docPushInfoView.findViewById(R.id.group_id);

                String docId = docIdView.getText().toString();
                String fromId = groupIdView.getText().toString();

                if (TextUtils.isEmpty(docId)) {
                    ToastUtil2.showToast("文章推送必须提供Doc Id", false);
                    return;
                }

                // fromId may be empty, and sendPush then leaves out from_id.
                sendPush(docId, fromId);
                break;
            case "channel":
                TextView channelIdView = (TextView) channelPushInfoView.findViewById(R.id.channel_id);
                TextView channelNameView = (TextView) channelPushInfoView.findViewById(R.id.channel_name);

                String channelId = channelIdView.getText().toString();
                String channelName = channelNameView.getText().toString();

                if (TextUtils.isEmpty(channelId)) {
                    ToastUtil2.showToast("频道推送必须提供Channel Id", false);
                    return;
                }

                sendPush(channelId, channelName);
                break;
            case "comment_reply":
                TextView commentDocIdView = (TextView) commentPushInfoView.findViewById(R.id.doc_id);
                TextView commentIdView = (TextView) commentPushInfoView.findViewById(R.id.comment_id);
                TextView replyIdView = (TextView) commentPushInfoView.findViewById(R.id.reply_id);

                String commendDocId = commentDocIdView.getText().toString();
                String commentId = commentIdView.getText().toString();
                String replyId = replyIdView.getText().toString();

                // All three ids are required for a reply push. The reply id goes first so that
                // sendPush sends it as rid, with the doc id and comment id as extras.
                if (TextUtils.isEmpty(commendDocId) || TextUtils.isEmpty(commentId) || TextUtils.isEmpty(replyId)) {
                    ToastUtil2.showToast("回复评论推送必须提供Comment Id, Reply Id, Doc Id", false);
                    return;
                }

                sendPush(replyId, commendDocId, commentId);
                break;
            case "news_live":
                // Both live types read the same doc_id field in the live panel.
                TextView newsLiveDocIdView = (TextView) zhiboPushInfoView.findViewById(R.id.doc_id);

                String newsLiveDocId = newsLiveDocIdView.getText().toString();

                if (TextUtils.isEmpty(newsLiveDocId)) {
                    ToastUtil2.showToast("文章推送必须提供Doc Id", false);
                    return;
                }

                sendPush(newsLiveDocId);
                break;
            case "tuwen_live":
                TextView tuwenLiveDocIdView = (TextView) zhiboPushInfoView.findViewById(R.id.doc_id);

                String tuwenLiveDocId = tuwenLiveDocIdView.getText().toString();

                if (TextUtils.isEmpty(tuwenLiveDocId)) {
                    ToastUtil2.showToast("文章推送必须提供Doc Id", false);
                    return;
                }

                sendPush(tuwenLiveDocId);
                break;
            default:
                ToastUtil2.showToast("请选择push类型", false);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers and clears the field before super runs, so the stopped
        // queue is never reused.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        // Notifies the instrumentation agent before super runs, as the other lifecycle overrides
        // here do.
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
        // The begin and end calls bracket super, so the agent measures the restart itself.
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
