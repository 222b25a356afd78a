package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The single background thread on which retried requests are sent, one after another.
 */
public final class ConnectionProvider {

    private static final Executor connection = Executors.newSingleThreadExecutor();

    private ConnectionProvider() {
    }

    public static Executor getConnection() {
        return connection;
    }
}
