/*
 * Carries the bubble count that the toolbar shows in mode 10.
 */
package unnamed;

public class BubbleCountItem implements ContentItem {
    public int count;

    public BubbleCountItem(int count) {
        this.count = count;
    }
}
