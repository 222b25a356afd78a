package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.comic.ComicAlbum;

import java.util.List;

/**
 * Albums are the same album when their doc ids match; the row is redrawn when the album changed.
 */
public class AlbumDiffCallback extends BaseDiffCallback<ComicAlbum> {

    public AlbumDiffCallback(List<ComicAlbum> oldData, List<ComicAlbum> newData) {
        super(oldData, newData);
    }

    @Override
    public boolean areItemsTheSame(ComicAlbum oldItemData, ComicAlbum newItemData) {
        return TextUtils.equals(oldItemData.docid, newItemData.docid);
    }

    @Override
    public boolean areContentsTheSame(ComicAlbum oldItemData, ComicAlbum newItemData) {
        return oldItemData.equals(newItemData);
    }
}
