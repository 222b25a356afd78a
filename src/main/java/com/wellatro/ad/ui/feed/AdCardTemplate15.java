/*
 * Shows a sign-up form card with a title taken from formTitle, a large image, name and phone
 * inputs checked by a FormValidator, and a submit button. The button hides the soft keyboard and
 * clears focus from both inputs. It then either hands name and phone to the presenter's submit or
 * asks the validator to show its error. Focus changes go to the validator, and gaining focus
 * scrolls the list to this card. A broadcast receiver is registered on attach and unregistered on
 * release, and each broadcast it gets refreshes the validator.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DisplayUtils;
import unnamed.FormValidator;
import unnamed.ReceiverUtils;

public class AdCardTemplate15 extends AdBaseCardView {
    private YdNetworkImageView largeImage;

    EditText nameInput;
    EditText phoneInput;
    FormValidator validator;
    private Button signUpButton;

    /**
     * Kept from the constructor so that registering and unregistering the receiver both use the
     * same context object.
     */
    private final Context receiverContext;

    public AdCardTemplate15(Context context) {
        super(context);
        receiverContext = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs) {
        super(context, attrs);
        receiverContext = context;
    }

    public AdCardTemplate15(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        receiverContext = context;
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            // Set before super.initViews, so compact mode is already on while the base class
            // initializes.
            compactMode = true;
            super.initViews();
            largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
            float textSize = DisplayUtils.scaleFontSize(13.0f);
            nameInput = (EditText) findViewById(R.id.inputName);
            nameInput.setTextSize(textSize);
            phoneInput = (EditText) findViewById(R.id.inputPhone);
            phoneInput.setTextSize(textSize);
            // The validator wraps the two inputs found just above, so it must be built after both
            // lookups.
            validator = new FormValidator(nameInput, phoneInput);

            signUpButton = (Button) findViewById(R.id.signUp);
            signUpButton.setTextSize(textSize);
            signUpButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackClick();
                    // The keyboard can only be hidden through an Activity window. For any other
                    // context this step is skipped and submission goes on.
                    if (getContext() != null && getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        InputMethodManager imm = (InputMethodManager) activity
                                .getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }
                    // The text is read before focus is cleared. Clearing focus fires
                    // focusListener, which reports the change to the validator.
                    String name = nameInput.getText().toString();
                    String phone = phoneInput.getText().toString();
                    nameInput.clearFocus();
                    phoneInput.clearFocus();
                    if (validator.isValid()) {
                        getPresenter(adCard).submit(name, phone, v.getContext());
                    } else {
                        validator.showError();
                    }
                }
            });
            nameInput.setOnFocusChangeListener(focusListener);
            phoneInput.setOnFocusChangeListener(focusListener);
        }
    }

    private final View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focused) {
            // validator stays null until initViews has run, so focus events or broadcasts that
            // arrive earlier are ignored.
            if (validator != null) {
                validator.onFocusChange(view, focused);
            }
            // Only gaining focus scrolls. Losing focus just updates the validator.
            if (focused) {
                scrollToTop();
            }
        }
    };

    void scrollToTop() {
        // Scroll the list to this card after a short delay.
        clickListener.scrollDelayed(getTop(), 200L);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (validator != null) {
                validator.refresh();
            }
        }
    };

    @Override
    public void release() {
        super.release();
        ReceiverUtils.unregisterReceiver(receiverContext, receiver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the receiver and release unregisters it, so a card that is
        // attached again after release registers anew.
        ReceiverUtils.registerReceiver(receiverContext, receiver);
    }

    @Override
    protected void bindData() {
        if (validator != null) {
            // The validator is reset at the start of every bind so that its state from the ad
            // bound before does not carry over.
            validator.reset();
        }
        if (TextUtils.isEmpty(adCard.formTitle)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(adCard.formTitle);
        }
        // An empty buttonText keeps the button's current label.
        if (!TextUtils.isEmpty(adCard.buttonText)) {
            signUpButton.setText(adCard.buttonText);
        }
        if (!TextUtils.isEmpty(adCard.getImageUrl())) {
            loadImage(largeImage, adCard.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(GONE);
        }
    }
}
