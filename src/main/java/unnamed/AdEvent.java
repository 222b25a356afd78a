package unnamed;

/**
 * Status of the floating ad on the home screen.
 */
public class AdEvent {
    public static final int STATUS_SHOWN = 1;
    public static final int STATUS_CLOSED = 2;
    public static final int ANIMATION_END = 3;

    public final int status;

    public AdEvent(int status) {
        this.status = status;
    }
}
