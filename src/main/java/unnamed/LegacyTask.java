package unnamed;

/**
 * Common base of SimpleTask and TaggedTask.
 */
public class LegacyTask {
}
