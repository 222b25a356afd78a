package unnamed;

/**
 * Asks for the messages of one tab of the message center; key is the tab's name, under which the
 * messages are kept.
 */
public class MessageRequest {
    public final String key;

    private MessageRequest(String key) {
        this.key = key;
    }

    public static MessageRequest create(String tabName) {
        return new MessageRequest(tabName);
    }
}
