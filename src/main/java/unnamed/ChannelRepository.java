package unnamed;

public class ChannelRepository {
}
