package unnamed;

/**
 * The helper a CommentManager is given when it is built.
 */
public class ItemHelper {
}
