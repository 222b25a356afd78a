package unnamed;

import com.torbedor.iReader.tools.LOG;

/**
 * Debug log of the voice fee steps.
 */
public class FeeEventLogger {
    public static void log(String event) {
        LOG.D("FeeEvent", event);
    }
}
