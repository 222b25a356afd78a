package com.wellatro.news.profile;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.List;

import unnamed.ProfileItemData;

/**
 * The presenter of a user's profile: it loads the user's info for the views that show it and
 * opens the user's following and fans lists.
 */
public interface IProfilePagePresenter {

    /** The user whose profile this is. */
    void setUtk(String utk);

    void attachView(ProfileView view);

    /** Shows the user's info again; force asks for it even when it is already shown. */
    void refreshProfile(boolean force);

    void launchFollowingPage(String userId);

    void launchFansPage();

    /** A view of the profile. */
    interface ProfileView extends IPresenter.IView {
        void setMyProfile(boolean myProfile);

        void setIsInBlackList(boolean isInBlackList);

        void setProfileTabs(List<FullContentNaviItem> tabs, boolean gzCount, boolean gzList, String iconCityId,
                            ProfileItemData data, int gender);

        void onAccountDeleted();

        void onApiException();

        void showUserInfoData(ProfileItemData data);

        void onChannelNotExist();

        void reportPageEnter();
    }
}
