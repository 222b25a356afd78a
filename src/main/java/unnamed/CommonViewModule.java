package unnamed;

/**
 * Chameleon module of the common views; the application adds it to ChameleonConfig.
 */
public class CommonViewModule {
}
