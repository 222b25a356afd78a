/*
 * Handles actions on a stock index card that holds several index items. It logs impressions, opens
 * a stock channel for the card or for one of its items, and dismisses the card along with a
 * feedback request. Both open methods first build a temporary Channel. A position above zero takes
 * the item at that index. A position of zero or below takes the card's own fromId. The channel
 * entry is then logged and the stock channel page is launched. openStockChannel also sends
 * optional-stock channels to a fixed group preview page. The inherited context must be an Activity
 * for the stock channel launch.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StockCardAction extends BaseCardPresenter<StockIdxsCard> {

    public static StockCardAction newInstance() {
        return new StockCardAction();
    }

    public void reportShow(Card card) {
        if (card != null) {
            ContentValues itemLog = new ContentValues();
            if (!StringUtils.isEmpty(card.impId)) {
                itemLog.put("impid", card.impId);
            }
            itemLog.put("itemid", card.id);
            itemLog.put("logmeta", card.log_meta);
            // Logs impression action 3032. impid is added only when present, while itemid and
            // logmeta are always put, even when null.
            ActionLogger.logAction(3032, itemLog);
            Analytics.onEvent(context, "showStockIdxCard");
        }
    }

    /**
     * Returns null unless the card is a StockIdxsCard with items and the position is a valid
     * index. For example, position 3 with 3 items gives null.
     */
    private StockIndexItem findStockItem(Card card, int position) {
        StockIndexItem result = null;
        if (card instanceof StockIdxsCard) {
            StockIdxsCard stockCard = (StockIdxsCard) card;
            if (stockCard.items != null && position >= 0 && position < stockCard.items.length) {
                result = stockCard.items[position];
            }
        }
        return result;
    }

    public void openStockChannel(Card card, int position) {
        if (card != null) {
            final Channel channel = new Channel();
            // Position 0 stands for the card itself, so items[0] is never looked up here. For
            // example, position 2 uses items[2], and position 0 uses the card's fromId.
            if (position > 0) {
                StockIndexItem stockIndex = findStockItem(card, position);
                // An out-of-range position, or a card that is not a stock card, returns before any
                // logging or navigation.
                if (stockIndex == null) {
                    return;
                }

                channel.name = stockIndex.name;
                channel.id = channel.fromId = stockIndex.fromId;
                channel.type = stockIndex.type;
            } else if (card instanceof StockIdxsCard) {
                channel.fromId = channel.id = ((StockIdxsCard) card).fromId;
            } else {
                return;
            }

            // Navigation needs a fromId or a name. On the card path the name is never set, so
            // fromId alone decides there.
            if (!StringUtils.isEmpty(channel.fromId) || !StringUtils.isEmpty(channel.name)) {
                ActionLogger.logChannelEnter(17, 28, card.pageId, channel,
                        CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);

                // Optional-stock channels open a preview of a synthetic group, whose id and fromId
                // are both the fake group id.
                if (Channel.isOptionalStockChannel(channel)) {
                    Group mGroup = new Group();
                    mGroup.id = Group.FROMID_FAKE;
                    mGroup.fromId = Group.FROMID_FAKE;
                    mGroup.grouptype = "group_fake";
                    mGroup.name = "行情小站";
                    mGroup.type = "group";

                    AppPreviewActivity.launchActivity(context, mGroup);
                } else {
                    // This cast requires the inherited context to be an Activity.
                    ChannelNavigator.launchStockChannel((Activity) context, channel, false);
                }
            }
        }
    }

    /**
     * Builds and checks the channel the same way as openStockChannel, but always opens the stock
     * channel page, including for optional-stock channels.
     */
    public void openStockDetail(Card card, int position) {
        if (card != null) {
            final Channel channel = new Channel();
            if (position > 0) {
                StockIndexItem stockIndex = findStockItem(card, position);
                if (stockIndex == null) {
                    return;
                }

                channel.name = stockIndex.name;
                channel.id = channel.fromId = stockIndex.fromId;
                channel.type = stockIndex.type;
            } else if (card instanceof StockIdxsCard) {
                channel.fromId = channel.id = ((StockIdxsCard) card).fromId;
            } else {
                return;
            }

            if (!StringUtils.isEmpty(channel.fromId) || !StringUtils.isEmpty(channel.name)) {
                ActionLogger.logChannelEnter(17, 28, card.pageId, channel,
                        CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId);
                ChannelNavigator.launchStockChannel((Activity) context, channel, false);
            }
        }
    }

    /**
     * Removes the card view from the adapter first, then sends a request with the card, channel
     * id, source type and feedback reason. feedbackInfo must not be null.
     */
    public void loadStockIndex(final View view, final Card card, FeedbackInfo feedbackInfo) {
        if (card != null) {
            adapter.dismissCardView(view);
            new VideoRequestRunner(adapter.getPresenter().getRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
                    .execute(VideoRequestRunner.Request.newBuilder()
                                    .setCard(card)
                                    .setChannelId(refreshData.channel.id)
                                    .setSourceType(refreshData.sourceType)
                                    .setReason(feedbackInfo.getReason())
                                    .build(),
                            new CallbackObserver());
        }
    }
}
