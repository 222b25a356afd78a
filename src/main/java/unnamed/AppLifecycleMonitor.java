package unnamed;

public class AppLifecycleMonitor {
}
