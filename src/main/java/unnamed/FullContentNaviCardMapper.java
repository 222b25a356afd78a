/*
 * Chooses which view holder class renders a full-content navigation card, and declares the card
 * type this binder accepts along with the holder classes it can produce. Selection branches first
 * on the display style string, compared case-insensitively, then on the card's type or display
 * type within that style.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviEditorSpecialCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviHitMovieCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendImageChannelCardMiniViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendImageChannelCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendedChannelWithImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.terra.DummyViewHolder;

public class FullContentNaviCardMapper extends BaseCardBinder<FullContentNaviCard> {
  @Override
  public Class<?> getCardClass() {
    return FullContentNaviCard.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {
        FullContentNaviRecommendedChannelWithImageCardViewHolder.class,
        FullContentNaviCardViewHolder.class,
        FullContentNaviHitMovieCardViewHolder.class,
        FullContentNaviRecommendImageChannelCardViewHolder.class,
        FullContentNaviEditorSpecialCardViewHolder.class,
        FullContentNaviRecommendImageChannelCardMiniViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(FullContentNaviCard card) {
    // A null or unrecognised mDisplayStyle matches none of the three styles, because
    // equalsIgnoreCase on a literal returns false for null, so the card ends at DummyViewHolder.
    if ("button".equalsIgnoreCase(card.mDisplayStyle)) {
      if (card.cTypeIs("olympic_navigation")) {
        return FullContentNaviRecommendedChannelWithImageCardViewHolder.class;
      }
      return FullContentNaviCardViewHolder.class;
    } else if ("icon".equalsIgnoreCase(card.mDisplayStyle)) {
      // Within the icon style the movie type check runs first, so a movie_navigation card whose
      // displayType is 155 still gets the movie holder, not the mini holder.
      if (card.cTypeIs("movie_navigation")) {
        return FullContentNaviHitMovieCardViewHolder.class;
      } else if (card.displayType == 155) {
        return FullContentNaviRecommendImageChannelCardMiniViewHolder.class;
      }
      return FullContentNaviRecommendImageChannelCardViewHolder.class;
    } else if ("editor".equalsIgnoreCase(card.mDisplayStyle)) {
      return FullContentNaviEditorSpecialCardViewHolder.class;
    }
    return DummyViewHolder.class;
  }
}
