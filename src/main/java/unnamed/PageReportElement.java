/*
 * Collects the fields of one page report in a mutable object and turns them into a
 * UserActionReporter action when send is called. Every static factory returns a fresh element with
 * only the page set, and build and create return the same object, so there is no separate builder
 * instance. The with methods only forward to the matching setters. send always copies page, source
 * type, duration and completion, and copies each other field only when it holds a value: a
 * non-null string or a non-zero int.
 */
package unnamed;

import com.wellatro.news.data.message.PushMeta;

/**
 * What a page reports about itself: its page id, the document and card it shows, where the user
 * came from and, for reading pages, how far they read and how long they stayed. Made with
 * {@link #newBuilder(int)} (or one of the other factories) and {@link #build()}; a built element
 * is updated in place through the same setters and sent with {@link #send()}.
 */
public class PageReportElement {

    /**
     * The only field set at construction; forChannel leaves it at 0.
     */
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
    /**
     * send passes progress together with position and total to setCompleteRate.
     */
    private double progress;
    private long position;
    private long total;
    /**
     * Kept as a long, but send narrows it to int for setActionDurationMs.
     */
    private long duration;

    /**
     * Private, so every element comes through newBuilder or one of the factories that call it.
     */
    private PageReportElement(int page) {
        this.page = page;
    }

    public static PageReportElement newBuilder(int page) {
        return new PageReportElement(page);
    }

    public static PageReportElement create(int page) {
        return newBuilder(page);
    }

    public static PageReportElement forType(int page) {
        return newBuilder(page);
    }

    /**
     * Sets only the page, like newBuilder; the card type still needs setCardType.
     */
    public static PageReportElement forCardType(int page) {
        return newBuilder(page);
    }

    /** An element of a list page, identified by the source type its cards come with. */
    public static PageReportElement forChannel(int sourceType) {
        // Page 0 with the given source type, for reports identified by their source rather than a
        // page id.
        return newBuilder(0).setSourceType(sourceType);
    }

    public static PageReportElement from(int sourceType) {
        return forChannel(sourceType);
    }

    /**
     * Returns this element itself, so changes made after build still reach send.
     */
    public PageReportElement build() {
        return this;
    }

    public PageReportElement create() {
        return this;
    }

    public PageReportElement setPage(int page) {
        this.page = page;
        return this;
    }

    public PageReportElement setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public PageReportElement withId(String docId) {
        return setDocId(docId);
    }

    public PageReportElement setImpId(String impId) {
        this.impId = impId;
        return this;
    }

    public PageReportElement withImpId(String impId) {
        return setImpId(impId);
    }

    public PageReportElement setCType(String cType) {
        this.cType = cType;
        return this;
    }

    public PageReportElement withCType(String cType) {
        return setCType(cType);
    }

    /**
     * Sent as the context string "card_type", not as a field of the action.
     */
    public PageReportElement setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public PageReportElement setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public PageReportElement withGroupId(String groupId) {
        return setGroupId(groupId);
    }

    public PageReportElement setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
        return this;
    }

    public PageReportElement withGroupFromId(String groupFromId) {
        return setGroupFromId(groupFromId);
    }

    public PageReportElement setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public PageReportElement setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
        return this;
    }

    public PageReportElement setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Sent under the context key "utk" when non-null.
     */
    public PageReportElement setUtk(String utk) {
        this.utk = utk;
        return this;
    }

    /**
     * On send this adds two context values, "push_id" from pid and "push_type" from PT.
     */
    public PageReportElement setPushMeta(PushMeta pushMeta) {
        this.pushMeta = pushMeta;
        return this;
    }

    public PageReportElement withPushMeta(PushMeta pushMeta) {
        return setPushMeta(pushMeta);
    }

    /** 7 when the page was opened from a push, 0 otherwise. */
    public PageReportElement setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public PageReportElement withSourceType(int sourceType) {
        return setSourceType(sourceType);
    }

    /**
     * A value of 0 is treated as unset and is left out of the report.
     */
    public PageReportElement setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }

    public PageReportElement setRefreshType(int refreshType) {
        this.refreshType = refreshType;
        return this;
    }

    /** Share of the content read, 0 to 1. */
    public PageReportElement setProgress(double progress) {
        this.progress = progress;
        return this;
    }

    /**
     * Narrowed to int in send: position 300 and total 1000 with progress 0.3 go to setCompleteRate
     * as (300, 1000, 0.3).
     */
    public PageReportElement setPosition(long position) {
        this.position = position;
        return this;
    }

    public PageReportElement setTotal(long total) {
        this.total = total;
        return this;
    }

    /** Time spent on the page, in ms. */
    public PageReportElement setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sends the element as a user action of its page, with what was set on it.
     */
    public void send() {
        // These four values are always sent, even if never set; unset ones go out as 0.
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(0)
                .setPage(page)
                .setSourceType(sourceType)
                .setActionDurationMs((int) duration)
                .setCompleteRate((int) position, (int) total, progress);
        // Each optional string is added only when set, so unset fields are absent from the action
        // rather than sent as null.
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
        // Int context values are skipped when they are 0, so an explicit 0 cannot be reported.
        if (pageType != 0) {
            builder.addContextInt("page_type", pageType);
        }
        if (refreshType != 0) {
            builder.addContextInt("refresh_type", refreshType);
        }
        if (pushMeta != null) {
            builder.addContextString("push_id", pushMeta.pid).addContextInt("push_type", pushMeta.PT);
        }
        // Nothing is cached, so calling send again reports the element's current values again.
        builder.send();
    }
}
