package unnamed;

/**
 * A value that can make an independent copy of itself; the copy comes back as whatever type the
 * caller assigns it to.
 */
public interface Copyable {

    <T> T copy();
}
