package unnamed;

public class ChannelSubscribeChecker {
}
