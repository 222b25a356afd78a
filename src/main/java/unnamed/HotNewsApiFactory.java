/*
 * Stateless Dagger factory. get and create each return a new HotNewsApi, and one shared factory
 * instance is kept in INSTANCE.
 */
package unnamed;

import dagger.internal.Factory;

public final class HotNewsApiFactory implements Factory {

	public HotNewsApi get() {
		return create();
	}

	public static HotNewsApi create() {
		return new HotNewsApi();
	}

	private static final HotNewsApiFactory INSTANCE = new HotNewsApiFactory();

	public static HotNewsApiFactory getInstance() {
		return INSTANCE;
	}

}
