/*
 * Adds one home-page setting card to a shared card list when a page loads. The channel must be a
 * home channel, must not be hidden, and its stored expiry time must have passed. It also sends one
 * user-action report per inserted card; isSettingsEligible is a separate static check on request
 * parameters.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomePageSettingInserter implements Consumer<PagedList> {

    private String channelName;
    private String channelId;
    private List<Card> cards;
    private boolean showSetting;

    @Override
    public void accept(PagedList channelNewsListResponse) throws Exception {
        insertSettingCard(channelNewsListResponse);
    }

    public HomePageSettingInserter(String channelName, String channelId, List<Card> cards, boolean showSetting) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.cards = cards;
        this.showSetting = showSetting;
    }

    public void insertSettingCard(PagedList channelNewsListResponse) throws Exception {
        // Both the constructor flag and a channel homeFlag of 1 are required; otherwise nothing
        // happens.
        if (!showSetting || !HomePageSettingPref.getInstance().isHomeChannel(channelId)) return;
        if (!ChannelManager.getInstance().isHiddenChannel(channelId)) {
            long expireTime = HomePageSettingPref.getInstance().getExpireTime(channelId);
            // An expiry of -1 keeps the card out. An unset key reads as 0, which the current time
            // has already passed, so a channel with no stored time gets the card.
            if (expireTime != -1 && System.currentTimeMillis() >= expireTime) {
                HomePageSettingCard.Builder builder = new HomePageSettingCard.Builder()
                        .setChannelId(channelId)
                        .setChannelName(channelName);
                // The title resource is picked by exact channel id, with a general title for any
                // other id.
                if (TextUtils.equals(channelId, "-999")) {
                    builder.setTitle(AppContext2.getInstance().getString(R.string.card_home_setting_popular_channel_tip));
                } else if (TextUtils.equals(channelId, "-998")) {
                    builder.setTitle(AppContext2.getInstance().getString(R.string.card_home_setting_hot_channel_tip));
                } else if (TextUtils.equals(channelId, "u25582")) {
                    builder.setTitle(AppContext2.getInstance().getString(R.string.card_home_setting_yidianhao_channel_tip));
                } else {
                    builder.setTitle(AppContext2.getInstance().getString(R.string.card_home_setting_other_channel_tip));
                }
                HomePageSettingCard card = builder.build();
                new UserActionReporter.ActionBuilder(2501).setPage(17).setCard(1059).setChannelFromId(channelId).send();
                // For a ListLoadEvent, the card goes at the event's position, which must lie
                // between 0 and the list size or List.add throws; other responses put it at the
                // top.
                if (channelNewsListResponse instanceof ListLoadEvent) {
                    int position = ((ListLoadEvent) channelNewsListResponse).getPosition();
                    cards.add(position, card);
                } else {
                    cards.add(0, card);
                }
            }
        }
    }

    /**
     * && binds tighter than ||. The result is true when the api url is empty and the ranker is not
     * "search", or when the url is exactly the theme path; an empty url with ranker "search" gives
     * false.
     */
    public static boolean isSettingsEligible(NewsListRequestParams params) {
        return TextUtils.isEmpty(params.request.apiUrl) && !TextUtils.equals("search", params.ranker)
                || TextUtils.equals("/channel/news-list-for-theme", params.request.apiUrl);
    }
}
