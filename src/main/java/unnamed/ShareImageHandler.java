/*
 * Turns text selected for sharing into a shareable image. handleMessage cleans the text, rejects
 * more than 2000 characters with a dialog, shows a loading dialog and builds the image and share
 * link in a background task; the callback hands the result to the host activity's share flow and
 * closes the dialog. The context is held weakly, so a message arriving after the page is gone is
 * dropped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.lang.ref.WeakReference;

public class ShareImageHandler extends Handler {
    private final WeakReference<Context> contextRef;
    private final Card card;
    /**
     * Created on first use and reused for later messages.
     */
    private YdLoadingDialog loadingDialog;

    /**
     * Construct a share image handler.
     *
     * @param context Current context in current component.
     * @param card The card which is currently shared.
     */
    ShareImageHandler(Context context, Card card) {
        contextRef = new WeakReference<>(context);
        this.card = card;
    }

    @Override
    public void handleMessage(Message msg) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // msg.obj must be a String; literal backslash-n pairs become newlines before trimming.
        String content = (String) msg.obj;
        content = content.replace("\\n", "\n").trim();
        // For news pages the first and last character are dropped, e.g. a 5-character "abc" in
        // quotes becomes abc.
        if (card.getPageType() == Card.PageType.News) {
            content = content.substring(1, content.length() - 1);
        }
        // Measured after trimming: 2000 characters pass, 2001 show the limit dialog.
        if (content.length() > 2000) {
            showLengthLimitDialog(context);
            return;
        }
        // Copied into an effectively final local so the background task can use it.
        String tempContent = content;
        if (loadingDialog == null) {
            loadingDialog = new YdLoadingDialog(context);
            loadingDialog.setLoadingText("图片生成...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        BackgroundExecutor.execute(new BackgroundExecutor.Task<ImageShareDataAdapter>() {
            @Nullable
            public ImageShareDataAdapter buildShareData() {
                // Uses the card's url when it has no id, else an article url built from id and
                // title_sn; either way the select-text share type is appended.
                String shareUrl = TextUtils.isEmpty(card.id) ? card.url : ShareUtil.buildArticleUrl(card.id, card.title_sn);
                shareUrl = ShareUtil.appendShareTypeParam(shareUrl, ShareUtil.SHARE_TYPE.SELECT_TEXT);
                String alert = null;
                Bitmap bitmap = null;
                // News images carry the card title; joke images have no title but use a joke label
                // as alert; other page types yield null.
                switch (card.getPageType()) {
                    case News:
                        alert = card.title;
                        bitmap = ActivityResultDispatcher.createShareBitmap(alert, tempContent, shareUrl, context);
                        break;
                    case Joke:
                        alert = context.getString(R.string.favorite_tab_favorite_joke);
                        bitmap = ActivityResultDispatcher.createShareBitmap(null, tempContent, shareUrl, context);
                        break;
                    default:
                        return null;
                }
                String bitmapUrl = ShareUtil.saveBitmapToCache(bitmap);
                return new ImageShareDataAdapter(alert, bitmapUrl, shareUrl);
            }

            @Nullable
            @Override
            public ImageShareDataAdapter doInBackground() {
                return buildShareData();
            }
        }, new BackgroundExecutor.Callback<ImageShareDataAdapter>() {
            @Override
            public void onComplete(@Nullable ImageShareDataAdapter imageShareDataAdapter) {
                if (imageShareDataAdapter != null) {
                    if (TextUtils.isEmpty(imageShareDataAdapter.getImagePath())) {
                        ToastUtil2.show(context.getString(R.string.share_pic_failed), false);
                    } else {
                        if (context instanceof HipuBasedCommentActivity) {
                            ((HipuBasedCommentActivity) context).onShareClicked(null, imageShareDataAdapter);
                        }
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hint when the shared text is too long.
     */
    private static void showLengthLimitDialog(Context context) {
        new SimpleDialog.Builder()
                .setDescription(ResourceUtils.getStringById(R.string.share_text_limit))
                .setLeftButtonText(null)
                .setRightButtonText(ResourceUtils.getStringById(com.wellatro.ad.R.string.ok))
                .setListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onLeftButtonClick(Dialog dialog) {
                    }

                    @Override
                    public void onRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(context)
                .show();
    }
}
