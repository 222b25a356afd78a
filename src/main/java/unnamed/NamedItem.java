package unnamed;

/**
 * Something picked by its name, such as a topic or a talk of a video post.
 */
public interface NamedItem {
    String getName();
}
