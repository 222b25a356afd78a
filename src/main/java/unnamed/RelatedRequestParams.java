package unnamed;

/**
 * What a related-content request (the cards under an article or a video) is made for: the source
 * and current documents, the page and the video mode it comes from, and the place (channel,
 * group, position) the document was opened from.
 */
public class RelatedRequestParams extends CardRequest2 {
    public final String srcDocId;
    public final String docId;
    public final String cType;
    public final String videoType;
    public final String sessionId;
    public final String displayMode;
    public final boolean pendingLoad;
    public final String pageSrc;
    public final String fromType;
    public final String pushType;
    public final String presetId;
    public String channelFromId;
    public String channelId;
    public String groupFromId;
    public String groupId;
    public String sourceId;
    public int sourceType;
    public int position;
    /** Sent as "epidemic" when set. */
    public String epidemic;

    public RelatedRequestParams(String srcDocId, String docId, String cType, String videoType, String sessionId,
                          String displayMode, boolean pendingLoad, String pageSrc, String channelFromId,
                          String fromType, String pushType, String presetId) {
        this.srcDocId = srcDocId;
        this.docId = docId;
        this.cType = cType;
        this.videoType = videoType;
        this.sessionId = sessionId;
        this.displayMode = displayMode;
        this.pendingLoad = pendingLoad;
        this.pageSrc = pageSrc;
        this.channelFromId = channelFromId;
        this.fromType = fromType;
        this.pushType = pushType;
        this.presetId = presetId;
    }

    public RelatedRequestParams setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public RelatedRequestParams setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public RelatedRequestParams setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    public RelatedRequestParams setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public RelatedRequestParams setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public RelatedRequestParams setPosition(int position) {
        this.position = position;
        return this;
    }
}
