/*
 * Shows one picture in a list row, sizes the image to the picture's aspect ratio, and opens it in
 * SlideViewActivity on tap. The first bind that has an image also starts an enter transition
 * through ImageTransitionHelper, using the hosting activity's intent. transitionPending limits
 * that to once per holder. Clicks read the picture that bind stored.
 */
package unnamed;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.PictureCard;

import java.util.ArrayList;

@NBSInstrumented
public class PictureCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG;
    private final YdNetworkImageView imageView;
    private String transitionKey;
    private PictureCard picture;
    /**
     * Cleared on the first bind that reaches the transition step, so later binds never start it
     * again.
     */
    private boolean transitionPending = true;

    public PictureCardViewHolder(View itemView) {
        super(itemView);
        this.imageView = (YdNetworkImageView) itemView.findViewById(R.id.imgView);
        this.imageView.setOnClickListener(this);
    }

    public void bind(PictureCard picture) {
        // A null picture leaves every field and view as it was.
        if (picture != null) {
            this.picture = picture;
            // Without an image URL the view is hidden, and no ratio, image load or transition
            // happens.
            if (TextUtils.isEmpty(this.picture.image)) {
                this.imageView.setVisibility(View.GONE);
                return;
            }
            // Both sides must be positive; for example, width 640 and height 480 give the
            // ConstraintLayout ratio "640:480". Otherwise the existing layout params are kept.
            if (this.picture.width > 0 && this.picture.height > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.imageView.getLayoutParams();
                StringBuilder sb = new StringBuilder();
                sb.append(this.picture.width);
                sb.append(":");
                sb.append(this.picture.height);
                layoutParams.dimensionRatio = sb.toString();
                this.imageView.setLayoutParams(layoutParams);
            }
            // Shown again here because an earlier bind with an empty image may have set it to
            // GONE.
            this.imageView.setVisibility(View.VISIBLE);
            this.imageView.setImageUrl(this.picture.image).setImageSize(7).setCustomizedSize(false).build();
            if (this.transitionPending) {
                this.transitionPending = false;
                // Casts the row's context to both BaseActivity and Activity. The first callback
                // hides the row; the second shows it again and releases the key that
                // startEnterTransition returned.
                this.transitionKey = ImageTransitionHelper.getInstance().startEnterTransition(this.imageView, ((BaseActivity) this.itemView.getContext()).getContentContainer(), ((Activity) this.itemView.getContext()).getIntent(), new Runnable() {
                    @Override
                    public void run() {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        itemView.setVisibility(View.VISIBLE);
                        ImageTransitionHelper.getInstance().release(transitionKey);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (this.picture != null) {
            // Wraps the single image URL in a one-item list on the picture itself, then launches
            // the slide view at index 0.
            ArrayList<String> imageUrls = new ArrayList<>(1);
            imageUrls.add(this.picture.image);
            this.picture.imageUrls = imageUrls;
            SlideViewActivity.launchActivity(this.itemView.getContext(), this.picture.image, this.picture, 0, -1);
            new ActionReporter(null).reportClick(this.picture.id, this.picture.cType, this.picture.impId, this.picture.pageId);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static {
        TAG = PictureCardViewHolder.class.getSimpleName();
    }
}
