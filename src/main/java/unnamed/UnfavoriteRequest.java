package unnamed;

public class UnfavoriteRequest {
}
