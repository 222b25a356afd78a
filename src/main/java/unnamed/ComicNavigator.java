/*
 * Launch helpers for the comic screens. The board and classify screens are opened with plain
 * Intents on the given Context, the manager screen through its own launch method, and album detail
 * through ComicAlbumDetailActivity's builder with different sets of options.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;

/**
 * Comic module navigator
 */
public class ComicNavigator {
    public static void openComicBoard(Context context) {
        // No task flag is added, so the caller passes a context that can start activities
        // directly, such as an Activity.
        Intent intent = new Intent(context, ComicBoardActivity.class);
        context.startActivity(intent);
    }

    /**
     * rankType travels as a String extra and rankId as an int extra, under comic_rank_type and
     * comic_rank_list_id; the board activity has to read them with those keys and types.
     */
    public static void openComicBoardRank(Context context, String rankType, int rankId) {
        Intent intent = new Intent(context, ComicBoardActivity.class);
        intent.putExtra("comic_rank_type", rankType);
        intent.putExtra("comic_rank_list_id", rankId);
        context.startActivity(intent);
    }

    /**
     * Short form of openComicAlbumDetailFull: scrollToLatest is always true, and fromBottombar and
     * positionFromRead keep the builder's defaults.
     */
    public static void openComicAlbumDetail(Context context, ComicAlbum album, int backWhere, boolean isFromReadHistory) {
        new ComicAlbumDetailActivity.ComicAlbumDetailBuilder(context)
                .album(album)
                .backWhere(backWhere)
                .fromReadHistory(isFromReadHistory)
                .scrollToLatest(true)
                .launch();
    }

    /**
     * Sets every builder option from the arguments, including whether to scroll to the latest
     * entry and the read position to restore.
     */
    public static void openComicAlbumDetailFull(Context context, ComicAlbum album, boolean isFromBottombar, int backWhere, int positionFromRead, boolean needScrollToLatest, boolean isFromReadHistory) {
        new ComicAlbumDetailActivity.ComicAlbumDetailBuilder(context)
                .album(album)
                .fromBottombar(isFromBottombar)
                .backWhere(backWhere)
                .positionFromRead(positionFromRead)
                .fromReadHistory(isFromReadHistory)
                .scrollToLatest(needScrollToLatest)
                .launch();
    }

    /**
     * For callers that know only a docid. It builds a minimal ComicAlbum holding just that docid,
     * the title and cType "comic", so the detail screen receives no other album fields. docId is
     * marked NonNull.
     */
    public static void openComicAlbumByDocid(Context context, @NonNull String docId, String title, boolean isFromBottombar, int backWhere, boolean isFromReadHistory) {
        ComicAlbum album = new ComicAlbum();
        album.docid = docId;
        album.cType = "comic";
        album.title = title;
        new ComicAlbumDetailActivity.ComicAlbumDetailBuilder(context)
                .album(album)
                .fromBottombar(isFromBottombar)
                .backWhere(backWhere)
                .scrollToLatest(true)
                .fromReadHistory(isFromReadHistory)
                .launch();
    }

    public static void openComicClassify(Context context) {
        Intent intent = new Intent(context, ComicClassifyActivity.class);
        context.startActivity(intent);
    }

    public static void openComicManager(Context context) {
        ComicManagerActivity.launch(context);
    }
}
