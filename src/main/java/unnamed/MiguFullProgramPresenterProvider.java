/*
 * Builds a MiguFullProgramPresenter from three providers: a refresh presenter, ChannelData and
 * MiguFullProgramData. get() delegates to the static newMiguFullProgramPresenter, which calls
 * get() on each provider in that order and passes the results to the constructor. Nothing is
 * cached, so each call yields a new presenter, and a provider that creates new values creates new
 * dependencies too.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter;

public final class MiguFullProgramPresenterProvider implements Factory<MiguFullProgramPresenter> {
    private final Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider;

    private final Provider<ChannelData> channelDataProvider;

    private final Provider<MiguFullProgramData> fullProgramDataProvider;

    public MiguFullProgramPresenterProvider(
            Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider,
            Provider<MiguFullProgramData> fullProgramDataProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
        this.fullProgramDataProvider = fullProgramDataProvider;
    }

    @Override
    public MiguFullProgramPresenter get() {
        return newMiguFullProgramPresenter(refreshPresenterProvider, channelDataProvider, fullProgramDataProvider);
    }

    /**
     * Argument order matters: the values go to the constructor by position as refresh presenter,
     * channel data, full program data.
     */
    public static MiguFullProgramPresenter newMiguFullProgramPresenter(
            Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider,
            Provider<MiguFullProgramData> fullProgramDataProvider) {
        return new MiguFullProgramPresenter(refreshPresenterProvider.get(), channelDataProvider.get(), fullProgramDataProvider.get());
    }

    /**
     * Same as calling the constructor; the providers are stored and only queried when get() runs.
     */
    public static MiguFullProgramPresenterProvider create(
            Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider,
            Provider<ChannelData> channelDataProvider,
            Provider<MiguFullProgramData> fullProgramDataProvider) {
        return new MiguFullProgramPresenterProvider(refreshPresenterProvider, channelDataProvider, fullProgramDataProvider);
    }
}
