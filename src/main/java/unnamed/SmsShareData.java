/*
 * The Builder takes the data type and optionally the text, and build copies both into the final
 * fields that SmsShareMedia reads.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * The text of a short message. Built with {@link Builder}.
 */
public class SmsShareData extends ShareData {

    public final String text;

    private SmsShareData(Builder builder) {
        super(builder.type);
        text = builder.text;
    }

    public static class Builder {
        private final YdShareDataType type;
        private String text;

        public Builder(YdShareDataType type) {
            this.type = type;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * The text is null when setText was never called.
         */
        public SmsShareData build() {
            return new SmsShareData(this);
        }
    }
}
