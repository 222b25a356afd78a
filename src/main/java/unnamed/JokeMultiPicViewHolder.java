/*
 * Binds a joke card with up to nine pictures. The summary text is rendered with emotion images,
 * and the picture container gets a fresh child-click listener on each bind. Tapping a picture
 * opens SlideViewActivity at that index and logs action 3121. The holder follows global font-size
 * changes through DensityUtils, and release hands cleanup to the picture container.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;
import com.wellatro.news.widget.JokeMultiPicContainer;

import java.util.List;

/**
 * Card ViewHolder for a joke card with multiple pictures.
 */
@NBSInstrumented
public class JokeMultiPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DensityUtils.FontSizeListener {
    private final TextView contentView;
    private final JokeMultiPicContainer picContainer;
    private final Context context;
    @Dimension(unit = Dimension.DP)
    private float fontSize;

    public JokeMultiPicViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        // The default size is set before onFontSizeChange runs, so this size, converted to dp,
        // becomes the fixed font-size base.
        contentView.setTextSize(DensityUtils.getDefaultTextSize());
        picContainer = (JokeMultiPicContainer) itemView.findViewById(R.id.joke_multi_pic_container);
        DensityUtils.addListener(this);
        onFontSizeChange();
    }

    public void bind(final JokeCard card) {
        if (card == null) {
            return;
        }
        CharSequence pattern = EmotionManager.replaceEmotionText(card.summary, contentView.getTextSize());
        contentView.setText(pattern);
        bindPics(card);
        // The listener is replaced on every bind, so the final card it captures is always the one
        // currently bound.
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<JokeImgItemInfo, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView child, int index, List<JokeImgItemInfo> data) {
                // Taps are ignored unless the holder's context is an Activity that is not
                // finishing.
                if (JokeMultiPicViewHolder.this.context instanceof Activity) {
                    if (!((Activity) JokeMultiPicViewHolder.this.context).isFinishing()) {
                        SlideViewActivity.launchActivity(
                                JokeMultiPicViewHolder.this.context, card.imageUrls.get(index), card, index, 0, 34);
                        Channel channel = ChannelManager.getInstance().getChannelByFromId(card.channelFromId);
                        // An unknown channel logs an empty channel id rather than skipping the
                        // report.
                        String channelId = (channel != null ? channel.id : "");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("dtype", String.valueOf(card.displayType));
                        new UserActionReporter.ActionBuilder(3121)
                                .setPage(34)
                                .setCard(41)
                                .setDocId(card.id)
                                .setChannelFromId(card.channelFromId)
                                .setChannelId(channelId)
                                .addContextValues(contentValues)
                                .send();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void bindPics(JokeCard card) {
        // Lists under ten items are shown whole; longer ones are cut to the first nine, e.g. 10 or
        // 15 items both show items 0 to 8. subList is a view backed by the card's list.
        if (card.jokeImgItemInfos == null) {
            picContainer.setData(null);
        } else if (card.jokeImgItemInfos.size() < 10) {
            picContainer.setData(card.jokeImgItemInfos);
        } else {
            picContainer.setData(card.jokeImgItemInfos.subList(0, 9));
        }
    }

    public void release() {
        if (picContainer != null) {
            picContainer.release();
        }
    }

    @Override
    public void onFontSizeChange() {
        // The dp base is taken once, so repeated changes scale from it rather than from the last
        // scaled size.
        if (fontSize == 0) {
            fontSize = DensityUtil.pxToDp(contentView.getTextSize());
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.getScaledDpSize(fontSize));
    }
}
