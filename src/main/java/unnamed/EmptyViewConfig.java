package unnamed;

public class EmptyViewConfig {
}
