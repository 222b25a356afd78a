/*
 * Carries share settings such as title, size, description and per-service app ids, filled only
 * through the nested Builder because the constructor is package-private. Builder creates one
 * instance up front, and each setter writes straight into it and returns the builder for chaining.
 * build hands back that same instance. Several getters ignore the fields and return fixed
 * addresses.
 */
package unnamed;

import com.wellatro.news.R;

public final class ShareConfig {
    private String title;
    private int width;
    private int height;
    private String description;
    private String qqAppId;
    private String smsContent;
    private String wechatAppId;
    private String wechatAppSecret;
    private String wechatState;
    private String qqAppKey;
    private String weiboAppKey;
    private String weiboRedirectUrl;
    private String weiboScope;
    private long expireTime;
    private String openUrl;
    private String copyText;
    private String imagePath;
    private String mailSubject;

    /**
     * Package-private, so code outside this package must go through Builder. Fields left unset
     * stay null, or 0 for width, height and expireTime.
     */
    ShareConfig() {}

    public String getTitle() {
        return title;
    }

    /**
     * Width and height are 0 when their setters were never called, and no range check is applied
     * to either.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public String getWechatState() {
        return wechatState;
    }

    /**
     * This getter and the four after it return fixed addresses that no Builder setter affects, so
     * changing them means editing the literals here.
     */
    public String getShareImageUrl() {
        return "http://static.newsfeed.example/img/app_share.jpg";
    }

    public String getLogoUrl() {
        return "http://static.newsfeed.example/img/logo_144.png";
    }

    public String getChannelWebUrl() {
        return "http://www.newsfeed.example/channel/w/";

    }

    public String getChannelUrl() {
        return "http://www.newsfeed.example/channel/";

    }

    public String getInterestUrl() {
        return "http://www.newsfeed.example/interest/";

    }

    public String getDownloadUrl() {
        return "https://download.newsfeed.example/?f=app_rec";
    }

    /**
     * The app's icon, the thumbnail of an app share.
     */
    public int getAppIconResId() {
        // Resolved from this app's R class, so the value is a resource id, not a path or URL.
        return R.drawable.app_icon_small;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    public String getWeiboScope() {
        return weiboScope;
    }

    /**
     * Every setter mutates the single config created in the constructor. Setter calls made after
     * build still change a config already returned, and calling build twice returns the same
     * object. Example: new Builder().setTitle("t").setWidth(100).build() gives title "t", width
     * 100, height 0 and every other string null.
     */
    public static final class Builder {
        private final ShareConfig config;

        public Builder() {
            config = new ShareConfig();
        }

        /**
         * Setters accept null and never validate; the last call for a field wins.
         */
        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setWidth(int width) {
            config.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public Builder setDescription(String description) {
            config.description = description;
            return this;
        }

        public Builder setQqAppId(String qqAppId) {
            config.qqAppId = qqAppId;
            return this;
        }

        public Builder setSmsContent(String smsContent) {
            config.smsContent = smsContent;
            return this;
        }

        public Builder setWechatAppId(String wechatAppId) {
            config.wechatAppId = wechatAppId;
            return this;
        }

        public Builder setWechatAppSecret(String wechatAppSecret) {
            config.wechatAppSecret = wechatAppSecret;
            return this;
        }

        public Builder setWechatState(String wechatState) {
            config.wechatState = wechatState;
            return this;
        }

        public Builder setQqAppKey(String qqAppKey) {
            config.qqAppKey = qqAppKey;
            return this;
        }

        public Builder setWeiboAppKey(String weiboAppKey) {
            config.weiboAppKey = weiboAppKey;
            return this;
        }

        public Builder setWeiboRedirectUrl(String weiboRedirectUrl) {
            config.weiboRedirectUrl = weiboRedirectUrl;
            return this;
        }

        public Builder setWeiboScope(String weiboScope) {
            config.weiboScope = weiboScope;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            config.expireTime = expireTime;
            return this;
        }

        public Builder setOpenUrl(String openUrl) {
            config.openUrl = openUrl;
            return this;
        }

        public Builder setCopyText(String copyText) {
            config.copyText = copyText;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            config.imagePath = imagePath;
            return this;
        }

        public Builder setMailSubject(String mailSubject) {
            config.mailSubject = mailSubject;
            return this;
        }

        /**
         * No required-field checks are made, so a builder with no setter calls yields a config
         * whose strings are all null.
         */
        public ShareConfig build() {
            return config;
        }
    }
}
