/*
 * Handles two actions on a joke title card: opening the UGC page and opening the joke publish
 * screen. Each logs action 801 on page 17, with card 86 or 85. Guests then go through a light
 * login, while signed-in users go straight to the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

public class JokeTitleCardPresenter implements ItemBinder<JokeTitleCard> {
    private Context context;
    private RefreshData refreshData;

    public static JokeTitleCardPresenter create() {
        return new JokeTitleCardPresenter();
    }

    /**
     * bind must run before either action, because both read refreshData.channel and context.
     */
    @Override
    public void bind(AdCardPresenter presenter) {
        this.refreshData = presenter.refreshData;
        this.context = presenter.context;
    }

    public void openUgcPage() {
        new UserActionReporter.ActionBuilder(801).setPage(17).setCard(86).send();
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            // For guests, the channel's from-id is stored in GroupChannelStore under g181 before
            // login starts.
            GroupChannelStore.getInstance().setManualFromId("g181", refreshData.channel.fromId);
            AccountManager am = ModuleRegistry.get(AccountManager.class);
            am.launchLightLogin(context, new ActivityResultHandler() {
                @Override
                public void onResult(Intent data) {
                    // A guest who logs in here only sees a toast; the UGC page does not open.
                    ToastUtil2.show(R.string.joke_login_success_notice_view, true);
                }

                @Override
                public void onDismiss() {

                }
            }, 0, NormalLoginPosition.JOKE_VIEW);
        } else {
            Intent intent = new Intent(context, UGCActivity.class);
            // The UGC activity receives the current channel id and from-id as extras.
            intent.putExtra("channelid", refreshData.channel.id);
            intent.putExtra("from_id", refreshData.channel.fromId);
            context.startActivity(intent);
        }
    }

    public void openJokePublish() {
        new UserActionReporter.ActionBuilder(801).setPage(17).setCard(85).send();
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            GroupChannelStore.getInstance().setManualFromId("g181", refreshData.channel.fromId);
            AccountManager am = ModuleRegistry.get(AccountManager.class);
            am.launchLightLogin(context, new ActivityResultHandler() {
                @Override
                public void onResult(Intent data) {
                    // After login, the publish screen opens and the from-id is stored again.
                    if (context != null) {
                        context.startActivity(new Intent(context, JokePublishActivity.class));
                        GroupChannelStore.getInstance().setManualFromId("g181", refreshData.channel.fromId);
                    }
                }

                @Override
                public void onDismiss() {

                }
            }, 0, NormalLoginPosition.JOKE_PUBLISH);
        } else {
            // Signed-in users open the publish screen with no extras.
            context.startActivity(new Intent(context, JokePublishActivity.class));
        }
    }

}
