package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The tip that asks the user to turn push on: a title, a subtitle, the button that turns it on
 * (onConfirm) and a close button (onCancel). Show type 1 is the tip for notifications the system
 * blocks: its texts send the user to the system settings; 0 turns push on in the app. Texts not
 * set take those of the show type. Built with Builder.
 */
public class PushOpenTipDialog extends Dialog {

    /** Hears the dialog's two buttons; neither closes the dialog by itself. */
    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private PushOpenTipDialog(Context context, final Builder builder) {
        super(context);
        setContentView(R.layout.dialog_push_open_tip);
        boolean system = builder.showType == 1;
        ((TextView) findViewById(R.id.push_tip_title)).setText(!TextUtils.isEmpty(builder.title) ? builder.title
                : context.getString(system ? R.string.push_tip_system_title : R.string.tip_push_open_title1));
        ((TextView) findViewById(R.id.push_tip_subtitle)).setText(!TextUtils.isEmpty(builder.subtitle) ? builder.subtitle
                : context.getString(system ? R.string.push_tip_system_subtitle : R.string.tip_push_open_title2));
        TextView button = (TextView) findViewById(R.id.push_tip_confirm);
        button.setText(!TextUtils.isEmpty(builder.buttonText) ? builder.buttonText
                : context.getString(system ? R.string.push_tip_system_button : R.string.tip_push_open_btn));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onConfirm(PushOpenTipDialog.this);
                }
            }
        });
        findViewById(R.id.push_tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onCancel(PushOpenTipDialog.this);
                }
            }
        });
    }

    public static class Builder {
        private OnButtonClickListener listener;
        private int showType;
        private String title;
        private String subtitle;
        private String buttonText;

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowType(int showType) {
            this.showType = showType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public PushOpenTipDialog build(Context context) {
            return new PushOpenTipDialog(context, this);
        }
    }
}
