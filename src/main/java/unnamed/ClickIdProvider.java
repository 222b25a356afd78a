package unnamed;

import java.util.UUID;

/**
 * The id the related-content reports of this run of the app carry, so the server can tie them
 * to one session of reading.
 */
public final class ClickIdProvider {
    private static volatile String clickId;

    private ClickIdProvider() {
    }

    public static String getClickId() {
        if (clickId == null) {
            synchronized (ClickIdProvider.class) {
                if (clickId == null) {
                    clickId = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        return clickId;
    }
}
