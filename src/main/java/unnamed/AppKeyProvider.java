package unnamed;

/**
 * Module that gives the app's access key and secret key.
 */
public interface AppKeyProvider extends ShareTask {

    String getAccessKey();

    String getSecretKey();
}
