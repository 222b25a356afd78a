/*
 * Factory for ChannelRefreshControl with one shared factory object, returned by getInstance. Every
 * get(), provide() or create() call still constructs a new ChannelRefreshControl with no
 * arguments.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelRefreshControlProvider implements Factory {

    private static final ChannelRefreshControlProvider INSTANCE = new ChannelRefreshControlProvider();

    @Override
    public Object get() {
        return provide();
    }

    public ChannelRefreshControl provide() {
        return create();
    }

    public static ChannelRefreshControl create() {
        return new ChannelRefreshControl();
    }

    public static ChannelRefreshControlProvider getInstance() {
        return INSTANCE;
    }

}
