package unnamed;

public class ChannelMapper {
}
