package unnamed;

/**
 * Chameleon module of the layout views; the application adds it to ChameleonConfig.
 */
public class LayoutViewModule {
}
