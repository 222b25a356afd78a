package unnamed;

/**
 * The helper a ReadManager is given when it is built.
 */
public class ReadHelper {
}
