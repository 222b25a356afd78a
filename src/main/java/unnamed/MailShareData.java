/*
 * Holds a mail share as two final strings, the subject in title and the body in content, set once
 * through the nested Builder. Any value never set on the builder stays null, since the builder
 * passes its fields through unchanged.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A mail: its subject (title) and body (content). Built with {@link Builder}.
 */
public class MailShareData extends ShareData {

    public final String title;
    public final String content;

    private MailShareData(Builder builder) {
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

        /**
         * Each call makes a new object from the builder's current values, so one builder can yield
         * several.
         */
        public MailShareData build() {
            return new MailShareData(this);
        }
    }
}
