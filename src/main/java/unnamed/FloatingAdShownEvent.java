package unnamed;

/**
 * Posted when the floating ad has been shown; the type alone carries the meaning.
 */
public class FloatingAdShownEvent {
}
