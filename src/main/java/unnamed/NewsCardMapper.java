/*
 * Selects the view holder for a general news card from its display scope and display type, and
 * declares the eighteen holders this binder can return besides DummyViewHolder. A scope check runs
 * before anything else. A switch on displayType then picks a layout, with boolean flags and
 * display_flag refining the no-image and small-image cases. Other mappers in this package delegate
 * to an instance of this class for news subtypes, so a change here alters their results too.
 */
package unnamed;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.News2EqualSizeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.News3EqualSizeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsLikeJikeViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageSimpleViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageWithCompactToppingFirstViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageWithCompactToppingLastViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageWithCompactToppingViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallFrontViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageSimpleViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsVideoTopicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.OnLeftPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.ThreeCardofOneLeftPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class NewsCardMapper extends BaseCardBinder<News> {

  @Override
  public Class<?> getCardClass() {
    return News.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return new Class<?>[] {
        NewsSmallFrontViewHolder.class,
        NewsNoImageViewHolder.class,
        NewsNoImageSimpleViewHolder.class,
        NewsSmallImageViewHolder.class,
        NewsSmallImageSimpleViewHolder.class,
        NewsBigImageViewHolder.class,
        MultiImageNewsViewHolder.class,
        News2EqualSizeImageViewHolder.class,
        News3EqualSizeImageViewHolder.class,
        OnLeftPictureViewHolder.class,
        ThreeCardofOneLeftPictureViewHolder.class,
        FocusImageCardViewHolder.class,
        NewsVideoTopicCardViewHolder.class,
        KuaiXunCardViewHolder.class,
        NewsLikeJikeViewHolder.class,
        NewsNoImageWithCompactToppingViewHolder.class,
        NewsNoImageWithCompactToppingFirstViewHolder.class,
        NewsNoImageWithCompactToppingLastViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(News news) {
    // The internet_flash scope overrides displayType entirely, so such a card uses
    // KuaiXunCardViewHolder whatever its type; a null displayScope simply fails this test.
    if ("internet_flash".equalsIgnoreCase(news.displayScope)) {
      return KuaiXunCardViewHolder.class;
    }
    Class<?> holderClass;
    switch (news.displayType) {
      case 0:
        // Order matters: hardStickyFirst wins over hardStickyLast, which wins over hardSticky, and
        // only a card with none of these set is tested for display_flag 8 and then smallFront. For
        // example, a card with hardSticky true and display_flag 8 gets the compact-topping holder,
        // not the simple one.
        holderClass = news.hardStickyFirst
                ? NewsNoImageWithCompactToppingFirstViewHolder.class
                : news.hardStickyLast
                  ? NewsNoImageWithCompactToppingLastViewHolder.class
                  : news.hardSticky
                  ? NewsNoImageWithCompactToppingViewHolder.class
                  : news.display_flag == 8
                    ? NewsNoImageSimpleViewHolder.class
                    : news.smallFront
                      ? NewsSmallFrontViewHolder.class
                      : NewsNoImageViewHolder.class;
        break;
      case 1:
      // Types 1, 5 and 20 share the small-image layout; display_flag 8 switches any of them to its
      // simple variant.
      case 5:
      case 20:
        holderClass = news.display_flag == 8
            ? NewsSmallImageSimpleViewHolder.class
            : NewsSmallImageViewHolder.class;
        break;
      case 2:
      case 4:
        holderClass = NewsBigImageViewHolder.class;
        break;
      case 3:
        holderClass = MultiImageNewsViewHolder.class;
        break;
      case 7:
        holderClass = NewsVideoTopicCardViewHolder.class;
        break;
      case 41:
        holderClass = OnLeftPictureViewHolder.class;
        break;
      case 43:
        holderClass = News3EqualSizeImageViewHolder.class;
        break;
      case 47:
        holderClass = ThreeCardofOneLeftPictureViewHolder.class;
        break;
      case 48:
        holderClass = News2EqualSizeImageViewHolder.class;
        break;
      case 62:
        holderClass = NewsLikeJikeViewHolder.class;
        break;
      case 80:
        // Type 80 depends on VipIconHelper.isImageModeEnabled() at call time; when it returns
        // false the card maps to DummyViewHolder instead of the focus-image holder.
        holderClass = VipIconHelper.isImageModeEnabled() ? FocusImageCardViewHolder.class
            : DummyViewHolder.class;
        break;
      // Unlisted display types, such as 6 or 100, fall back to the no-image holder rather than to
      // DummyViewHolder.
      default:
        holderClass = NewsNoImageViewHolder.class;
    }
    return holderClass;
  }
}
