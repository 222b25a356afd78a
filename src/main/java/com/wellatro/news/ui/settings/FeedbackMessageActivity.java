/*
 * Shows feedback messages in a list and sends new ones. On creation it asks the feedback service
 * for earlier messages and adds each one to the list as a line of text. Sending posts the typed
 * text as a JSON body. On success it appends the returned message and clears the box. Both
 * requests show the same toast when they fail. The list shows its empty view until the first
 * message is added.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.data.FeedbackMessage;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackApi;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * The user's feedback messages, opened from a web page: those sent before (feedback/get-feedback),
 * and a box that sends another (feedback/send-feedback).
 */
public class FeedbackMessageActivity extends HipuBaseAppCompatActivity {
    /**
     * Holds one display string per message, appended in the order the responses arrive on the main
     * thread.
     */
    private ArrayAdapter<String> adapter;
    private EditText input;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_message);
        setToolbarTitle(getString(R.string.feedback_title));
        adapter = new ArrayAdapter<>(this, R.layout.feedback_message_item);
        ListView list = findViewById(R.id.feedback_list);
        // Shown while the adapter has no items, so it stays up when the fetch fails or returns
        // nothing.
        list.setEmptyView(findViewById(R.id.feedback_empty));
        list.setAdapter(adapter);
        input = findViewById(R.id.feedback_input);
        findViewById(R.id.feedback_send).setOnClickListener(v -> send());
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the adapter is only touched on the UI thread.
        ServiceCache.create(FeedbackApi.class).getFeedback(null, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null list adds nothing, and the empty view stays.
                    if (response.messageList != null) {
                        for (FeedbackMessage message : response.messageList) {
                            show(message);
                        }
                    }
                }, error -> ToastUtil2.showToast(R.string.operation_fail, false));
    }

    /** Sends the typed text; nothing is sent while the box is empty. */
    private void send() {
        String content = input.getText().toString().trim();
        // The text is trimmed first, so a box holding only spaces sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // The key is a fixed non-null string and the value a String, so this put does not
            // throw in practice. The catch only meets the checked exception.
            body.put("content", content);
        } catch (JSONException ignored) {
        }
        ServiceCache.create(FeedbackApi.class).sendFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    show(sent.message);
                    // The box is cleared only on success, so after a failed send the text stays
                    // for another try.
                    input.setText(null);
                }, error -> ToastUtil2.showToast(R.string.operation_fail, false));
    }

    private void show(FeedbackMessage message) {
        // Each row is the content with the date on a second line. A null content or date is
        // printed as "null".
        adapter.add(message.content + "\n" + message.date);
    }
}
