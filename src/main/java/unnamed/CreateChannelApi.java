package unnamed;

public class CreateChannelApi {
}
