/*
 * RecyclerView holder for a recommended-video row. The constructor looks up the thumbnail,
 * duration, title, approve and comment views once, and bind fills them from an IVideoData. A row
 * whose formatted duration is empty hides its time view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

public class VideoRecommendViewHolder extends RecyclerView.ViewHolder {

    private final YdNetworkImageView thumbnail;
    private final TextView timeView;
    private final TextView titleView;
    private final TextView approveView;
    private final TextView commentView;

    public VideoRecommendViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.ivThumb);
        timeView = itemView.findViewById(R.id.tvTime);
        titleView = itemView.findViewById(R.id.tvTitle);
        approveView = itemView.findViewById(R.id.tvApprove);
        commentView = itemView.findViewById(R.id.tvComment);
    }

    public void bind(Context context, IVideoData data) {
        // A null context or null data returns early and resets nothing, so the recycled row keeps
        // the previous item's content.
        if (context == null || data == null) {
            return;
        }
        titleView.setText(data.getTitle());
        // Each count is formatted into its string resource as that resource's single argument.
        approveView.setText(context.getString(R.string.video_recommend_approve, data.getApproveCount()));
        commentView.setText(context.getString(R.string.video_recommend_comment, data.getCommentCount()));
        String duration = TimeUtils.formatDuration(data.getDuration());
        // Visibility is set in both branches because holders are recycled; a time view hidden for
        // one item must be shown again for the next.
        if (TextUtils.isEmpty(duration)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setText(duration);
            timeView.setVisibility(View.VISIBLE);
        }
        thumbnail.setImageUrl(data.getImageUrl(), 3, false);
    }

    public void setBottomPadding(int padding) {
        // Changes only the bottom padding and keeps the current left, top and right padding.
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), padding);
    }
}
