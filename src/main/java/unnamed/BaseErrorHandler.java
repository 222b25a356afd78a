package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Turns a load's error into the BaseFetchDataFailException the page shows: an empty result stays
 * a NullDataException, a server error becomes a FetchDataFailException with the server's code, any
 * other failure one with code 3 (no network) or -1. Subclasses set the tips in the hooks: first
 * the hooks for an empty result or for a failure with its code, then the hooks every failure
 * passes. An IgnoreException passes untouched.
 */
public class BaseErrorHandler<Response> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> apply(Throwable throwable) {
                return Observable.error(handle(throwable));
            }
        });
    }

    private Throwable handle(Throwable throwable) {
        if (throwable instanceof IgnoreException) {
            return throwable;
        }
        BaseFetchDataFailException failure;
        if (throwable instanceof BaseFetchDataFailException) {
            failure = (BaseFetchDataFailException) throwable;
        } else if (throwable instanceof ApiException) {
            failure = new FetchDataFailException(((ApiException) throwable).errorCode, throwable.getMessage());
        } else {
            failure = new FetchDataFailException(throwable instanceof IOException ? 3 : -1, throwable.getMessage());
        }
        if (failure instanceof NullDataException) {
            NullDataException nullData = (NullDataException) failure;
            handleNullData(nullData);
            onNullData(nullData);
            showNoProgramTip(nullData);
        } else if (failure instanceof FetchDataFailException) {
            FetchDataFailException fail = (FetchDataFailException) failure;
            int code = fail.getErrorCode();
            handleError(code, fail);
            onFetchFailed(code, fail);
            onFetchDataFailed(code, fail);
            handleFetchFailure(code, fail);
        }
        onFetchFailed(failure);
        setTips(failure);
        onBaseFetchDataFailed(failure);
        return failure;
    }

    protected void handleNullData(NullDataException e) {
    }

    protected void onNullData(NullDataException e) {
    }

    protected void showNoProgramTip(NullDataException e) {
    }

    protected void handleError(int code, FetchDataFailException e) {
    }

    protected void onFetchFailed(int code, FetchDataFailException e) {
    }

    protected void onFetchDataFailed(int code, FetchDataFailException e) {
    }

    protected void handleFetchFailure(int code, FetchDataFailException e) {
    }

    protected void onFetchFailed(BaseFetchDataFailException e) {
    }

    protected void setTips(BaseFetchDataFailException e) {
    }

    protected void onBaseFetchDataFailed(BaseFetchDataFailException e) {
    }
}
