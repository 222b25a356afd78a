package unnamed;

/**
 * What {@link ApiService#loadCaptchaInfo} returns.
 */
public interface CaptchaInfo {}
