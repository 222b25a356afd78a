package unnamed;

public class ChannelStatsHelper {
}
