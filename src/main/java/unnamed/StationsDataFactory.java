/*
 * Dagger Factory that hands out the GetStationsData stored in a StationsRefreshModule. Because
 * getStations returns the field, every get() yields that same object.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

public final class StationsDataFactory implements Factory<GetStationsData> {
    private final StationsRefreshModule module;

    public StationsDataFactory(StationsRefreshModule module) {

        this.module = module;
    }

    @Override
    public GetStationsData get() {
        return provideInstance(module);
    }

    public static GetStationsData provideInstance(StationsRefreshModule module) {
        return provideStations(module);
    }

    public static GetStationsData provideStations(StationsRefreshModule instance) {
        // A module built with null stations fails here with a NullPointerException and this
        // message.
        return Preconditions.checkNotNull(
                instance.getStations(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StationsDataFactory create(StationsRefreshModule module) {
        return new StationsDataFactory(module);
    }
}
