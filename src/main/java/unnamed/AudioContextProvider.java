package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.data.JikeCard;

/**
 * The actions a card header offers on a profile's item (follow, open the profile, the more menu,
 * open the card), carried out by the page that shows the item.
 */
public interface AudioContextProvider {

    void follow(String profileId);

    void unfollow(String profileId);

    void openProfile(Context context, String profileId);

    void onMoreClick(ProfileItemHeaderView headerView, ProfileCommentWrapper item);

    void onMoreClick(ProfileItemHeaderView headerView, Card card);

    void openCard(JikeCard card, boolean withComments);

    /**
     * The activity behind the context, from which a player page can be started; the context
     * itself when it wraps no activity.
     */
    static Context provide(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
