/*
 * Public static hook that sets a ChapterAdapter's listener; ChapterAdapterFactory calls it after
 * construction.
 */
package unnamed;

public final class ChapterAdapterBinder {
  public static void bindListener(ChapterAdapter instance, ComicReadingHistoryManager listener) {
    instance.setListener(listener);
  }
}
