package unnamed;

/**
 * The bubble a push-opened article may show on its back button: whether to show it, its kind
 * ("numbers"...), its number or text, the experiment bucket, and whether to show tips. Valid once
 * the server answered; loaded once the page asked for it, even if that failed. Setters return this.
 */
public class BubbleInfo {
    private boolean valid;
    private boolean loaded;
    private boolean backBtnShowBubble;
    private boolean backBtnBucket;
    private boolean inBucket;
    private boolean showBubble;
    private String bubbleType;
    private String bubbleNum;
    private String content;
    private String type;
    private int showTips;

    public BubbleInfo setValid(boolean valid) {
        this.valid = valid;
        return this;
    }

    public BubbleInfo setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public BubbleInfo setBackBtnShowBubble(boolean backBtnShowBubble) {
        this.backBtnShowBubble = backBtnShowBubble;
        return this;
    }

    public boolean isBackBtnShow() {
        return backBtnShowBubble;
    }

    public BubbleInfo setBackBtnBucket(boolean backBtnBucket) {
        this.backBtnBucket = backBtnBucket;
        return this;
    }

    public boolean isBackBtnBucket() {
        return backBtnBucket;
    }

    public BubbleInfo setInBucket(boolean inBucket) {
        this.inBucket = inBucket;
        return this;
    }

    public BubbleInfo setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
        return this;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public BubbleInfo setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
        return this;
    }

    public String getBubbleType() {
        return bubbleType;
    }

    public BubbleInfo setBubbleNum(String bubbleNum) {
        this.bubbleNum = bubbleNum;
        return this;
    }

    public String getBubbleNum() {
        return bubbleNum;
    }

    public BubbleInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public BubbleInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public BubbleInfo setShowTips(int showTips) {
        this.showTips = showTips;
        return this;
    }

    public int getShowTips() {
        return showTips;
    }
}
