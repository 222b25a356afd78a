package unnamed;

/**
 * The module of the UGC activity, taken by ApiService.loadCaptchaInfo.
 */
public class UGCActivityModule {
}
