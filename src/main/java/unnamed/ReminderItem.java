/*
 * Reminder text; NewsToolbarPresenter shows it, or hides the view when empty.
 */
package unnamed;

public class ReminderItem implements ContentItem {
    public String text;
}
