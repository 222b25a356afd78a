package unnamed;

/** The time helpers and tap throttle under the name some files use; everything is in TimeUtils. */
public class ClickThrottle extends TimeUtils {
}
