package unnamed;

/**
 * Asks the home screen to start its login request again; the type alone carries the meaning.
 */
public class LoginRetryEvent {
}
