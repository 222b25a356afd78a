package unnamed;

public class RefreshConfig {
}
