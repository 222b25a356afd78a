package unnamed;

/**
 * What {@link ApiService#loadCaptcha} returns.
 */
public interface Captcha {}
