/*
 * CommentDetailHelper variant that is always enabled, ignores any bound card, and on submit only
 * sends an action log entry tagged inputbox.
 */
package unnamed;

import android.content.ContentValues;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.data.card.Card;

public class CommentInputBoxHelper extends CommentDetailHelper {

    public CommentInputBoxHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void bindCard(Card card) {
    }

    /**
     * Nothing is posted here; the submit action reduces to the log call below.
     */
    @Override
    protected void submit(boolean comeFromUsers) {
        new ContentValues();
        String method = "inputbox";
        // card and the page id come from the base helper; app and channel ids are read from the
        // CommonBusinessModule singleton at send time.
        ActionLogger.newBuilder(912, getPageId(), card, method, null, 0, null, 0,
                CommonBusinessModule.getInstance().appId, CommonBusinessModule.getInstance().channelId).setSourceId("").setExtra("").send();
    }
}
