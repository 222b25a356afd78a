/*
 * Supplies the bottom panel for a card and keeps a single panel instance between calls. A new
 * panel is built only when the incoming card differs from the previous one in display scope,
 * content type or display type. Otherwise the existing panel is returned so that the caller can
 * rebind it. Because the panel and the last card are instance state, each factory should serve one
 * card slot.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.MiguBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NearbyBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NormalBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.ThemeChannelBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.ZhiboBottomPanel;

public class BottomPanelFactory<GenericCard extends Card> implements BottomPanelProvider<GenericCard> {
    /**
     * The cached panel. It is replaced whenever createBottomPanel runs and is returned by every
     * call to getBottomPanel.
     */
    private BottomPanel<GenericCard> bottomPanel;
    /**
     * The card passed on the previous call. Its three fields are compared against the next card's
     * to decide whether the panel can be reused.
     */
    private GenericCard currentCard;

    @Override
    public BottomPanel<GenericCard> getBottomPanel(Context context, GenericCard card) {
        // Rebuilds only on first use or when displayScope, cType or displayType differs from the
        // last card's.
        if (bottomPanel == null || !StringUtils.isEqual(card.displayScope, currentCard.displayScope)
                || !TextUtils.equals(card.cType, currentCard.cType) || card.displayType != currentCard.displayType) {
            createBottomPanel(context, card);
        }
        // Updated on every call, including reuse, so the next comparison is made against the most
        // recent card and not the one the panel was built for.
        currentCard = card;
        return bottomPanel;
    }

    /**
     * Checks run in a fixed priority: displayScope first, then cType together with displayType.
     * For example, a card with displayScope "Nearby", cType "feature" and displayType 122 gets
     * NearbyBottomPanel, because the scope test is case-insensitive and is checked first.
     */
    private void createBottomPanel(Context context, GenericCard card) {
        // Calling equalsIgnoreCase on the literal means a null displayScope simply fails this test
        // and falls through to the next one.
        if ("nearby".equalsIgnoreCase(card.displayScope)) {
            bottomPanel = new NearbyBottomPanel<>(context);
        } else if ("theme_channel".equalsIgnoreCase(card.displayScope)) {
            bottomPanel = new ThemeChannelBottomPanel<>(context);
        } else if (StringUtils.isEqual("feature", card.cType) && card.displayType == 122) {
            bottomPanel = new MiguBottomPanel<>(context);
        } else if (TextUtils.equals("zhibo_video", card.cType) && card.displayType == 100) {
            bottomPanel = new ZhiboBottomPanel<>(context);
        } else {
            bottomPanel = new NormalBottomPanel<>(context);
        }
    }
}
