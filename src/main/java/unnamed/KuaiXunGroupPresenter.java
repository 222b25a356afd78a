package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Handles the feedback of the news-flash group card (kuaixun), as for any feed card.
 */
public class KuaiXunGroupPresenter<T extends Card> extends BaseCardPresenter<T> {
}
