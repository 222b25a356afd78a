package com.wellatro.news.ui.content;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackApi;
import unnamed.ResultObserver;
import unnamed.ServiceCache;
import unnamed.ToastUtil2;

/**
 * The screen where the user reports a problem with an article (extras "docid" and "channelid"):
 * a picked reason is sent as feedback, and the screen closes with RESULT_OK.
 */
public class DocFeedbackActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout reasons = new LinearLayout(this);
        reasons.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        for (final String reason : getResources().getStringArray(R.array.doc_feedback_reasons)) {
            TextView item = new TextView(this);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setPadding(padding, padding, padding, padding);
            item.setText(reason);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFeedback(reason);
                }
            });
            reasons.addView(item);
        }
        setContentView(reasons);
        setToolbarTitle(getString(R.string.doc_feedback_title));
    }

    private void sendFeedback(String reason) {
        JSONObject body = new JSONObject();
        try {
            body.put("docid", getIntent().getStringExtra("docid"));
            body.put("channelid", getIntent().getStringExtra("channelid"));
            body.put("content", reason);
        } catch (JSONException ignored) {
        }
        ServiceCache.create(FeedbackApi.class).sendFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Object>());
        ToastUtil2.show(getString(R.string.doc_feedback_sent), true);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
