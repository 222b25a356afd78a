package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;

/**
 * Opens the vine screen (VineActivity). The entry says what it plays: VineActivity.ENTRY_CHANNEL
 * (0) the videos of a channel from a card of it (setCardId, setRefreshData), ENTRY_CARD (1) one
 * card and the videos related to it (setCard); the other entries are in VineActivity.
 */
public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Context context, int entry) {
        intent = new Intent(context, VineActivity.class);
        intent.putExtra(VineActivity.EXTRA_ENTRY, entry);
    }

    /** The card to turn to first. */
    public IntentBuilder setCardId(String cardId) {
        intent.putExtra("vine_play_card_id", cardId);
        return this;
    }

    public IntentBuilder setImpId(String impId) {
        intent.putExtra("impid", impId);
        return this;
    }

    /** The channel whose videos are played. */
    public IntentBuilder setRefreshData(RefreshData refreshData) {
        intent.putExtra("vine_refresh_data", refreshData);
        if (refreshData != null) {
            intent.putExtra("vine_from_source", refreshData.sourceType);
            if (refreshData.channel != null) {
                intent.putExtra("vine_from_id", refreshData.channel.fromId);
            }
        }
        return this;
    }

    /** The card played first; the list starts with it. */
    public IntentBuilder setCard(Card card) {
        if (card != null) {
            ArrayList<Card> cards = new ArrayList<>();
            cards.add(card);
            intent.putExtra("vine_cover_list", cards);
            intent.putExtra("vine_play_card_id", card.id);
            intent.putExtra("impid", card.impId);
        }
        return this;
    }

    /** Opens the comments of the first video at once. */
    public IntentBuilder setOpenComment(boolean openComment) {
        intent.putExtra(VineActivity.EXTRA_OPEN_COMMENT, openComment);
        return this;
    }

    public Intent build() {
        return intent;
    }

    /** Starts the screen from context, as a new task when context is not an activity. */
    public void start(Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
