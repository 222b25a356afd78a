package unnamed;

/**
 * Posted when the unread message count changes: the count shown on the badges and the total.
 */
public class MessageCountEvent {
    public final int count;
    public final int total;

    public MessageCountEvent(int count, int total) {
        this.count = count;
        this.total = total;
    }
}
