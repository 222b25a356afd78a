package unnamed;

/**
 * How a guest account is created: automatically or at the user's request, at which address, with
 * how many attempts at most, and from which place of the app (a GuestLoginPosition value).
 */
public class GuestLoginParams {
    private final boolean autoLogin;
    private final String address;
    private final int maxCount;
    private final String position;

    public GuestLoginParams(boolean autoLogin, String address, int maxCount, String position) {
        this.autoLogin = autoLogin;
        this.address = address;
        this.maxCount = maxCount;
        this.position = position;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public String getAddress() {
        return address;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getPosition() {
        return position;
    }
}
