package com.wellatro.news.profile;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

import io.reactivex.functions.Consumer;
import unnamed.AppContext2;
import unnamed.GlobalDataCache;
import unnamed.ProfileItemData;
import unnamed.WeMediaChannelRepository;
import unnamed.WeMediaSource;

/**
 * Presenter of a profile page: follows and unfollows the we-media channels its header shows, and
 * names the page its reports come from.
 */
public class ProfilePagePresenter implements IProfilePagePresenter {

    private final int pageId;
    private final WeMediaChannelRepository channelRepository = new WeMediaChannelRepository();
    private String utk;
    private ProfileView view;

    public ProfilePagePresenter(int pageId) {
        this.pageId = pageId;
    }

    /** The page id the header's reports carry. */
    public int getPageId() {
        return pageId;
    }

    /**
     * Follows the item's channel. The source ids tell where the follow came from; the header
     * reports them itself.
     */
    public void subscribe(WeMediaSource item, String sourceId, String sourceChannelId) {
        channelRepository.followChannel(item.getWeMediaChannel()).subscribe(ignoreResult());
    }

    public void unsubscribe(WeMediaSource item, String sourceId, String sourceChannelId) {
        channelRepository.unfollowChannel(item.getWeMediaChannel()).subscribe(ignoreResult());
    }

    /** The header shows the follow state from the channel events; the result itself is not needed. */
    private static Consumer<Boolean> ignoreResult() {
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean followed) {
            }
        };
    }

    @Override
    public void setUtk(String utk) {
        this.utk = utk;
    }

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
    }

    /**
     * The signed-in user's own profile is the account the app holds, so it is shown from there,
     * with as many follows as the following list the app keeps.
     */
    @Override
    public void refreshProfile(boolean force) {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        if (view == null || account == null) {
            return;
        }
        ProfileItemData data = new ProfileItemData();
        data.user = account;
        List<UserFriend> friends = GlobalDataCache.getInstance().followingFriends;
        data.followingCount = friends == null ? 0 : friends.size();
        view.showUserInfoData(data);
    }

    /** Tab 0 of the user's friends page lists whom the user follows. */
    @Override
    public void launchFollowingPage(String userId) {
        UserFriendActivity.launchActivity(AppContext2.getContext(), utk, 0);
    }

    /** Tab 1 of the user's friends page lists the user's fans. */
    @Override
    public void launchFansPage() {
        UserFriendActivity.launchActivity(AppContext2.getContext(), utk, 1);
    }
}
