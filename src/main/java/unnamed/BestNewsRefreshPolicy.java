/*
 * Decides when the best-news channel list must be reloaded and where its cache lives, and
 * publishes each loaded list into GlobalDataCache. needsRefresh checks the age of the first card
 * first and then falls back to RefreshControlUtil, while both cache path hooks return one shared
 * path.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.util.RefreshControlUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BestNewsRefreshPolicy extends CachedChannelLoader<CacheRequestBase, NewsListRequest> {
  BestNewsRefreshPolicy() {
  }

  @Override
  public void onDataLoaded(List<Card> cards, NewsListRequest request) {
    // The superclass handling runs first; afterwards the global cache holds a reference to the
    // channel's list object itself, not a copy, and the dirty flag marks that it was replaced.
    super.onDataLoaded(cards, request);
    GlobalDataCache.getInstance().discoveryCards = request.channel.newsList;
    GlobalDataCache.getInstance().bestNewsDirty = true;
  }

  @Override
  protected String getCachePath(CacheRequestBase request) {
    return buildUrl();
  }

  @Override
  protected String getRequestCachePath(NewsListRequest request) {
    return buildUrl();
  }

  /**
   * Both cache paths resolve to this one path.
   */
  private String buildUrl() {
    // Requests of either type read and write this single location, so changing the name leaves
    // data stored under the old one unread.
    return CachePathUtil.getBasePath() + "/bestNewsListv4";
  }

  @Override
  public boolean needsRefresh(Channel channel) {
    boolean shouldRefresh;
    if ((channel == null) || channel.newsList.isEmpty())
      shouldRefresh = true;
    else {
      Card card = channel.newsList.get(0);
      long timeStamp = -1L;
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try {
        if (card instanceof ContentCard) {
          ContentCard tmpCard = (ContentCard) card;
          if (tmpCard.date != null) {
            Date date = formatter.parse(tmpCard.date);
            timeStamp = date.getTime();
          }
        }
      } catch (Exception e) {
        LogUtils.logThrowable(e);
      }
      // True only when the first card's date parsed and is older than the POPULAR_CHANNELS
      // threshold; a card that is not a ContentCard, a null date or a parse failure leaves
      // timeStamp at -1, so the POPULAR_NEWS check decides instead.
      shouldRefresh = (timeStamp != -1L)
              && ((System.currentTimeMillis() - timeStamp) > RefreshControlUtil.OPERATION.POPULAR_CHANNELS.threshold);
      if (!shouldRefresh) {
        shouldRefresh = RefreshControlUtil.needRefresh(RefreshControlUtil.OPERATION.POPULAR_NEWS, false);
      }
    }
    return shouldRefresh;
  }
}
