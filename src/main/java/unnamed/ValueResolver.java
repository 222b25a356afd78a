package unnamed;

/**
 * Resolves a property to its source data.
 */
public interface ValueResolver {
  /**
   * Resolve a property.
   *
   * @param structProperty A property to resolve.
   *
   * @return The resolved value.
   */
  Object resolve(String structProperty);
}
