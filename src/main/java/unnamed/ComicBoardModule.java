/*
 * Holds the context and board id that a fragment component hands to its provider factories; both
 * are fixed at construction.
 */
package unnamed;

import android.content.Context;

public class ComicBoardModule {
    private Context context;
    private String boardId;

    public ComicBoardModule(Context context, String boardId) {
        this.context = context;
        this.boardId = boardId;
    }

    public Context getContext() {
        return context;
    }

    public String getBoardId() {
        return boardId;
    }
}
