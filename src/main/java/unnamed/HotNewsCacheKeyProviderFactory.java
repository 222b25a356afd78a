/*
 * Stateless Dagger factory. get and create each build a new HotNewsCacheKeyProvider through its
 * package-private constructor, while the factory itself is one shared INSTANCE.
 */
package unnamed;

import dagger.internal.Factory;

public final class HotNewsCacheKeyProviderFactory implements Factory {

	public HotNewsCacheKeyProvider get() {
		return create();
	}

	public static HotNewsCacheKeyProvider create() {
		return new HotNewsCacheKeyProvider();
	}

	private static final HotNewsCacheKeyProviderFactory INSTANCE = new HotNewsCacheKeyProviderFactory();

	public static HotNewsCacheKeyProviderFactory getInstance() {
		return INSTANCE;
	}

}
