/*
 * Turns taps on comic album items into navigation to the album detail screen, and answers queries
 * about the hosting adapter. Each open method first checks TimeUtils.isDoubleClick and then calls
 * ComicNavigator.openComicAlbumDetailFull. The three methods differ only in the boolean flag and
 * in the index passed as the fifth argument. getTabName and getFilterBean read the host from the
 * AdCardPresenter given to attach, so attach must run before either is called.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;

public class ComicAlbumClassifyHandler implements ItemBinder<ComicAlbum> {
    private Context context;
    private AdCardPresenter adapterHolder;

    public static ComicAlbumClassifyHandler create(Context context) {
        return new ComicAlbumClassifyHandler(context);
    }

    public ComicAlbumClassifyHandler(Context context) {
        this.context = context;
    }

    @Override
    public void attach(AdCardPresenter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    public void openAlbum(ComicAlbum album, int position, boolean hasSubscribed) {
        // If TimeUtils reports the tap as a double click, nothing opens.
        if (!TimeUtils.isDoubleClick()) {
            ComicNavigator.openComicAlbumDetailFull(context, album, false, position, -1, true, hasSubscribed);
        }
    }

    public void openAlbumFromStart(ComicAlbum album, int position, boolean hasSubscribed) {
        if (!TimeUtils.isDoubleClick()) {
            // Unlike openAlbum, this passes true and an index of 0 instead of false and -1.
            ComicNavigator.openComicAlbumDetailFull(context, album, true, position, 0, true, hasSubscribed);
        }
    }

    public void openAlbumAtPosition(ComicAlbum album, int position, int positionInGoup, boolean hasSubscribed) {
        if (!TimeUtils.isDoubleClick()) {
            // Passes the caller's index within the group in place of the fixed -1 or 0 used by the
            // other two open methods.
            ComicNavigator.openComicAlbumDetailFull(context, album, false, position, positionInGoup, true, hasSubscribed);
        }
    }

    public String getTabName() {
        AdapterInterface adapter = adapterHolder.host;
        // Returns the host's board id. A host that is not a TitleProvider gives an empty string.
        if (adapter instanceof TitleProvider) {
            return ((TitleProvider) adapter).getBoardId();
        }
        return "";
    }

    public ComicAlbumFilterBean getFilterBean() {
        AdapterInterface adapter = adapterHolder.host;
        // Any host other than ComicClassifyAdapter yields null, so callers must handle a missing
        // filter.
        if (adapter instanceof ComicClassifyAdapter) {
            return ((ComicClassifyAdapter) adapter).getFilterBean();
        }
        return null;
    }
}
