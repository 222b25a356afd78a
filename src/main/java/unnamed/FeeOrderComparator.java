package unnamed;

import java.util.Comparator;

/**
 * Puts the orders the user waits for (see AudioBuyManager.isPending) before the others.
 */
public class FeeOrderComparator implements Comparator<FeeOrder> {
    @Override
    public int compare(FeeOrder a, FeeOrder b) {
        boolean pendingA = AudioBuyManager.getInstance().isPending(a);
        boolean pendingB = AudioBuyManager.getInstance().isPending(b);
        return pendingA == pendingB ? 0 : (pendingA ? -1 : 1);
    }
}
