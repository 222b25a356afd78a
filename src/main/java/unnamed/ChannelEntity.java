package unnamed;

public class ChannelEntity {
}
