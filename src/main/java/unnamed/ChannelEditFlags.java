package unnamed;

public class ChannelEditFlags {
}
