package unnamed;

import dagger.internal.Factory;

/**
 * Supplies the network module's network monitor; create always returns the one shared factory and each get a new instance.
 */
public final class NetworkMonitorFactory implements Factory<LocalModuleTracker> {
  private static final NetworkMonitorFactory instance = new NetworkMonitorFactory();

  public LocalModuleTracker get() {
    return new LocalModuleTracker();
  }

  public static NetworkMonitorFactory create() {
    return instance;
  }
}
