/*
 * Opens a leaderboard page chosen by the payload type, compared without regard to case. "ximafm"
 * goes to the audio router along with a media report built from the bound refresh data. "comic"
 * goes to the comic rank board. Any other type does nothing.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class LeaderboardAction implements ActionHandler<LeaderboardAction.LeaderboardData> {

    private Context context;
    private RefreshData refreshData;

    @Override
    public void handle(ActionRequest<LeaderboardData> request) {
        if (request != null) {
            LeaderboardData data = request.getData();
            String type = data.type;
            String name = data.name;
            int id = data.id;
            if ("ximafm".equalsIgnoreCase(type)) {
                // bind stores refresh data as given, without substituting empty data, so whatever
                // was bound is passed to the report factory as is.
                XimaRouterActivity.launchToLeaderboardPage(context,
                        name,
                        id,
                        MediaReportFactory.create(null, refreshData));
            } else if ("comic".equalsIgnoreCase(type)) {
                ComicNavigator.openComicBoardRank(context, name, id);
            }
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class LeaderboardData implements ActionData {
        public String type;
        public String name;
        public int id;
    }
}
