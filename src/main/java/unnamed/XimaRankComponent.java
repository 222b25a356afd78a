/*
 * Injects a ranking fragment's presenter, list view and adapter.
 */
package unnamed;

public interface XimaRankComponent {
    void inject(XimaRankFragment fragment);
}
