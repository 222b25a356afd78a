/*
 * Builds a one-column list of tappable reasons for not wanting the card passed in, and sends the
 * tapped one through VideoRequestRunner. onCreate picks one source of reasons and keeps each
 * reason as an id/text pair. Each row's click listener hands its pair to sendDislike, which reads
 * the card, docid, channelid and source type from the intent again. The screen closes only when
 * the request's observer gets a result in onNext, so a request that delivers none leaves the
 * screen open.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CardActionResult;
import unnamed.ResultObserver;
import unnamed.ToastUtil2;
import unnamed.VideoRequestRunner;

/**
 * The screen where the user tells why a card is not wanted (extras "card", "docid", "channelid",
 * "source_type"): the card's reasons (its reason map, else its reasons, else the usual ones); a
 * picked reason is sent as the card's dislike, and the screen closes with RESULT_OK.
 */
public class DislikeActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Card card = (Card) getIntent().getSerializableExtra("card");
        // Each reason: its id (none for a reason given by text alone) and its text.
        List<String[]> reasons = new ArrayList<>();
        // A non-null reason map wins even when it is empty; then the reasons list is skipped and
        // the defaults below fill in.
        if (card != null && card.dislikeReasonMap != null) {
            for (Map.Entry<String, String> reason : card.dislikeReasonMap.entrySet()) {
                reasons.add(new String[]{reason.getKey(), reason.getValue()});
            }
        } else if (card != null && card.dislikeReasons != null) {
            for (String reason : card.dislikeReasons) {
                reasons.add(new String[]{null, reason});
            }
        }
        // Reached with an empty list when the card is null, has neither source, or its chosen
        // source is empty, e.g. a card with an empty map and three reasons still gets the default
        // array.
        if (reasons.isEmpty()) {
            for (String reason : getResources().getStringArray(R.array.dislike_default_reasons)) {
                reasons.add(new String[]{null, reason});
            }
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels for the screen's density, e.g. 32 px at a density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        // Final so each anonymous listener keeps its own pair; rows follow the source's iteration
        // order, which for the map depends on its Map implementation.
        for (final String[] reason : reasons) {
            TextView item = new TextView(this);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setPadding(padding, padding, padding, padding);
            item.setText(reason[1]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reasons given by text alone pass a null id.
                    sendDislike(reason[0], reason[1]);
                }
            });
            list.addView(item);
        }
        setContentView(list);
        setToolbarTitle(getString(R.string.dislike_title));
    }

    private void sendDislike(String reasonId, String reasonText) {
        // When the extra holds no card an empty Card is sent, so the builder always gets one; a
        // missing source_type is sent as 0.
        Card card = (Card) getIntent().getSerializableExtra("card");
        new VideoRequestRunner(null, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(VideoRequestRunner.Request.newBuilder()
                        .setCard(card != null ? card : new Card())
                        .setDocId(getIntent().getStringExtra("docid"))
                        .setChannelId(getIntent().getStringExtra("channelid"))
                        .setReasonId(reasonId)
                        .setReasonText(reasonText)
                        .setSourceType(getIntent().getIntExtra("source_type", 0)), new ResultObserver<CardActionResult>() {
                    @Override
                    public void onNext(CardActionResult result) {
                        ToastUtil2.show(getString(R.string.doc_feedback_sent), true);
                        // Set before finish so the calling activity gets RESULT_OK in its result
                        // callback.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
