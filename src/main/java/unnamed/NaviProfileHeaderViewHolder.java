package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.ui.widgets.profile.ProfileLoginItemLayout;
import com.wellatro.news.ui.widgets.profile.ProfileUserInfoItemLayout;

/**
 * Profile header: a settings button, a login view for guests and a user info view for signed-in
 * users.
 */
public class NaviProfileHeaderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ProfileLoginItemLayout loginItem;
    private ProfileUserInfoItemLayout userInfoItem;
    public ProfilePagePresenter presenter;
    private final NaviProfileActions settingsHandler;
    private CoinStore.Listener accountListener;

    public NaviProfileHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_header, parent, false));

        itemView.findViewById(R.id.btn_settings).setOnClickListener(this);

        loginItem = itemView.findViewById(R.id.profile_login_item);
        userInfoItem = itemView.findViewById(R.id.profile_user_info_item);
        // Injection fills the public presenter field, which must be set before the next line hands
        // it on.
        NetworkServiceFacade.getInstance().naviProfileComponent().inject(this);
        userInfoItem.setProfilePresenter(presenter);
        // The parent's context must be an Activity, or this cast throws.
        settingsHandler = new NaviProfileActions((Activity) parent.getContext());
    }

    private void setupAccountViews() {
        userInfoItem.setCheckInVisible(ProfileLineManager.getInstance().hasCheckin());
        // onDetach removes the listener stored in this field.
        if (accountListener != null) {
            GlobalDataCache.getInstance().getCoinStore().removeListener(accountListener);
        }
        accountListener = new AccountListener();
        GlobalDataCache.getInstance().getCoinStore().addListener(accountListener);
        SignInPresenter signInPresenter = new SignInPresenter(null);
        signInPresenter.init();
        signInPresenter.refresh();
    }

    /**
     * Updates and errors refresh the coin count; resets do nothing.
     */
    final class AccountListener implements CoinStore.Listener {

        @Override
        public void onUpdate() {
            userInfoItem.updateCoinCount();
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onError() {
            userInfoItem.updateCoinCount();
        }
    }

    public void refreshUserInfo() {
        userInfoItem.pauseCheckInAnimation();
    }

    /**
     * The account state is shown first, then the coin listener is attached and sign-in is
     * refreshed.
     */
    public void updateAccount(HipuAccount user){
        showAccountState(user);
        setupAccountViews();
    }

    /**
     * Removes the coin listener added by updateAccount.
     */
    public void onDetach() {
        GlobalDataCache.getInstance().getCoinStore().removeListener(accountListener);
        userInfoItem.pauseCheckInAnimation();
    }

    public void setLoginPresenter(MobileLoginContract.Presenter presenter) {
        if(loginItem != null){
            loginItem.setPresenter(presenter);
            loginItem.hideSpecialLoginContainer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settings:
                settingsHandler.openSettings();
                break;
            default:
                break;
        }
    }

    /**
     * user must not be null. For a guest, user info becomes INVISIBLE and keeps its space; for a
     * signed-in user, the login view becomes GONE.
     */
    public void showAccountState(HipuAccount user) {
        View loginTips = itemView.findViewById(R.id.login_tips);
        if (user.isGuest()) {
            loginItem.setVisibility(View.VISIBLE);
            userInfoItem.setVisibility(View.INVISIBLE);
            loginTips.setVisibility(View.VISIBLE);
            loginItem.checkWechatLoginTimeout();

        } else {
            loginItem.setVisibility(View.GONE);
            userInfoItem.setVisibility(View.VISIBLE);
            userInfoItem.onAccountUpdated(user);
            userInfoItem.refreshUserInfo();
            loginTips.setVisibility(View.GONE);
        }
    }
}
