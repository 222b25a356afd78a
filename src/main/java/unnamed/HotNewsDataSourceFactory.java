/*
 * Stateless Dagger factory. get and create each return a new HotNewsDataSource, and the factory
 * itself is one shared INSTANCE.
 */
package unnamed;

import dagger.internal.Factory;

public final class HotNewsDataSourceFactory implements Factory {

	public HotNewsDataSource get() {
		return create();
	}

	public static HotNewsDataSource create() {
		return new HotNewsDataSource();
	}

	private static final HotNewsDataSourceFactory INSTANCE = new HotNewsDataSourceFactory();

	public static HotNewsDataSourceFactory getInstance() {
		return INSTANCE;
	}

}
