package unnamed;

/**
 * Messages of the network layer's error numbers.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * @return a message naming the error number, e.g. "network error 8"
     */
    public static String getMessage(int errno) {
        return "network error " + errno;
    }
}
