/*
 * Exposes the MiguClassify stored in ChannelNewsModule as a factory. Every get() reads the same
 * module field, so repeated calls return the same object, and a null field makes each call throw.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.migu.MiguClassify;

public final class MiguClassifyFactory implements Factory {
    private final ChannelNewsModule module;

    public MiguClassifyFactory(ChannelNewsModule module) {
        this.module = module;
    }

    public MiguClassify get() {
        return provideMiguClassify(module);
    }

    public static MiguClassify provideMiguClassify(ChannelNewsModule module) {
        return provideMiguClassifyNonNull(module);
    }

    public static MiguClassifyFactory create(ChannelNewsModule module) {
        return new MiguClassifyFactory(module);
    }

    /**
     * checkNotNull throws NullPointerException with this message when the module was built with a
     * null MiguClassify.
     */
    public static MiguClassify provideMiguClassifyNonNull(ChannelNewsModule module) {
        return Preconditions.checkNotNull(module.getMiguClassify(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
