/*
 * Contract for injecting a HistoryFragment, implemented by DaggerHistoryComponent.
 */
package unnamed;

public interface HistoryComponent {
    void inject(HistoryFragment fragment);
}
