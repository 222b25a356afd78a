package unnamed;

public interface ChannelList2 {
    /**
     * Single-method callback that takes the hot channel fragment, so it can be a lambda.
     */
    void accept(final HotChannelFragment hotChannelFragmentLegacy);
}
