package unnamed;

import dagger.internal.Factory;

/**
 * A single shared factory with no inputs; every get returns a new CityChannelSwitcher.
 */
public final class CityChannelSwitcherFactory implements Factory<CityChannelSwitcher> {
    private static final CityChannelSwitcherFactory INSTANCE = new CityChannelSwitcherFactory();

    @Override
    public CityChannelSwitcher get() {
        return new CityChannelSwitcher();
    }

    public static CityChannelSwitcherFactory create() {
        return INSTANCE;
    }
}
