package unnamed;

/**
 * A module the app registers in ModuleRegistry under its interface, for other parts to look up.
 */
public interface ShareTask {
}
