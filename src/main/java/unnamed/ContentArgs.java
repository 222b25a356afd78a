/*
 * Stores two boolean options in a private Bundle, each read back as false when it was never set;
 * every setter and getter pair must share the same key literal.
 */
package unnamed;

import android.os.Bundle;

public class ContentArgs {
    private final Bundle args = new Bundle();

    public void setDisableWebviewScrollby(boolean disableWebviewScrollby) {
        args.putBoolean("disableWebviewScrollby", disableWebviewScrollby);
    }

    public boolean isDisableWebviewScrollby() {
        return args.getBoolean("disableWebviewScrollby", false);
    }

    public void setScrollToComment(boolean scrollToComment) {
        args.putBoolean("scrollToComment", scrollToComment);
    }

    public boolean isScrollToComment() {
        return args.getBoolean("scrollToComment", false);
    }

}
