/*
 * Specializes the first mobile-binding step for a dialog host. newInstance stores the request
 * position in the arguments and the two listeners in fields. The overrides route the step results
 * to those listeners instead of the base behaviour. The close button is made visible and reports
 * an unfinished binding through the finish listener.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

/**
 * The first step of the light (dialog) mobile binding: as MobileBindFragment, with a close button
 * that ends the flow, and a number bound to another account handed to the host to ask about.
 */
public class LightBindMobileFragment extends MobileBindFragment {
    /**
     * Plain fields, not arguments, so they are lost if the fragment is recreated from saved state;
     * the null checks below then make every callback do nothing.
     */
    private LightBindMobileListener lightListener;
    private BindMobileFinishListener finishListener;

    public static LightBindMobileFragment newInstance(String requestPosition, LightBindMobileListener listener,
                                                      BindMobileFinishListener finishListener) {
        LightBindMobileFragment fragment = new LightBindMobileFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so it survives recreation, unlike the listeners.
        args.putString("startbindfrom", requestPosition);
        fragment.setArguments(args);
        fragment.lightListener = listener;
        fragment.finishListener = finishListener;
        return fragment;
    }

    @Override
    protected String getLoginPosition() {
        // Null when the fragment was created without arguments, as with the plain constructor.
        return getArguments() != null ? getArguments().getString("startbindfrom") : null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close view must exist in the layout the base class inflates, or setVisibility
        // throws.
        View close = view.findViewById(R.id.mobile_bind_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishListener != null) {
                    // false tells the host the binding did not complete.
                    finishListener.onBindMobileFinish(false);
                }
            }
        });
    }

    @Override
    protected void onStep1Success(BindMobileInfo info) {
        // super is not called, so only the listener acts on a successful first step.
        if (lightListener != null) {
            lightListener.onMobileStep1Success(info);
        }
    }

    @Override
    protected void onBoundToOtherAccount(BindMobileInfo info) {
        if (lightListener != null) {
            lightListener.onMobileStep1BindOtherAccount(info);
        }
    }

    public interface LightBindMobileListener {
        void onMobileStep1Success(BindMobileInfo info);

        void onMobileStep1BindOtherAccount(BindMobileInfo info);
    }
}
