/*
 * Carries a title string that the toolbar shows in mode 5.
 */
package unnamed;

public class ToastTextItem implements ContentItem {
    public final String text;

    public ToastTextItem(String text) {
        this.text = text;
    }
}
