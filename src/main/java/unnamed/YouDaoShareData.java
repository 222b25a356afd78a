/*
 * Carries a note's title and content together with a share type that is handed to ShareData.
 * Builder collects the values, and build passes the builder itself to the private constructor,
 * which copies them.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A note saved to Youdao Cloud Note: its title and (HTML) content. Built with {@link Builder}.
 */
public class YouDaoShareData extends ShareData {

    public final String title;
    public final String content;

    /**
     * Any title or content never set on the builder is null here, because no default is applied.
     */
    private YouDaoShareData(Builder builder) {
        super(builder.type);
        title = builder.title;
        content = builder.content;
    }

    public static class Builder {
        private final YdShareDataType type;
        private String title;
        private String content;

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

        public YouDaoShareData build() {
            return new YouDaoShareData(this);
        }
    }
}
