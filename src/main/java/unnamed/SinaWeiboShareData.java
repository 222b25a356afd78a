/*
 * The Builder takes the required access token and data type in its constructor, and the optional
 * text and image URL through chained setters. build copies all four into final fields of the post.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A Weibo post: its text and image, posted with the account's Weibo access token. Built with {@link Builder}.
 */
public class SinaWeiboShareData extends ShareData {

    public final String accessToken;
    public final String text;
    public final String imageUrl;

    private SinaWeiboShareData(Builder builder) {
        super(builder.type);
        accessToken = builder.accessToken;
        text = builder.text;
        imageUrl = builder.imageUrl;
    }

    public static class Builder {
        private final YdShareDataType type;
        private final String accessToken;
        private String text;
        private String imageUrl;

        /**
         * Token and type are fixed here; text and image URL stay null unless their setters are
         * called.
         */
        public Builder(String accessToken, YdShareDataType type) {
            this.accessToken = accessToken;
            this.type = type;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can yield
         * several posts.
         */
        public SinaWeiboShareData build() {
            return new SinaWeiboShareData(this);
        }
    }
}
