package unnamed;

/**
 * Chameleon module of the extra views; the application adds it to ChameleonConfig.
 */
public class ExtraViewModule {
}
