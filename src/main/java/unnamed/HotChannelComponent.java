package unnamed;

public interface HotChannelComponent {
    /**
     * Gives the hot channel fragment its presenter.
     */
    void inject(final HotChannelFragment fragment);
}
