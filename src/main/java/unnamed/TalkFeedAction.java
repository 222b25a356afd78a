/*
 * Launches the talk feed activity for the payload's numeric talkId, using the context stored by
 * bind. A null request is ignored, and bind must run before handle.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;

public class TalkFeedAction implements ActionHandler<TalkFeedAction.TalkData> {

    private Context context;

    @Override
    public void handle(ActionRequest<TalkData> request) {
        if (request != null) {
            TalkData data = request.getData();

            TalkFeedActivity.launch(context, data.talkId);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class TalkData implements ActionData {
        public int talkId;
        public String title;
    }
}
