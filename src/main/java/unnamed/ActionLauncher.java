package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;

/**
 * Small actions on a card shared by the content pages: showing its counts, opening the share sheet,
 * the feedback page and the author's profile.
 */
public class ActionLauncher {

    /** Shows a count as formatted by TextColorHelper.formatReadCount; zero or less shows nothing. */
    public static void showCount(TextView textView, int count) {
        textView.setText(TextColorHelper.formatReadCount(count));
    }

    public static void setCountText(TextView textView, int count) {
        showCount(textView, count);
    }

    public static void bindCommentCount(TextView textView, Card card) {
        showCount(textView, card.commentCount);
    }

    /**
     * Opens the share sheet for the card. It needs a FragmentActivity for its fragment manager;
     * from any other context nothing opens.
     */
    public static void launchShare(Context context, Card card, int scenario, int sourceType) {
        if (!(context instanceof FragmentActivity) || card == null) {
            return;
        }
        ShareBottomSheetDialogFragment sheet = ShareBottomSheetDialogFragment.newInstance(
                new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                        .setShareDataAdapter(BaseCardShareDataAdapter.create(card,
                                ChannelCacheManager.getInstance().getChannelById(card.channelFromId)))
                        .setCardType(0)
                        .setScenario(scenario)
                        .setCard(card)
                        .setChannelId(card.channelFromId)
                        .setSrcType(sourceType));
        sheet.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }

    public static void launch(Context context, Card card, int scenario, int sourceType) {
        launchShare(context, card, scenario, sourceType);
    }

    /**
     * Opens the feedback page of the card in the channel; the view name and the two extras are not
     * passed on.
     */
    public static void launch(Activity activity, Card card, String viewName, String channelId, int sourceType,
                              String reason, String extra, int requestCode) {
        if (card == null) {
            return;
        }
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        intent.putExtra("docid", card.id);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source_type", sourceType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the profile of the user with this token. */
    public static void launchProfile(Context context, Card card, String utk) {
        ProfileFeedActivityV2.launchActivity(context, utk);
    }
}
