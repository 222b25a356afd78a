/*
 * Binds a text-only joke card, opens the card's URL in HipuWebViewActivity when clicked, and can
 * pass the current text selection to a Handler. bind must come before clicks for a URL to open,
 * since onClick does nothing while no card is stored. Font-size changes from DensityUtils rescale
 * the text from a dp base captured once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * Card View for Joke card.
 */
@NBSInstrumented
public class JokeTextViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, DensityUtils.FontSizeListener {
    private final TextView contentView;
    @Dimension(unit = Dimension.DP)
    private float fontSize;
    private JokeCard card;

    public JokeTextViewHolder(View itemView) {
        super(itemView);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        DensityUtils.addListener(this);
        onFontSizeChange();
    }

    public void bind(JokeCard card) {
        if (card == null) {
            return;
        }

        // A null card is ignored above, so the previous card stays stored and clicks still open
        // its URL.
        this.card = card;
        CharSequence pattern = EmotionManager.replaceEmotionText(card.summary, contentView.getTextSize());
        contentView.setText(pattern);
    }

    /**
     * An empty URL opens nothing; otherwise the card's logmeta and impid travel with the URL as
     * intent extras.
     */
    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("logmeta", card.log_meta);
            intent.putExtra("impid", card.impId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (card != null) {
            openUrl(card.url);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void sendSelectedText(Handler handler) {
        // -1 on either end means there is no selection, so nothing is sent.
        if (contentView.getSelectionStart() == -1 || contentView.getSelectionEnd() == -1) {
            return;
        }
        // Selection ends may be reversed, so min and max order them: start 8 and end 3 give
        // subSequence(3, 8).
        String selectedText = contentView.getText().subSequence(
                Math.min(contentView.getSelectionStart(), contentView.getSelectionEnd()),
                Math.max(contentView.getSelectionStart(), contentView.getSelectionEnd())).toString();
        Message msg = handler.obtainMessage();
        msg.obj = selectedText;
        // dispatchMessage runs the handler synchronously on the calling thread instead of queueing
        // the message.
        handler.dispatchMessage(msg);
    }

    @Override
    public void onFontSizeChange() {
        if (fontSize == 0) {
            fontSize = DensityUtil.pxToDp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledDpSize(fontSize));
    }
}
