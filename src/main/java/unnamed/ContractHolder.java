/*
 * Declares the contract between a view that shows or hides progress and a presenter that binds
 * that view and reports toasts and errors.
 */
package unnamed;

public class ContractHolder {

    public interface ProgressView extends BaseView<Presenter> {
        void showProgress(boolean show);
    }

    public interface Presenter extends BasePresenter {
        void setView(ProgressView view);
        void showToast(String msg);
        void showError(String msgType);
    }
}
