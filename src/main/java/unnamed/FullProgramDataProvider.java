/*
 * Provides the MiguFullProgramData stored in FragmentModule. get() calls provideInstance, which
 * calls the proxy, which reads provideFullProgramData() and throws a NullPointerException with the
 * non-@Nullable message when the module holds null, for example when the fragment arguments
 * carried nothing under its key.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

public final class FullProgramDataProvider implements Factory<MiguFullProgramData> {
    private final FragmentModule module;

    public FullProgramDataProvider(FragmentModule module) {
        this.module = module;
    }

    @Override
    public MiguFullProgramData get() {
        return provideInstance(module);
    }

    public static MiguFullProgramData provideInstance(FragmentModule module) {
        return proxyProvideFullProgramData(module);
    }

    public static MiguFullProgramData proxyProvideFullProgramData(FragmentModule instance) {
        return Preconditions.checkNotNull(instance.provideFullProgramData(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FullProgramDataProvider create(FragmentModule module) {
        return new FullProgramDataProvider(module);
    }
}
