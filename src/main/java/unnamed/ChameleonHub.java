package unnamed;

/**
 * The app's hub in ChameleonConfig, added by the application next to the view modules.
 */
public class ChameleonHub {
}
