package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Sends again what the app could not send before: the operations stored while offline (see
 * HipuApplication.handlePendingOperations).
 */
public final class MessageSender {

    private static final MessageSender INSTANCE = new MessageSender();

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void resendAll() {
        HipuApplication.getInstance().handlePendingOperations();
    }
}
