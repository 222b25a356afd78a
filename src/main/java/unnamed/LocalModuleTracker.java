package unnamed;

/**
 * The network monitor of the network module (LocalModule's tracker).
 */
public class LocalModuleTracker {
}
