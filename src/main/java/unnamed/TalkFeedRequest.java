/*
 * Card-list request carrying only a talk id; the parent gets three nulls.
 */
package unnamed;

/**
 * 文章流参数
 */
public class TalkFeedRequest extends CardListRequest {

    private final int talkId;

    public TalkFeedRequest(int talkId) {
        super(null, null, null);
        this.talkId = talkId;
    }

    public int getTalkId() {
        return talkId;
    }
}
