/*
 * Deprecated container for a presenter callback that reports completion through onDone().
 */
package unnamed;

@Deprecated
public interface LegacyCallbacks {
    interface Callback2 extends BasePresenter {
        void onDone();
    }
}
