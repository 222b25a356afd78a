/*
 * Shows a customer-service dialog with a contact number, a copy button and a close button. The
 * background follows night mode. After the activity is created, every parent of the dialog view
 * has its background cleared so only that background shows. The copy button puts the number on the
 * clipboard, shows a confirming toast and dismisses; close just dismisses. The lifecycle overrides
 * report fragment start, stop and tracing to an instrumentation library.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wellatro.news.R;

@NBSInstrumented
public class CustomerServiceDialog extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_purchase_order, container, false);
        // Ends the method trace for this callback before the view is returned.
        NBSTraceEngine.exitMethod();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Night mode is read once when the view is created, so a mode change while the dialog is
        // open keeps the old background.
        if (NightModeManager.getInstance().isNightMode()) {
            view.setBackgroundResource(R.drawable.bg_my_purchase_order_dialog_nt);
        } else {
            view.setBackgroundResource(R.drawable.bg_my_purchase_order_dialog);
        }
        view.findViewById(R.id.close).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.qq)).setText("QQ:4000000000");
        view.findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        if (view != null) {
            View parent = (View) view.getParent();
            while (parent != null) {
                // Colour 0 is fully transparent. The loop walks up to the root, so the window's
                // own decor backgrounds are cleared too.
                parent.setBackgroundColor(0);
                parent = (View) parent.getParent();
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.button:

                //复制QQ号
                KeyboardUtils.copyToClipboard("4000000000");
                ToastUtil2.showToast(getActivity(), "客服QQ已复制，快去QQ添加吧~");
                // dismissAllowingStateLoss still works after the host has saved its state, where
                // plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.close:
                dismissAllowingStateLoss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
