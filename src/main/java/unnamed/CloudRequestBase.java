package unnamed;

import com.torbedor.net.HttpChannel;

/**
 * A request to the reader's cloud: the user and the user's right, the command URL it is sent to,
 * and the listener that hears the result. Subclasses send it in execute.
 */
abstract class CloudRequestBase {

    /**
     * Told the result of a cloud request.
     */
    interface Listener {
        void onSuccess(Object result);

        void onError(int errCode);
    }

    protected final HttpChannel request = new HttpChannel();
    protected final String url;
    protected final String user;
    protected final String right;
    protected Listener listener;

    protected CloudRequestBase(Listener listener, String user, String right, String cmd) {
        this.listener = listener;
        this.user = user;
        this.right = right;
        this.url = cmd;
    }

    protected abstract void execute();

    /**
     * Whether the answer is still wanted: true while a listener is set.
     */
    protected boolean isActive() {
        return listener != null;
    }
}
