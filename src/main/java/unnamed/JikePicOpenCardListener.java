/*
 * Responds to a picture tap by opening the card's detail page through the bound JikeCardPresenter,
 * then calling its markNotInterested on the same card.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

import java.util.List;

public class JikePicOpenCardListener extends AbstractJikePicListener<JikeCardPresenter> {
    @Override
    public void onChildClick(Context context, JikePicItemView itemView, int ithNthPic, List<JikeImgItemInfo> picInfos) {
        // A non-Activity context or a finishing Activity returns before isRapidRepeat runs, so
        // such taps leave lastClickTime unchanged.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (isRapidRepeat()) {
            return;
        }

        actionHelper.openDetailPage(card);
        actionHelper.markNotInterested(card);
    }
}
