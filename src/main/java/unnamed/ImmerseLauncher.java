package unnamed;

public class ImmerseLauncher {
}
