/*
 * Opens the whole card through actionHelper when a picture in the item view is clicked, but only
 * if the context is a non-finishing Activity and the click is not a rapid repeat; which picture
 * was clicked is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

import java.util.List;

public class JikePicClickHandler extends AbstractJikePicListener<AudioContextProvider> {

    @Override
    public void onChildClick(Context context, JikePicItemView itemView, int clickedPosition, List<JikeImgItemInfo> picItemListInfo) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !isRapidRepeat()) {
                actionHelper.openCard(card, false);
            }
        }
    }
}
