/*
 * Declares the one call that fills in a PushHistoryFragment's injected fields.
 */
package unnamed;

public interface PushHistoryComponent {

    void inject(PushHistoryFragment fragment);
}
