/*
 * Carries the fields of a link share to a QQ chat. The Builder takes the share type up front,
 * collects the url, title, summary and image url through chained setters, and build() copies them
 * into final fields. QqShareMedia reads these four fields into the QQ SDK's share bundle.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A link shared to a QQ chat: the page url with its title, summary and image. Built with {@link Builder}.
 */
public class QQShareData extends ShareData {

    public final String url;
    public final String title;
    public final String summary;
    public final String imageUrl;

    /**
     * Private, so build() is the only way in; any setter not called leaves its field null.
     */
    private QQShareData(Builder builder) {
        super(builder.type);
        url = builder.url;
        title = builder.title;
        summary = builder.summary;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        /**
         * Required by the Builder constructor and handed to the ShareData superclass when the
         * object is built.
         */
        private final YdShareDataType type;
        private String url;
        private String title;
        private String summary;
        private String imageUrl;

        public Builder(YdShareDataType type) {
            this.type = type;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so a builder can be
         * changed and built again without altering earlier results.
         */
        public QQShareData build() {
            return new QQShareData(this);
        }
    }
}
