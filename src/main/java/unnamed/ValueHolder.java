/*
 * Stores one value; setValue returns an Observable emitting true, and getValue ignores its view
 * model.
 */
package unnamed;

import io.reactivex.Observable;

public class ValueHolder {

    private Object value;

    public Observable<Boolean> setValue(Object value) {
        this.value = value;
        return Observable.just(true);
    }

    public Object getValue(ViewModel viewModel) {
        return value;
    }
}
