/*
 * Singleton that caches the persisted enter-app status and chooses which LoginView the guide flow
 * shows.
 */
package unnamed;

public final class LoginTypeSettings {

    private int loginType;

    private LoginTypeSettings() {
        loginType = GlobalPrefs.getInstance().getEnterAppStatus(-1);
    }

    public static LoginTypeSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
        // Each set updates both the cached value and the stored preference.
        GlobalPrefs.getInstance().setEnterAppStatus(loginType);
    }

    public LoginView createLoginStrategy() {
        // Checks run in priority order. Because isDefaultStrategy returns true, falling past the
        // first two checks yields AlwaysAllowWelcomeFragment.
        if (GuideVersionUpdateFragment.isGuideDisabled()) {
            return new GuideVersionUpdateFragment();
        } else if (NovelSplashFragment.isOldVersion()) {
            return new NovelSplashFragment();
        } else if (isDefaultStrategy()) {
            return new AlwaysAllowWelcomeFragment();
        } else {
            return new GuestWelcomeFragment();
        }
    }

    public boolean isDefaultStrategy() {
        return true;
    }

    static class SingletonHolder {
        static final LoginTypeSettings INSTANCE = new LoginTypeSettings();
    }

}
