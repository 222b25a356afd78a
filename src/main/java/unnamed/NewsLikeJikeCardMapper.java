/*
 * Forwards the holder list and the per-card choice for NewsLikeJike cards to a private
 * NewsCardMapper, which compiles only because NewsLikeJike is a News.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.NewsLikeJike;

public class NewsLikeJikeCardMapper extends BaseCardBinder<NewsLikeJike> {
  private final NewsCardMapper newsMapper = new NewsCardMapper();
  @Override
  public Class<?> getCardClass() {
    return NewsLikeJike.class;
  }

  @Override
  public Class<?>[] getViewHolderClasses() {
    return newsMapper.getViewHolderClasses();
  }

  @Override
  public Class<?> getViewHolderClass(NewsLikeJike card) {
    return newsMapper.getViewHolderClass(card);
  }
}
