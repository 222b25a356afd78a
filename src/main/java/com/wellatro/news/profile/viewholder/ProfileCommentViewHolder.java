/*
 * Builds a comment row in code rather than from a layout: a padded vertical LinearLayout holding
 * the comment text, the document title, the date and a TextWithImageView, which is handed to
 * ProfileCommentViewHolder2. Binding fills the three texts from the ProfileCommentWrapper. The
 * button is bound only when a presenter is passed as the extra.
 */
package com.wellatro.news.profile.viewholder;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import unnamed.AdCardPresenter;
import unnamed.ItemBinder;
import unnamed.ProfileCommentViewHolder2;
import unnamed.ProfileCommentWrapper;

/**
 * A comment in a user's profile feed: the comment's text, the title of the document it is on and
 * its date, then the comment button, which shows the comment count and opens the comment.
 */
public class ProfileCommentViewHolder extends BaseItemViewHolderWithExtraData<ProfileCommentWrapper, ItemBinder<ProfileCommentWrapper>> {
    private final TextView contentView;
    private final TextView docTitleView;
    private final TextView dateView;
    private final ProfileCommentViewHolder2 commentButton;

    public ProfileCommentViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()), null);
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        // The row fills the list's width, and its height wraps the four children.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 15dp to pixels for the padding on all sides, for example 30 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, parent.getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        contentView = new TextView(parent.getContext());
        // Text sizes in sp fall from 16 to 14 to 12 for the content, title and date.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(contentView);
        docTitleView = new TextView(parent.getContext());
        docTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(docTitleView);
        dateView = new TextView(parent.getContext());
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        root.addView(dateView);
        TextWithImageView buttonView = new TextWithImageView(parent.getContext());
        root.addView(buttonView);
        // The button view is added to the row before it is wrapped, so the wrapper works on a view
        // already in place.
        commentButton = new ProfileCommentViewHolder2(buttonView);
    }

    @Override
    public void onBindWithExtra(ProfileCommentWrapper data, @Nullable AdCardPresenter extra) {
        super.onBindWithExtra(data, extra);
        contentView.setText(data.getContent());
        ContentCard doc = data.getDocInfo();
        // A comment without document info sets a null title, which TextView shows as empty, so a
        // recycled row keeps no old title.
        docTitleView.setText(doc != null ? doc.title : null);
        dateView.setText(data.getDate());
        // With a null extra the comment button is not rebound here.
        if (extra != null) {
            commentButton.bind(data, extra);
        }
    }
}
