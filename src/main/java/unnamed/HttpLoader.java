package unnamed;

import com.torbedor.net.HttpRequest;

/**
 * Runs one reader request: LoadFinishTask parses the answer of request and hands it to
 * _processResponse, then clears loading. The reader plug-in's requests are not part of this build,
 * so a loader parses nothing.
 */
public class HttpLoader {

    HttpRequest request;
    volatile boolean loading;

    Object parseResponse(HttpRequest request) {
        return null;
    }

    void _processResponse(Object response) {
    }

    /** Hands the event (e.g. "HTTP.EVENT_ON_ERROR") to the loader's handlers; it has none here. */
    void _processHandler(String event) {
    }
}
