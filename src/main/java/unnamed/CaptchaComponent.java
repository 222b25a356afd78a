package unnamed;

/**
 * What {@link ApiService#captchaComponent} returns.
 */
public interface CaptchaComponent {}
