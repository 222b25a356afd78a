package unnamed;

/**
 * Reports that a channel's list was shown to the user (its scrolling stopped).
 */
public final class ChannelReporter {
    private ChannelReporter() {
    }

    public static void report(String channelId, String channelFromId, int sourceType) {
        new UserActionReporter.ActionBuilder(302)
                .setPage(17)
                .setActionId("channel_expose")
                .setChannelId(channelId)
                .setChannelFromId(channelFromId)
                .setSourceType(sourceType)
                .send();
    }
}
