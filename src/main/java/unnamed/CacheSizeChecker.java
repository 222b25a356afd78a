/*
 * Measures the image cache directory on an io thread and, when its size exceeds a fixed byte
 * limit, asks ImageLoaderProxy to clear its memory cache. The result comes back on the main thread
 * to an observer whose callbacks do nothing, so the call is fire-and-forget and errors are
 * dropped.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class CacheSizeChecker {
    public static void checkCacheSize() {
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                long cacheSize = getCacheSizeBytes();
                // A missing or empty directory gives 0, which skips the limit check.
                if (cacheSize > 0) {
                    long sizeLimit = 349542816L;
                    if (cacheSize > sizeLimit) {
                        ImageLoaderProxy.getInstance().clearMemory();
                    }
                }
                // The returned value carries no meaning; it only gives the Observable something to
                // emit.
                return 0;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        onResult(value);
                    }

                    public void onResult(Integer value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static long getCacheSizeBytes() {
        final File cacheDir = ImageUtils.getCacheDir();
        long sizeMb = 0l;
        // A null or missing directory counts as zero bytes.
        if (cacheDir != null && cacheDir.exists()) {
            sizeMb += FileUtils.getCacheSize(cacheDir);
        }
        return sizeMb;
    }
}
