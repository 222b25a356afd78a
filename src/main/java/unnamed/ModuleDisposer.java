package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions that live as long as the home screen; dispose ends them all when it is
 * destroyed.
 */
public class ModuleDisposer {

    private static final ModuleDisposer instance = new ModuleDisposer();

    private CompositeDisposable disposables = new CompositeDisposable();

    private ModuleDisposer() {
    }

    public static ModuleDisposer getInstance() {
        return instance;
    }

    public synchronized void dispose() {
        disposables.dispose();
        disposables = new CompositeDisposable();
    }
}
