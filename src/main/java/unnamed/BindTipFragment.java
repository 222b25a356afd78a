package unnamed;

import android.os.Bundle;

import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * The code step of the light (dialog) mobile binding: as BindMobileStep2Fragment, reported with
 * the position the binding started from.
 */
public class BindTipFragment extends BindMobileStep2Fragment {

    public static BindTipFragment newInstance(BindMobileInfo info, BindMobileFinishListener listener, String requestPosition) {
        BindTipFragment fragment = new BindTipFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INFO, info);
        args.putString("startbindfrom", requestPosition);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    protected String getLoginPosition() {
        return getArguments() != null ? getArguments().getString("startbindfrom") : null;
    }
}
