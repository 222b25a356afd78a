/*
 * Builds a two-button message dialog entirely in code. Builder gathers the title, message, button
 * texts, listener and flags, and create hands them to a new SimpleDialog whose content view comes
 * from buildContent. buildContent stacks an optional title, the message from addMessage and a row
 * of up to two equal-width buttons, skipping any part whose text is empty. A button click goes to
 * the listener's notifyLeft or notifyRight, which runs every callback of that side in a fixed
 * order; with no listener the click just dismisses the dialog. Subclass builders reuse the
 * protected fields, buildContent and addMessage with their own dialog type.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * A message with a left (cancel) and a right (confirm) button, built with SimpleDialog.Builder.
 * A button whose text is empty is not shown. Each button click dismisses nothing by itself: the
 * listener decides.
 */
public class SimpleDialog extends Dialog {

    /**
     * Hears the two buttons. The names group by button: onLeftClick, onLeftButtonClick,
     * onNegativeClick, onCancel, onFirstButtonClick and onDialogCB for the left one;
     * onRightClick, onRightButtonClick, onPositiveClick, onConfirm, onSecondButtonClick and
     * onDialogCA for the right one. Each click calls every method of its group.
     */
    public abstract static class OnButtonClickListener {
        /**
         * All callbacks are empty here, so a subclass overrides just those it wants; overriding
         * two from one group makes both run on a single click.
         */
        public void onLeftClick(Dialog dialog) {
        }

        public void onLeftButtonClick(Dialog dialog) {
        }

        public void onNegativeClick(Dialog dialog) {
        }

        public void onCancel(Dialog dialog) {
        }

        public void onFirstButtonClick(Dialog dialog) {
        }

        public void onDialogCB(Dialog dialog) {
        }

        public void onRightClick(Dialog dialog) {
        }

        public void onRightButtonClick(Dialog dialog) {
        }

        public void onPositiveClick(Dialog dialog) {
        }

        public void onConfirm(Dialog dialog) {
        }

        public void onSecondButtonClick(Dialog dialog) {
        }

        public void onDialogCA(Dialog dialog) {
        }

        /**
         * Called only by the left button's click handler in buildContent. The six callbacks run in
         * this order on the calling thread; if one throws, the ones after it do not run.
         */
        void notifyLeft(Dialog dialog) {
            onLeftClick(dialog);
            onLeftButtonClick(dialog);
            onNegativeClick(dialog);
            onCancel(dialog);
            onFirstButtonClick(dialog);
            onDialogCB(dialog);
        }

        /**
         * The right button's counterpart of notifyLeft, with the same fixed order and the same
         * stop on a thrown exception.
         */
        void notifyRight(Dialog dialog) {
            onRightClick(dialog);
            onRightButtonClick(dialog);
            onPositiveClick(dialog);
            onConfirm(dialog);
            onSecondButtonClick(dialog);
            onDialogCA(dialog);
        }
    }

    /**
     * Same as OnButtonClickListener.
     */
    public abstract static class ButtonListener extends OnButtonClickListener {
    }

    /**
     * Same as OnButtonClickListener.
     */
    public abstract static class DialogListener extends OnButtonClickListener {
    }

    /**
     * Same as OnButtonClickListener.
     */
    public abstract static class OnDialogClickListener extends OnButtonClickListener {
    }

    /**
     * The fields are protected so a subclass builder can read them in its own create. Texts, style
     * and flags are read once, when the view is built, but listener is read again at each click,
     * so replacing it on this builder later changes which listener an already built dialog calls.
     */
    public static class Builder {
        protected CharSequence title;
        protected CharSequence message;
        protected CharSequence leftText;
        protected CharSequence rightText;
        protected OnButtonClickListener listener;
        protected DialogInterface.OnDismissListener dismissListener;
        /**
         * True by default, so back press can close the dialog unless setCancelable(false) is
         * called.
         */
        protected boolean cancelable = true;
        protected int style;
        protected int maxLines;
        protected int highlightColor;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null or empty message makes addMessage add no view, leaving only the title and
         * buttons.
         */
        public Builder setContent(String message) {
            this.message = message;
            return this;
        }

        /**
         * Same as setContent.
         */
        public Builder setMessage(String message) {
            return setContent(message);
        }

        /**
         * Same as setContent.
         */
        public Builder setDescription(String message) {
            return setContent(message);
        }

        /**
         * Null counts as empty here, so null also hides the left button.
         */
        public Builder setLeftButtonText(String text) {
            this.leftText = text;
            return this;
        }

        /**
         * Same as setLeftButtonText.
         */
        public Builder setLeftButton(String text) {
            return setLeftButtonText(text);
        }

        /**
         * Same as setLeftButtonText.
         */
        public Builder setLeftText(String text) {
            return setLeftButtonText(text);
        }

        /**
         * Same as setLeftButtonText.
         */
        public Builder setNegativeText(String text) {
            return setLeftButtonText(text);
        }

