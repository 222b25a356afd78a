package unnamed;

import com.wellatro.news.data.message.BaseMessage;

import java.util.List;

/**
 * The messages of a tab; status tells whether older messages can still be loaded.
 */
public class MessageResult {
    public final List<BaseMessage> messages;
    public final boolean status;

    public MessageResult(List<BaseMessage> messages, boolean status) {
        this.messages = messages;
        this.status = status;
    }
}
