/*
 * Carries a DingTalk link share as public final fields. The Builder takes the url up front and the
 * optional title, summary and image through chained setters, then build() copies them into a new
 * instance. The share type is always YdShareDataType.DEFAULT, and it is handed to the ShareData
 * constructor.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A link shared to DingTalk: the page url with its title, summary and image. Built with {@link Builder}.
 */
public class DingDingShareData extends ShareData {

    public final String url;
    public final String title;
    public final String content;
    public final String imageUrl;

    private DingDingShareData(Builder builder) {
        super(builder.type);
        url = builder.url;
        title = builder.title;
        content = builder.content;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        private final YdShareDataType type;
        private final String url;
        private String title;
        private String content;
        private String imageUrl;

        /**
         * The url is the only required value and cannot change after construction. The title,
         * content and imageUrl stay null unless their setters are called.
         */
        public Builder(String url) {
            this.url = url;
            type = YdShareDataType.DEFAULT;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public DingDingShareData build() {
            return new DingDingShareData(this);
        }
    }
}
