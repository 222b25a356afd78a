package unnamed;

/** The time helpers and tap throttle under the name some files use; everything is in ClickThrottle3. */
public class ClickThrottle extends ClickThrottle3 {
}
