package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.message.BaseMessage;

import java.util.List;

/**
 * The message center's list of one tab ("互动" interactions or "通知" notifications): what the
 * list view shows and what its presenter does on the user's taps.
 */
public final class MessageCenterContract {

    private MessageCenterContract() {
    }

    public interface MessageListView {
        void setPresenter(BasePresenter presenter);

        /** @return false once the view is gone and the presenter should no longer update it */
        boolean isActive();

        /**
         * Shows the tab's rows; canLoadHistory adds the row that loads the older messages.
         */
        void showMessages(@NonNull List<ListItem> messages, boolean canLoadHistory);

        void hideLoading();
    }

    public interface MessageListPresenter extends BasePresenter {
        /** Loads the tab's messages from the server. */
        void refresh();

        void destroy();

        boolean isInteractionTab();

        /** Whether the row asking the user to allow notifications shows. */
        boolean shouldShowAllowNotification();

        boolean isNotificationEnabled();

        void closeAllowNotification();

        void openSystemSettings();

        void reportAllowNotificationShown();

        void openProfile(String utk);

        /** Opens the list of users of a grouped message (the likers, the new followers). */
        void openNestedUsers(BaseMessage message);

        void onMessageClick(BaseMessage message);

        void onNotificationClick(BaseMessage message);
    }
}
