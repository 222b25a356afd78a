package unnamed;

/**
 * The push token of a push channel, from the {@link PushTokenProvider} registered with the
 * ServiceLocator.
 */
public final class PushTokenProvider2 {
    private PushTokenProvider2() {
    }

    /**
     * @param pushType the channel ("getui", "huawei", ...)
     */
    public static String getToken(String pushType) {
        PushTokenProvider provider = ServiceLocator.get(PushTokenProvider.class);
        return provider == null ? null : provider.getPushToken(pushType);
    }
}
