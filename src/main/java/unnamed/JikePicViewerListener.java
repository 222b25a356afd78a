/*
 * Opens the full-screen SlideViewActivity at the tapped picture of the bound Jike card, then sends
 * a user-action event. ithNthPic is used as an index into card.jikeImgItemInfos for the URL,
 * card.picTypeArray for the transition choice and picInfos for the event id. All three are
 * therefore read at the same position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

import java.util.List;

public class JikePicViewerListener extends AbstractJikePicListener<JikeCardPresenter> {
    @Override
    public void onChildClick(Context context, JikePicItemView itemView, int ithNthPic, List<JikeImgItemInfo> picInfos) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (isRapidRepeat()) {
            return;
        }

        final Bundle extraInfo = new Bundle();
        extraInfo.putIntArray("extra_info", card.picTypeArray);
        Intent iIntent = SlideViewActivity.getLaunchIntent(context, card.jikeImgItemInfos.get(ithNthPic).originalUrl, card,
                ithNthPic, card.jikeImgItemInfos.size(), extraInfo, 17);
        // Only when picTypeArray exists and the tapped entry is not 1 does ImageTransitionHelper
        // try a shared-image transition from the tapped view. use_trans_anim records whether that
        // setup succeeded.
        if (card.picTypeArray != null && card.picTypeArray[ithNthPic] != 1) {
            YdNetworkImageView travelingPic = itemView.getItemImageView();
            boolean result = ImageTransitionHelper.getInstance().setupTransition(iIntent, travelingPic, card.jikeImgItemInfos.get(ithNthPic).originalUrl);
            iIntent.putExtra("use_trans_anim", result);
            context.startActivity(iIntent);
            // Once the transition is prepared, passing 0, 0 right after startActivity suppresses
            // the default window animation.
            if (result) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } else {
            iIntent.putExtra("use_trans_anim", false);
            context.startActivity(iIntent);
        }
        // A type-1 picture logs event 1000; any other type logs 3121.
        int eid = picInfos.get(ithNthPic).type == 1 ? 1000 : 3121;

        new UserActionReporter.ActionBuilder(eid).setPage(position).setCard(CardTypeUtil.getCardType(card))
                .setDocId(((JikeCard) card).id).setPageId(card == null ? "" : card.pageId)
                .addContextString("display_scope", card.displayScope)
                .setImpressionId(card.impId).send();
    }
}
