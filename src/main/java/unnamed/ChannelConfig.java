package unnamed;

public class ChannelConfig {
}
