package unnamed;

public class GuestLoginParams {
}
