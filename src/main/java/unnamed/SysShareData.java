/*
 * Holds one share for the system chooser with fields that never change after construction. A
 * Builder collects the share type and three texts, and build() copies them into this object while
 * the type goes up to ShareData.
 */
package unnamed;

import com.wellatro.share2.YdShareDataType;

/**
 * A share through the system chooser: the chooser's title and the shared title and text. Built with {@link Builder}.
 */
public class SysShareData extends ShareData {

    public final String dialogTitle;
    public final String title;
    public final String content;

    /**
     * The constructor is private, so build() is the only way in. Any text whose setter was never
     * called stays null.
     */
    private SysShareData(Builder builder) {
        super(builder.type);
        dialogTitle = builder.dialogTitle;
        title = builder.title;
        content = builder.content;
    }

    public static class Builder {
        private final YdShareDataType type;
        private String dialogTitle;
        private String title;
        private String content;

        /**
         * The type is fixed when the builder is made. Each setter returns the builder, so calls
         * can be chained.
         */
        public Builder(YdShareDataType type) {
            this.type = type;
        }

        public Builder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public SysShareData build() {
            return new SysShareData(this);
        }
    }
}
