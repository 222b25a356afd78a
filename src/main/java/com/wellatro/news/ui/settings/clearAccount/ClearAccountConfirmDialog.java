/*
 * A two-button confirmation dialog that does no work of its own: each button click is passed,
 * together with the dialog itself, to the Callback2 the caller set. The dialog never dismisses
 * itself, and the back key and outside touches cannot close it, so the callback decides when it
 * goes away.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.account.R;

@NBSInstrumented
public class ClearAccountConfirmDialog extends Dialog
        implements DialogInterface.OnDismissListener, View.OnClickListener {

    private Callback2 callback;

    private TextView cancelView;
    private TextView confirmView;


    /**
     * Protected, so it can only be created from this package or a subclass, as
     * ClearAccountActivity does.
     */
    protected ClearAccountConfirmDialog(@NonNull Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clear_account_confirm_dialog);
        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        setOnDismissListener(this);
        // With cancelable set to false, neither the back key nor a touch outside the dialog closes
        // it.
        setCancelable(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.cancel) {
            // If no callback is set, both buttons do nothing and the dialog stays on screen.
            if (callback != null) {
                callback.onCancel(this);
            }
        } else if (i == R.id.confirm) {
            if (callback != null) {
                callback.onConfirm(this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onClick reads the field at click time, so the callback may be set before or after show.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
