/*
 * Fills a ReadingHistoryFragment's injected fields in one call.
 */
package unnamed;

public interface ReadingHistoryFragmentInjector {

    void inject(ReadingHistoryFragment fragment);
}
