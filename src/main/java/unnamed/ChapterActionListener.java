/*
 * Callback contract whose single method is handed a ComicCommentFragment.
 */
package unnamed;

public interface ChapterActionListener {
    void onChapterEvent(ComicCommentFragment event);
}
