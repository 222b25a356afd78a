/*
 * Opens a comic album detail page from a card action. handle copies the payload's ids and logging
 * fields into a new ComicAlbum, adds channel and group ids from the refresh data that bind stored,
 * and passes the album to ComicNavigator. bind must run before handle, since handle reads both
 * stored fields.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ComicAlbumAction implements ActionHandler<ComicAlbumAction.ComicData> {

    private Context context;
    private RefreshData refreshData;

    @Override
    public void handle(ActionRequest<ComicData> request) {
        if (request != null) {
            ComicData data = request.getData();

            ComicAlbum comicAlbum = new ComicAlbum();
            comicAlbum.docid = data.docid;
            comicAlbum.pageId = data.pageId;
            comicAlbum.impId = data.impId;
            comicAlbum.log_meta = data.logMeta;
            // The refresh data's channel may be null; in that case both channel ids stay null.
            comicAlbum.channelId = refreshData.channel != null ? refreshData.channel.id : null;
            comicAlbum.channelFromId = refreshData.channel != null ? refreshData.channel.fromId : null;
            comicAlbum.groupId = refreshData.groupId;
            comicAlbum.groupFromId = refreshData.groupFromId;

            // The last argument is true only when the host context is the home activity; -1, -1
            // and false are passed as fixed values.
            ComicNavigator.openComicAlbumDetailFull(context, comicAlbum, data.autoPlay, -1, -1, false,
                    context instanceof NavibarHomeActivity);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        // Substituting empty refresh data means handle can always read fields from refreshData.
        if (null == refreshData) {
            refreshData = RefreshData.emptyData("");
        }
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class ComicData implements ActionData {
        public String docid;
        public boolean autoPlay;
        public String pageId;
        public String impId;
        public String logMeta;
    }
}
