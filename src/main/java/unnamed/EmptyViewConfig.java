package unnamed;

/**
 * How a list page shows itself while it is empty; built by {@link CardFactory2}.
 */
public class EmptyViewConfig {
}
