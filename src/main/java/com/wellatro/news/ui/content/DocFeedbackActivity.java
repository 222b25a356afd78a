/*
 * Lays out a two-column grid of reason strings above a submit button, and on submit posts the
 * checked reasons as one JSON body to FeedbackApi. The adapter holds the check state:
 * collectSelected adds the grid's checked reasons to a list, and two more options are asked about
 * on their own and added as their own strings. Once the request is subscribed, the screen shows
 * its toast, sets RESULT_OK and closes without waiting for a reply.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackApi;
import unnamed.FeedbackDocAdapter;
import unnamed.ResultObserver;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * The screen where the user reports a problem with an article (extras "docid" and "channelid"):
 * the reasons checked in its grid (FeedbackDocAdapter) are sent as feedback, and the screen closes
 * with RESULT_OK.
 */
public class DocFeedbackActivity extends HipuBaseAppCompatActivity {

    private FeedbackDocAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        GridView reasons = new GridView(this);
        reasons.setNumColumns(2);
        adapter = new FeedbackDocAdapter(this, Arrays.asList(getResources().getStringArray(R.array.doc_feedback_reasons)), reasons);
        reasons.setAdapter(adapter);
        // Height 0 with weight 1 lets the grid take all the height the button leaves over.
        page.addView(reasons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button submit = new Button(this);
        submit.setText(R.string.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
        page.addView(submit);
        setContentView(page);
        setToolbarTitle(getString(R.string.doc_feedback_title));
    }

    /**
     * Sends the checked reasons; nothing is sent while none is checked.
     */
    private void sendFeedback() {
        List<String> selected = new ArrayList<>();
        // Fills selected in place from the adapter's check state.
        adapter.collectSelected(selected);
        // Options 11 and 12 go after the grid's reasons, in that order.
        if (adapter.isOption11Checked()) {
            selected.add(getString(R.string.feedback_option11));
        }
        if (adapter.isOption12Checked()) {
            selected.add(getString(R.string.feedback_option12));
        }
        // With nothing checked a tap does nothing and the screen stays open.
        if (selected.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("docid", getIntent().getStringExtra("docid"));
            body.put("channelid", getIntent().getStringExtra("channelid"));
            // Reasons are joined by commas with no spaces, e.g. two checked reasons A and B give
            // "A,B".
            body.put("content", TextUtils.join(",", selected));
        } catch (JSONException ignored) {
        }
        // The request runs on the io scheduler and its result is delivered on the main thread to a
        // plain ResultObserver.
        ServiceCache.create(FeedbackApi.class).sendFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Object>());
        // These run right after subscribing, so the screen closes and reports success whatever the
        // request's outcome.
        ToastUtil2.show(getString(R.string.doc_feedback_sent), true);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
