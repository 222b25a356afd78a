/*
 * Pairs a listener for list actions (position changes, follow and unfollow of the selected
 * channel, refresh, load more) with a view that is told when data is ready.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface WeMediaCallbacks {

    interface WeMediaAdapterListener extends BasePresenter {
        void onPositionChanged(int position);

        void onFollowAction(int position, StateListener callback);

        void setStateListener(@NonNull StateListener callback);

        void onChannelSelected(Object channel);

        void onRefresh();

        void onUnfollowAction(int position, StateListener callback);

        void onLoadMore();

        /**
         * Reports, for each channel id, whether a follow request is loading and whether the
         * channel is followed.
         */
        interface StateListener {
            void onFollowStateChanged(String channelId, boolean loading, boolean followed);
        }
    }

    interface WeMediaPresenter extends BaseView<WeMediaAdapterListener> {
        void onDataReady();
    }
}
