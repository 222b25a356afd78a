/*
 * Two-call contract a screen implements to show and hide its loading indicator.
 */
package unnamed;

public interface BindMobileLoadingView {
    void showLoading();

    void hideLoading();
}
