package unnamed;

/**
 * The domain set-up of the network module (LocalModule's cache).
 */
public class LocalModuleCache {
}
