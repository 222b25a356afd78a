/*
 * Turns a tapped card into navigation: onClick reads the card's display action type and action
 * string and forwards them to CardUiHelper, using the context inherited from BaseCardPresenter.
 * Cards with no display info, an empty action, a null type or an unrecognised type do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;

public class CardActionHandler extends BaseCardPresenter<ThemeRecommendSingleImageCard> {
    public static CardActionHandler create() {
        return new CardActionHandler();
    }

    public void onClick(com.wellatro.news.data.card.Card clickCard) {
        if (clickCard == null || clickCard.mDisplayInfo == null) {
            return;
        }

        String actionType = clickCard.mDisplayInfo.actionType;
        String action = clickCard.mDisplayInfo.action;
        // Returning here on a null type matters because a Java switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(action) || actionType == null) return;

        switch (actionType) {
            case "channel":
                openChannel(action);
                break;
            case "article":
                CardUiHelper.openArticle(context, action);
                break;
            case "url":
                CardUiHelper.openUrl(context, action);
                break;
            case "immersion":
                openImmersive(clickCard, action);
                break;
            case "full_screen_immersive":
                // The full-screen case passes an explicitly null card, so only the action string
                // reaches the helper.
                CardUiHelper.openFullScreenImmersive(context, action, (com.wellatro.news.data.card.Card)null);
                break;
            default:
                break;
        }
    }

    /**
     * An immersion action opens a channel whose id is the action and whose name is the card title,
     * instead of an article or URL.
     */
    private void openImmersive(com.wellatro.news.data.card.Card clickCard, String action) {
        Channel channel = new Channel();
        channel.fromId = action;
        channel.name = clickCard.title;
        CardUiHelper.openChannel(context, channel, null);
    }

    private void openChannel(String channelId) {
        CardUiHelper.openChannelById(context, channelId);
    }
}
