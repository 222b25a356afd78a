/*
 * Holds what is shared to XinMeiTong: a share type plus a title, text and image address. The
 * builder takes the type up front and the rest through chained setters. build then copies them
 * into the final fields.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A note shared to XinMeiTong: its title, text and image. Built with {@link Builder}.
 */
public class XinMeiTongShareData extends ShareData {

    public final String title;
    public final String content;
    public final String imageUrl;

    /**
     * Any field whose setter was never called stays null. A builder can be changed and built again
     * without affecting data built earlier.
     */
    private XinMeiTongShareData(Builder builder) {
        super(builder.type);
        title = builder.title;
        content = builder.content;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        private final YdShareDataType type;
        private String title;
        private String content;
        private String imageUrl;

        public Builder(YdShareDataType type) {
            this.type = type;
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

        public XinMeiTongShareData build() {
            return new XinMeiTongShareData(this);
        }
    }
}
