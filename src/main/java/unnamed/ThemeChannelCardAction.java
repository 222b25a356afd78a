/*
 * Handles subscribing, opening and booked-state checks for a theme card. Each action works on the
 * channel the card exposes and compares it with the channels ChannelManager already holds.
 * Subscribing reports user action 301 and starts a subscribe state machine, but only for a channel
 * that is not yet held. Opening copies the held channel's id onto the card's channel, then reports
 * action 300 and launches the theme channel page. For subscribing the context must be a
 * HipuBaseAppCompatActivity; for opening it must be an Activity.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

public class ThemeChannelCardAction extends BaseCardPresenter<ThemeChannelCommonHeaderCard> {

    public static ThemeChannelCardAction newInstance() {
        return new ThemeChannelCardAction();
    }

    /**
     * Returns true only when a subscription flow was started. A null card, a null channel or a
     * channel already held returns false.
     */
    public boolean subscribeThemeChannel(final ThemeCard2 card, final ThemeSubscribeFlow.Host fragment) {
        boolean subscribe = false;
        if (card != null) {
            Channel channel = card.getThemeChannel();
            if (channel != null && !ChannelManager.getInstance().containsChannel(channel)) {
                // The card is cast to Card to read its page id and display scope, so any
                // ThemeCard2 passed here must also be a Card.
                new UserActionReporter.ActionBuilder(301)
                        .setPage(17)
                        .setChannelFromId(channel.fromId).setChannelName(channel.name)
                        .setPageId(((Card) card).pageId)
                        .addContextString("display_scope", ((Card) card).displayScope)
                        .send();
                ThemeSubscribeStateMachine sm = new ThemeSubscribeStateMachine((HipuBaseAppCompatActivity) context, channel, fragment);
                new StateMachineExecutor(sm).start();
                subscribe = true;
            }
        }
        return subscribe;
    }

    public void openThemeChannel(ThemeCard2 card) {
        if (card != null) {
            Channel channel = card.getThemeChannel();
            if (channel != null) {
                // The held channel is looked up by name, and its id overwrites the id on the
                // channel returned by the card. If the lookup finds nothing, the card's id is
                // kept.
                if (ChannelManager.getInstance().containsChannel(channel)) {
                    Channel ch = ChannelManager.getInstance().getChannelByName(channel.name);
                    if (ch != null) {
                        channel.id = ch.id;
                    }
                }

                new UserActionReporter.ActionBuilder(300)
                        .setPage(17)
                        .setCard(1041)
                        .setChannelFromId(channel.fromId)
                        .setChannelName(channel.name)
                        .setPageId(card.getRelatedCard().pageId)
                        .addContextString("display_scope", card.getRelatedCard().displayScope)
                        .send();

                SimpleThemeChannelActivity.launch((Activity) context, channel, 0);
            }
        }
    }

    public boolean isBooked(ThemeCard2 card) {
        boolean result = false;
        if (card != null) {
            // Returns false whenever the card shows no book button, even when its channel is
            // already held.
            if (card.showBookButton()) {
                Channel channel = card.getThemeChannel();
                if (channel != null && ChannelManager.getInstance().containsChannel(channel)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
