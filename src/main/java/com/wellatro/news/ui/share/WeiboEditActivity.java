/*
 * Fills an edit box from the Weibo share data that the adapter in the intent gives. On send it
 * shares a new Weibo post with the edited text and the old post's token and image, then closes.
 * With no adapter or no Weibo data, the box starts with the "share_text" extra and the post goes
 * without token or image.
 */
package com.wellatro.news.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;

import unnamed.ShareData;
import unnamed.ShareManager2;
import unnamed.ShareResultHandler;
import unnamed.SinaWeiboShareData;

/**
 * The screen where the user edits the text shared to Weibo: the post the share data adapter
 * ("shareData") gives for Weibo, editable, sent with the send button.
 */
public class WeiboEditActivity extends HipuBaseAppCompatActivity {
    private IShareDataAdapter adapter;
    private SinaWeiboShareData post;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = (IShareDataAdapter) getIntent().getSerializableExtra("shareData");
        ShareData data = adapter == null ? null : adapter.getShareData(YdSocialMedia.SINA_WEIBO);
        // Share data that is not Weibo data is treated as missing.
        post = data instanceof SinaWeiboShareData ? (SinaWeiboShareData) data : null;
        input = new EditText(this);
        input.setGravity(Gravity.TOP);
        input.setText(post != null ? post.text : getIntent().getStringExtra("share_text"));
        setContentView(input);
        setToolbarTitle(getString(R.string.weibo_edit_title));
        setToolbarRightButtonText(getString(R.string.comment_send));
    }

    @Override
    protected void onToolbarRightButtonClicked(View v) {
        // Only the token, text and image are carried over, and the text is whatever the box holds
        // when send is pressed.
        SinaWeiboShareData edited = new SinaWeiboShareData.Builder(post != null ? post.accessToken : null,
                YdShareDataType.DEFAULT)
                .setText(input.getText().toString())
                .setImageUrl(post != null ? post.imageUrl : null)
                .build();
        // The result handler gets the same adapter, and finish is called as soon as share returns.
        ShareManager2.getInstance().share(this, edited, YdSocialMedia.SINA_WEIBO,
                new ShareResultHandler(this, adapter, YdSocialMedia.SINA_WEIBO, false));
        finish();
    }

    /**
     * Starts intent from context, as a new task when context is not an activity.
     */
    private static void start(Context context, Intent intent) {
        // A context that is not an activity has no task to start the screen in, and Android then
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
