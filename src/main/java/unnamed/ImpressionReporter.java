/*
 * Reports which content cards the user has seen. recordMaxIndex tracks the furthest position
 * reached, and reportImpressions collects impression ids from the list up to that point, sending
 * them only when they or the leading card differ from the last report.
 */
package unnamed;

import com.wellatro.news.data.card.ContentCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImpressionReporter extends BaseRequestUseCase {

    /**
     * Ids sent in the last report, kept to skip repeats.
     */
    private final Set<String> impressionIds;
    /**
     * Highest recorded position, or -1 when nothing has been recorded since the last report.
     */
    private int maxIndex;
    private String lastCardId;
    private boolean enabled;

    public ImpressionReporter(Scheduler ioThread) {
        super(ioThread, ioThread);
        this.impressionIds = new HashSet<>();
        this.maxIndex = -1;
        this.enabled = true;
    }

    @Override
    public Observable execute(Object params) {
        return null;
    }

    public void reportImpressions(int position, int sticky, List<Object> data) {
        if (enabled) {
            // A recorded maximum overrides the position passed in.
            position = maxIndex < 0 ? position : maxIndex;
            // steps the start position back below the lower bound
            for (; position >= sticky; position--) {
            }
            Set<String> tmpImpIds = new HashSet<>();
            String cardId = null;
            // Example: maxIndex 7 and sticky 3 leave position at 2, so indices 2, 1 and 0 are
            // scanned; cardId is the first ContentCard met going down, the one at the highest
            // index.
            for (int i = position; i >= 0; i--) {
                Object object = data.get(i);
                if (object instanceof ContentCard) {
                    ContentCard card = (ContentCard) object;
                    if (cardId == null) {
                        cardId = card.id;
                    }
                    tmpImpIds.add(card.impId);
                }
            }
            // With no content card found, nothing is sent and maxIndex is kept.
            if (cardId != null) {
                if (!impressionIds.equals(tmpImpIds)
                        || !StringUtils.isEqual(lastCardId, cardId)) {
                    impressionIds.clear();
                    impressionIds.addAll(tmpImpIds);
                    lastCardId = cardId;
                    ActionReporter reporter = new ActionReporter(null);
                    reporter.report(cardId, tmpImpIds);
                    reporter.flush();
                    maxIndex = -1;
                }
            }
        }
    }

    public  void enable() {
        this.enabled = true;
    }

    /**
     * Later reports are skipped until enable.
     */
    public void disable() {
        this.enabled = false;
    }

    public void recordMaxIndex(int maxIndex) {
        if (this.maxIndex < maxIndex) {
            this.maxIndex = maxIndex;
        }
    }
}
