/*
 * Maps a stream error to a replacement source. It reads the ApiException error code, or 0 for
 * other throwables, but the switch has only a default branch, so every error is re-emitted as
 * Observable.error.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ErrorHandler<Response extends PagedList<Item>, Item> implements Function<Throwable, ObservableSource<Response>> {

    @Override
    public ObservableSource<Response> apply(Throwable throwable) throws Exception {
        return handleError(throwable);
    }

    public ObservableSource<Response> handleError(Throwable throwable) throws Exception {
        int errorCode = 0;

        if (throwable instanceof ApiException)
            errorCode = ((ApiException) throwable).errorCode;

        switch (errorCode) {
            default:
                return Observable.error(throwable);
        }

    }
}
