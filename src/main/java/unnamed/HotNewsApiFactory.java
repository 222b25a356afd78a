package unnamed;

public final class HotNewsApiFactory implements iby {
	@Override
	public Object b() {
		return get();
	}

	/**
	 * Each call returns a new HotNewsApi; only the factory is shared.
	 */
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
