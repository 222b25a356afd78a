package unnamed;

import io.reactivex.Observable;

/**
 * A list whose cards can change in place (likes, comments, removals); it emits the changed list.
 */
public interface DataSource<T> {
    Observable<CardResult<T>> observeUpdates();
}