        /**
         * Same as setLeftButtonText.
         */
        public Builder setCancelText(String text) {
            return setLeftButtonText(text);
        }

        /**
         * Same as setLeftButtonText.
         */
        public Builder setFirstButtonText(String text) {
            return setLeftButtonText(text);
        }

        public Builder setRightButtonText(String text) {
            this.rightText = text;
            return this;
        }

        /**
         * Same as setRightButtonText.
         */
        public Builder setRightButton(String text) {
            return setRightButtonText(text);
        }

        /**
         * Same as setRightButtonText.
         */
        public Builder setRightText(String text) {
            return setRightButtonText(text);
        }

        /**
         * Same as setRightButtonText.
         */
        public Builder setPositiveText(String text) {
            return setRightButtonText(text);
        }

        /**
         * Same as setRightButtonText.
         */
        public Builder setConfirmText(String text) {
            return setRightButtonText(text);
        }

        /**
         * Same as setRightButtonText.
         */
        public Builder setSecondButtonText(String text) {
            return setRightButtonText(text);
        }

        /**
         * With a null listener each shown button only dismisses the dialog.
         */
        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Same as setListener.
         */
        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            return setListener(listener);
        }

        /**
         * Same as setListener.
         */
        public Builder setOnClickListener(OnButtonClickListener listener) {
            return setListener(listener);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 1 shows the right button in the highlight color, for a warning; 0, the default, plain.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Same as setStyle.
         */
        public Builder setDialogType(int style) {
            return setStyle(style);
        }

        /**
         * The most lines the message shows; 0, the default, shows all.
         */
        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        /**
         * The color of the right button; 0 keeps the theme's.
         */
        public Builder setHighlightColor(int color) {
            this.highlightColor = color;
            return this;
        }

        /**
         * Same as create.
         */
        public SimpleDialog build(Context context) {
            return create(context);
        }

        /**
         * Each call makes a new dialog from the builder's present values, so one builder can
         * create several dialogs. The content view is set after the cancel flag and dismiss
         * listener, the same order the subclass create follows.
         */
        public SimpleDialog create(Context context) {
            SimpleDialog dialog = new SimpleDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            dialog.setContentView(buildContent(dialog, context));
            return dialog;
        }

        /**
         * Builds the dialog's view: the title and message above the buttons.
         */
        protected View buildContent(final Dialog dialog, Context context) {
            // Sizes are given in dp and turned into pixels by density: at density 2.0 the padding
            // is 40 px and the minimum width 540 px.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = Math.round(20 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setMinimumWidth(Math.round(270 * density));
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                // The title has no bottom padding because the message below brings its own top
                // padding; with no message the title sits right on the buttons.
                titleView.setPadding(padding, padding, padding, 0);
                root.addView(titleView);
            }
            addMessage(root, context, padding);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (!TextUtils.isEmpty(leftText)) {
                // The left button is always dark gray; style and highlightColor change only the
                // right one.
                TextView left = button(context, leftText, Color.DKGRAY, density);
                // The lambda keeps the dialog it was given, so the listener gets that same dialog
                // and decides whether to dismiss it.
                left.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.notifyLeft(dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
                // Width 0 with weight 1 makes two buttons share the row equally; a single button
                // takes the whole width.
                buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (!TextUtils.isEmpty(rightText)) {
                // highlightColor wins when nonzero; otherwise style 1 picks the warning color and
                // any other style, such as 0 or 2, the confirm color.
                int color = highlightColor != 0 ? highlightColor
                        : context.getResources().getColor(style == 1 ? R.color.simple_dialog_warning : R.color.simple_dialog_confirm);
                TextView right = button(context, rightText, color, density);
                right.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.notifyRight(dialog);
                    } else {
                        dialog.dismiss();
                    }
                });
                buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // The row is added whether or not it holds a button.
            root.addView(buttons);
            return root;
        }

        /**
         * A protected hook that subclasses can override to show the message another way;
         * buildContent calls it between the title and the buttons.
         */
        protected void addMessage(LinearLayout root, Context context, int padding) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(padding, padding, padding, padding);
            // Only a positive maxLines limits the message; 0 or a negative value shows every line.
            // With maxLines 2 a third line is cut and the second ends in an ellipsis.
            if (maxLines > 0) {
                messageView.setMaxLines(maxLines);
                messageView.setEllipsize(TextUtils.TruncateAt.END);
            }
            root.addView(messageView);
        }

        /**
         * No horizontal padding is set, since the width comes from the layout weight; the 14 dp
         * vertical padding sets the button's height around its 16 sp text.
         */
        private static TextView button(Context context, CharSequence text, int color, float density) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            int vertical = Math.round(14 * density);
            button.setPadding(0, vertical, 0, vertical);
            return button;
        }
    }

    /**
     * The transparent window background lets only the white content show, in place of any window
     * background from the SimpleDialog theme; getWindow is checked because it can return null.
     */
    public SimpleDialog(Context context) {
        super(context, R.style.SimpleDialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
