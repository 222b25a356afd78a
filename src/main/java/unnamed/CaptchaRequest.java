package unnamed;

/**
 * The module of a captcha page, taken by ApiService.loadCaptcha.
 */
public class CaptchaRequest {
}
