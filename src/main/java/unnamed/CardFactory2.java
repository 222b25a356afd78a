package unnamed;

import com.wellatro.news.data.message.PushMeta;

/**
 * What a page reports about itself: its page id, the document and card it shows, where the user
 * came from and, for reading pages, how far they read and how long they stayed. Made with
 * {@link #newBuilder(int)} (or one of the other factories) and {@link #build()}; a built element
 * is updated in place through the same setters and sent with {@link #send()}.
 */
public class CardFactory2 {

    private int page;
    private String docId;
    private String impId;
    private String cType;
    private String cardType;
    private String groupId;
    private String groupFromId;
    private String channelId;
    private String channelFromId;
    private String appId;
    private String utk;
    private PushMeta pushMeta;
    private int sourceType;
    private int pageType;
    private int refreshType;
    private double progress;
    private long position;
    private long total;
    private long duration;

    private CardFactory2(int page) {
        this.page = page;
    }

    public static CardFactory2 newBuilder(int page) {
        return new CardFactory2(page);
    }

    public static CardFactory2 create(int page) {
        return newBuilder(page);
    }

    public static CardFactory2 forType(int page) {
        return newBuilder(page);
    }

    public static CardFactory2 forCardType(int page) {
        return newBuilder(page);
    }

    /** An element of a list page, identified by the source type its cards come with. */
    public static CardFactory2 forChannel(int sourceType) {
        return newBuilder(0).setSourceType(sourceType);
    }

    public static CardFactory2 from(int sourceType) {
        return forChannel(sourceType);
    }

    public CardFactory2 build() {
        return this;
    }

    public CardFactory2 create() {
        return this;
    }

    public CardFactory2 setPage(int page) {
        this.page = page;
        return this;
    }

    public CardFactory2 setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public CardFactory2 withId(String docId) {
        return setDocId(docId);
    }

    public CardFactory2 setImpId(String impId) {
        this.impId = impId;
        return this;
    }

    public CardFactory2 withImpId(String impId) {
        return setImpId(impId);
    }

    public CardFactory2 setCType(String cType) {
        this.cType = cType;
        return this;
    }

    public CardFactory2 withCType(String cType) {
        return setCType(cType);
    }

    public CardFactory2 setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public CardFactory2 setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public CardFactory2 withGroupId(String groupId) {
        return setGroupId(groupId);
    }

    public CardFactory2 setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    public CardFactory2 withGroupFromId(String groupFromId) {
        return setGroupFromId(groupFromId);
    }

    public CardFactory2 setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public CardFactory2 setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public CardFactory2 setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CardFactory2 setUtk(String utk) {
        this.utk = utk;
        return this;
    }

    public CardFactory2 setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        return this;
    }

    public CardFactory2 withPushMeta(PushMeta pushMeta) {
        return setPushMeta(pushMeta);
    }

    /** 7 when the page was opened from a push, 0 otherwise. */
    public CardFactory2 setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public CardFactory2 withSourceType(int sourceType) {
        return setSourceType(sourceType);
    }

    public CardFactory2 setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public CardFactory2 setRefreshType(int refreshType) {
        this.refreshType = refreshType;
        return this;
    }

    /** Share of the content read, 0 to 1. */
    public CardFactory2 setProgress(double progress) {
        this.progress = progress;
        return this;
    }

    public CardFactory2 setPosition(long position) {
        this.position = position;
        return this;
    }

    public CardFactory2 setTotal(long total) {
        this.total = total;
        return this;
    }

    /** Time spent on the page, in ms. */
    public CardFactory2 setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sends the element as a user action of its page, with what was set on it.
     */
    public void send() {
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(0)
                .setPage(page)
                .setSourceType(sourceType)
                .setActionDurationMs((int) duration)
                .setCompleteRate((int) position, (int) total, progress);
        if (docId != null) {
            builder.setDocId(docId);
        }
        if (impId != null) {
            builder.setImpressionId(impId);
        }
        if (cType != null) {
            builder.setCtype(cType);
        }
        if (cardType != null) {
            builder.addContextString("card_type", cardType);
        }
        if (groupId != null) {
            builder.setGroupId(groupId);
        }
        if (groupFromId != null) {
            builder.setGroupFromId(groupFromId);
        }
        if (channelId != null) {
            builder.setChannelId(channelId);
        }
        if (channelFromId != null) {
            builder.setChannelFromId(channelFromId);
        }
        if (appId != null) {
            builder.addContextString("appid", appId);
        }
        if (utk != null) {
            builder.addContextString("utk", utk);
        }
        if (pageType != 0) {
            builder.addContextInt("page_type", pageType);
        }
        if (refreshType != 0) {
            builder.addContextInt("refresh_type", refreshType);
        }
        if (pushMeta != null) {
            builder.addContextString("push_id", pushMeta.pid).addContextInt("push_type", pushMeta.PT);
        }
        builder.send();
    }
}
