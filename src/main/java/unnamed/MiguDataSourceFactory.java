/*
 * Dagger factory for MiguDataSource: getInstance exposes one shared factory, while each get or
 * create call returns a new data source.
 */
package unnamed;

import dagger.internal.Factory;

public final class MiguDataSourceFactory implements Factory {
    private static final MiguDataSourceFactory INSTANCE = new MiguDataSourceFactory();

    public MiguDataSourceFactory() {
    }


    @Override
    public MiguDataSource get() {
        return create();
    }

    public static MiguDataSource create() {
        return new MiguDataSource();
    }

    public static MiguDataSourceFactory getInstance() {
        return INSTANCE;
    }
}
