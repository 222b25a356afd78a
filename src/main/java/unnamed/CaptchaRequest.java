package unnamed;

/**
 * The module of a captcha page, taken by ApiService.captchaComponent.
 */
public class CaptchaRequest {
}
