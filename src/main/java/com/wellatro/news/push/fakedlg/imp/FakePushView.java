/*
 * Inflates the desktop_fake_push layout into itself and fills it from a PushNewsData. The image
 * shows only when an image URL exists, and the text comes from getDisplayText. It then reports an
 * exposure event and makes the whole view clickable. A click opens NewsActivity for the doc id
 * when one is present, reports a click event, then runs the supplied callback. With null data
 * nothing is bound and the callback runs at once from inside the constructor, so callers must be
 * ready for it before construction returns.
 */
package com.wellatro.news.push.fakedlg.imp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.PushNewsData;
import unnamed.UserActionReporter;

@NBSInstrumented
public class FakePushView extends RelativeLayout implements View.OnClickListener {
    private final PushNewsData pushData;

    private YdNetworkImageView imageView;
    private TextView contentView;
    /**
     * May be null. It runs after every click and, when the data is null, during construction.
     */
    private final Runnable fallbackAction;


    public FakePushView(Context context, PushNewsData data, Runnable callback) {
        super(context);
        fallbackAction = callback;
        pushData = data;
        // Inflating into this view as root must happen before bindData, because its findViewById
        // calls look up these children.
        LayoutInflater.from(context).inflate(R.layout.desktop_fake_push, this);
        bindData();
    }

    private void bindData() {
        imageView = (YdNetworkImageView) findViewById(R.id.push_img);
        contentView = (TextView) findViewById(R.id.push_content);

        if (pushData != null) {
            // A null or empty URL hides the image view entirely.
            if (TextUtils.isEmpty(pushData.getImageUrl())) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
                imageView.setImageUrl(pushData.getImageUrl(), 0, true);
            }
            contentView.setText(pushData.getDisplayText());
            new UserActionReporter.ActionBuilder(1905).setCard(1029).send();
            // The listener is set only when data exists, so a view built with null data never
            // reaches onClick.
            setOnClickListener(this);
        } else {
            if (fallbackAction != null) {
                fallbackAction.run();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the whole body. No early return sits between them, so
        // the exit call runs unless something throws.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (pushData != null) {

            // Without a doc id there is no activity launch and no click event, but the callback
            // below still runs.
            if (!TextUtils.isEmpty(pushData.getDocId())) {
                NewsActivity.outSideLaunchActivity(v.getContext(), pushData.getDocId());
                new UserActionReporter.ActionBuilder(1904).setCard(1029).send();
            }
        }

        if (fallbackAction != null) {
            fallbackAction.run();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
