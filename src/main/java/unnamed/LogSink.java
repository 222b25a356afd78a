package unnamed;

/**
 * Where log lines go (the console, a trace file).
 */
public interface LogSink {
    void log(int priority, String tag, String message);
}
