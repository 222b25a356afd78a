package unnamed;

/**
 * The network module's log sink: passes the lines its config lets through to the writer.
 */
public class DefaultLogSink implements LogSink {

    private final LogSinkConfig config;
    private final LogSink writer;

    public DefaultLogSink(LogSinkConfig config, LogSink writer) {
        this.config = config;
        this.writer = writer;
    }

    @Override
    public void log(int priority, String tag, String message) {
        if (priority >= config.getMinPriority()) {
            writer.log(priority, tag, message);
        }
    }
}
