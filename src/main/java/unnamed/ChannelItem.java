package unnamed;

public class ChannelItem {
}
