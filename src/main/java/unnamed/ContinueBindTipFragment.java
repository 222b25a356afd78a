/*
 * Tip subclass that fills the shared tip layout with wording that names the account the mobile is
 * already bound to. Its right button carries on with binding by handing the BindMobileInfo back to
 * the BindTipListener, while the left and close buttons keep the base behavior. newInstance puts
 * the info and the entry-point string into the arguments, which the base class reads in
 * onViewCreated before populateTexts runs.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * This fragment is shown when the mobile is bound another account
 */
public class ContinueBindTipFragment extends BindMobileTipFragment {
    public static BindMobileTipFragment newInstance(BindMobileInfo bindMobileInfo, String startBindFrom,
                                                    BindTipListener listener, BindMobileFinishListener presenter) {
        BindMobileTipFragment continueBindTipFragment = new ContinueBindTipFragment();
        Bundle args = new Bundle();
        // Left out when null, in which case the base getter yields an empty account name.
        if (bindMobileInfo != null) {
            args.putSerializable("bind_mobile_info", bindMobileInfo);
        }
        args.putString("startbindfrom", startBindFrom);
        continueBindTipFragment.setArguments(args);
        continueBindTipFragment.setListener(listener);
        continueBindTipFragment.setPresenter(presenter);
        return continueBindTipFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.light_mobile_bind_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated, which finds the text views that populateTexts writes
        // to.
        populateTexts();
    }

    @Override
    public void onRightButtonClick() {
        // With no listener, the right button does nothing.
        if (listener != null) {
            listener.bindTipContinueBindNewMobile(bindMobileInfo);
        }
    }

    private void populateTexts() {
        tipText1.setText(ResourceUtils.getStringById(R.string.mobile_value_binding_account_tip));
        // The same account name fills both the account line and the abandon prompt.
        String accountName = getOtherAccountName();
        accountText.setText(ResourceUtils.getFormattedString(
                R.string.mobile_value_binding_account_name, new Object[]{accountName}));
        tipText2.setText(ResourceUtils.getFormattedString(R.string.confirm_abandon_old_account, new Object[]{accountName}));
        leftButton.setText(ResourceUtils.getStringById(R.string.change_bind_mobile));
        rightButton.setText(ResourceUtils.getStringById(R.string.unbind_account));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, finishFlow no longer reports to the finish listener.
        presenter = null;
    }
}
