/*
 * Handles taps inside a card that holds a list of comic albums. openAlbumAt ignores double clicks,
 * looks up the album at the tapped index in the card's content list, and if one is found opens its
 * detail screen with that index. getTabName reads the board id from the host adapter stored by
 * attach.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;

public class ComicComplexListHandler
        implements ItemBinder<ComicComplexListAlbum> {

    private Context context;
    private AdCardPresenter adapterHolder;

    public static ComicComplexListHandler create(Context context) {
        return new ComicComplexListHandler(context);
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    private ComicComplexListHandler(Context context) {
        this.context = context;
    }

    @Override
    public void attach(AdCardPresenter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    /*
    position 是被点击的内容在该卡片 contentList 中的下标
     */
    public void openAlbumAt(ComicComplexListAlbum album, int position) {
        if (TimeUtils.isDoubleClick()) {
            return;
        }
        ComicAlbum albumAt = getAlbumAt(album, position);
        if (albumAt != null) {
            ComicNavigator.openComicAlbumDetail(context, albumAt, position, false);
        }
    }

    public String getTabName() {
        AdapterInterface adapter = adapterHolder.host;
        // adapterHolder is read directly, so attach must have run first. A host that is not a
        // TitleProvider yields an empty string.
        if (adapter instanceof TitleProvider) {
            return ((TitleProvider) adapter).getBoardId();
        }
        return "";
    }

    public ComicAlbum getAlbumAt(ComicComplexListAlbum album, int position) {
        // The bound is checked with album.size() while the entry is read from contentList. For
        // example, with size 3, index 2 returns an album and index 3 returns null.
        if (album != null
                && album.contentList != null
                && album.size() > position) {
            return album.contentList.get(position);
        }
        return null;
    }
}
