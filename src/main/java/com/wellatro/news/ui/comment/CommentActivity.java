/*
 * Shows a card's comments in a CommentFragment. launchActivity packs the card, channel id and push
 * flag into the intent and starts it for a result. onCreate reads them back, closes at once
 * without a card, and wires the fragment to the inherited commentDetailHelper.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;

import unnamed.CommentFragment;

/**
 * The comments of a card on their own page (opened from a picture gallery): a CommentFragment of
 * the card, with the page's comment box.
 */
public class CommentActivity extends HipuBasedCommentActivity {

    /**
     * @param fromPush whether the page that opens it was opened from a push
     */
    public static void launchActivity(Activity activity, Card card, String channelId, boolean fromPush) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("channelid", channelId);
        intent.putExtra("from_push", fromPush);
        // Started for a result under REQUEST_CODE_COMMENT_ACTIVITY, so the caller gets
        // onActivityResult when this page closes.
        activity.startActivityForResult(intent, REQUEST_CODE_COMMENT_ACTIVITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCard = (Card) getIntent().getSerializableExtra("newsData");
        // Without a card there is no doc id, so the page finishes; the return keeps the code below
        // from dereferencing null.
        if (mCard == null) {
            finish();
            return;
        }
        mDocId = mCard.id;
        // For example, from_push true gives source type 11, which is handed to the fragment; a
        // missing extra reads as false, giving 0.
        mSourceType = getIntent().getBooleanExtra("from_push", false) ? 11 : 0;
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.comment_container_id);
        setContentView(container);
        setToolbarTitle(getString(R.string.comment_detail_title));
        commentDetailHelper.setCard(mCard);
        commentDetailHelper.setDocId(mDocId);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            CommentFragment fragment = CommentFragment.newInstance(mCard,
                    getIntent().getStringExtra("channelid"), mSourceType);
            fragment.setPresenter(commentDetailHelper);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.comment_container_id, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public String getActionSrc() {
        return "commentPage";
    }
}
