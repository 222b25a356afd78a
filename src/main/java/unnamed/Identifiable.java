package unnamed;

/**
 * Data that names itself with one string, unique among the items of its kind (a channel page's
 * arguments, for one).
 */
public interface Identifiable {
    String getUniqueIdentify();
}
