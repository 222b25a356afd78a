package unnamed;

import dagger.internal.Factory;

/**
 * A Dagger factory, under the name the category module's factories use.
 */
public interface SourceFactory<T> extends Factory<T> {
}
