package unnamed;

import java.util.Set;

/**
 * Decides which pages may call the app's JavaScript bridges: a trusted page may call every
 * method; another page only the methods the hybrid pack config allows.
 */
public class SecurityChecker {
    private final AppConfigProvider.UrlFilter urlFilter;
    private final Set<String> allowedMethods;

    SecurityChecker(AppConfigProvider.UrlFilter urlFilter, Set<String> allowedMethods) {
        this.urlFilter = urlFilter;
        this.allowedMethods = allowedMethods;
    }

    /**
     * @return true when the page host shows is a trusted page
     */
    public boolean isTrusted(ContentWebController host) {
        return host != null && host.webView != null && urlFilter.isTrustedUrl(host.webView.getOpenedUrl());
    }

    public boolean isMethodAllowed(ContentWebController host, String method) {
        return allowedMethods.contains(method);
    }
}
