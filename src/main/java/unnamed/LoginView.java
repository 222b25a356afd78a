/*
 * Contract for an input field that can be cleared, filled, shown with an error, enabled or
 * disabled, and checked for validity.
 */
package unnamed;

public interface LoginView {

    void clear();

    void setText(String errorMessage);

    void showError(String errorMessage, boolean b);

    void setEnabled(boolean b);

    String getText();

    boolean isValid();

    boolean isEnabled();
}
