/*
 * Base for click listeners on pictures inside a Jike card's picture container. bind stores the
 * card, helper and list position that subclasses read in onChildClick, and isRapidRepeat gives
 * them a one-second debounce kept per listener instance.
 */
package unnamed;

import android.support.annotation.CallSuper;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

public abstract class AbstractJikePicListener<ActionHelper> implements YdPicContainer.OnChildClickListener<JikeImgItemInfo, JikePicItemView> {


    protected JikeCard card;
    protected ActionHelper actionHelper;
    protected int position;
    /**
     * Subclasses that override bind must call super. Their onChildClick reads these three fields,
     * so bind has to run before any tap arrives.
     */
    @CallSuper
    public void bind(JikeCard card, ActionHelper actionHelper, int position) {
        this.card = card;
        this.actionHelper = actionHelper;
        this.position = position;
    }
    private long lastClickTime;

    // true when the previous click was less than a second ago
    protected boolean isRapidRepeat() {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = currentTime - lastClickTime < 1000;
        lastClickTime = currentTime;
        return isRapid;
    }
}
