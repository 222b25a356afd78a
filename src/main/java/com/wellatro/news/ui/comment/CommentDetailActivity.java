/*
 * Shows one comment thread in a CommentDetailFragment. Callers start it either with just a comment
 * id, doc id and source type, or with the comment, the reply to highlight and the card, from which
 * the ids are also taken. onCreate copies those intent extras under the fragment's own argument
 * keys, which differ from the intent's, so both sets of names must change together.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CommentDetailFragment;

/**
 * A comment with its replies (a CommentDetailFragment), scrolled to the reply it was opened for.
 */
public class CommentDetailActivity extends HipuBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.comment_container_id);
        setContentView(container);
        setToolbarTitle(getString(R.string.comment_detail_title));
        // Only on a fresh start; after recreation the fragment manager restores the fragment with
        // its arguments, so adding another would duplicate it.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle args = new Bundle();
            args.putSerializable("comment", intent.getSerializableExtra("comment"));
            Comment reply = (Comment) intent.getSerializableExtra("reply");
            args.putSerializable("coment_reply_to_comment", reply);
            // The reply's id becomes the highlight; for example, when opened by comment id alone,
            // reply is null and so is highlightId.
            args.putString("highlightId", reply != null ? reply.id : null);
            args.putString("commentId", intent.getStringExtra("comment_id"));
            args.putString("docid", intent.getStringExtra("docid"));
            // A missing source_type reads as 0.
            args.putInt("coment_source_type", intent.getIntExtra("source_type", 0));
            // Only the object overload puts a card, so this is null when opened by ids.
            args.putSerializable("newsData", intent.getSerializableExtra("card"));
            CommentDetailFragment fragment = new CommentDetailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.comment_container_id, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Opens by ids only: no comment, reply or card objects go in, so those fragment arguments are
     * null.
     */
    public static void launchActivity(Activity activity, String commentId, String docId, int sourceType) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("docid", docId);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }

    /**
     * Opens comment, scrolled to reply when there is one, on card.
     */
    public static void launchActivity(Activity activity, Comment comment, Comment reply, ContentCard card,
                                      int sourceType) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("reply", reply);
        // Taking the ids from the objects means both launch paths fill comment_id and docid; a
        // null comment or card gives a null id rather than a crash.
        intent.putExtra("comment_id", comment != null ? comment.id : null);
        intent.putExtra("docid", card != null ? card.id : null);
        intent.putExtra("card", card);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
