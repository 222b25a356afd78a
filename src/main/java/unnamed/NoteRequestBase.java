package unnamed;

/**
 * A cloud request about a book's notes; the device name goes with it.
 */
abstract class NoteRequestBase extends CloudRequestBase {

    protected NoteRequestBase(Listener listener, String user, String right, String cmd, String deviceName) {
        super(listener, user, right, cmd);
    }
}
