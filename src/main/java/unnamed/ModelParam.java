package unnamed;

/**
 * The request of the following feed: the timestamp the page is asked from.
 */
public class ModelParam extends CardRequest2 {
    public long timestamp;
}
