package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;

/**
 * The error code of a failed request, for the account screens that branch on it.
 */
public final class ErrorCodeMapper {

    private ErrorCodeMapper() {
    }

    /**
     * The server's code for an ApiException, the network code for a NetworkException, else -1.
     */
    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return ((ApiException) throwable).errorCode;
        }
        if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable).errorCode;
        }
        return -1;
    }
}
