package unnamed;

/**
 * Collects what a profile list's data is made of before the list is built.
 */
public class DataBuilder {
}
