/*
 * Wraps clipboard text in a share-data object whose type is passed up to ShareData.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * Text copied to the clipboard. Built with {@link Builder}.
 */
public class CopyShareData extends ShareData {

    public final String text;

    /**
     * Values are copied at build time, so later setText calls on the same builder do not change an
     * object already built.
     */
    private CopyShareData(Builder builder) {
        super(builder.type);
        text = builder.text;
    }

    public static class Builder {
        private final YdShareDataType type;
        /**
         * Stays null if setText is never called, and build does not check for that.
         */
        private String text;

        public Builder(YdShareDataType type) {
            this.type = type;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public CopyShareData build() {
            return new CopyShareData(this);
        }
    }
}
