/*
 * Shows up to five recommended videos in a RecyclerView. updateVideos replaces the list and
 * records the id of the current video's card. Each bound row shows the image, title and formatted
 * duration, and reports the video to the click listener as shown. A click on the image stamps that
 * card id onto live-video cards before forwarding the click. A listener must be set before rows
 * are bound, because the shown report is made without a null check.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendAdapter extends RecyclerView.Adapter {
    public static final String TAG = VideoRecommendAdapter.class.getSimpleName();

    private final ArrayList<IVideoData> videos;
    private final Context context;
    private VideoItemListener clickListener;
    /**
     * Keeps its previous value when the new video has no card.
     */
    private String cardId;

    public VideoRecommendAdapter(Context context) {
        this.context = context;
        videos = new ArrayList<>();
    }

    public void setClickListener(VideoItemListener listener) {
        this.clickListener = listener;
    }

    /**
     * The second argument only supplies the card id; the list is copied into this adapter's own
     * list.
     */
    public void updateVideos(List<IVideoData> videoDatasWithSupportRelatedVideos, IVideoData videoData) {

        Card card = videoData.getCard();
        if (card != null) {
            cardId = card.id;
        }
        videos.clear();
        videos.addAll(videoDatasWithSupportRelatedVideos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.video_recommend_item, parent, false);
        return new VideoViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IVideoData video = videos.get(position);
        // Called on every bind, including rebinds while scrolling, so one video can be reported
        // more than once.
        clickListener.onItemShown(video);

        VideoViewHolder vh = (VideoViewHolder) holder;
        vh.image.setCustomizedImageSize(390, 270);
        vh.image.setImageUrl(video.getImageUrl(), 5, false);

        if (!TextUtils.isEmpty(video.getTitle())) {
            vh.titleView.setText(video.getTitle());
        } else {
            vh.titleView.setText("");
        }
        // Duration is in seconds: 125 gives "02:05", and 3725 gives 62 minutes, shown as
        // "01:02:05"; 0 shows empty text.
        if (video.getDuration() != 0) {
            String duration;
            int seconds = (int) video.getDuration() % 60;
            int minutes = (int) video.getDuration() / 60;
            if (minutes < 60) {
                duration = String.format("%02d:%02d", minutes, seconds);
            } else {
                int hours = minutes / 60;
                int remainingMinutes = minutes % 60;
                duration = String.format("%02d:%02d:%02d", hours, remainingMinutes, seconds);
            }
            vh.durationView.setText(duration);
        } else {
            vh.durationView.setText("");
        }
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These instrumentation calls bracket the click handling.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Card card = video.getCard();
                // Only VideoLiveCard cards receive the source id; cardId may still be null if no
                // card was recorded.
                if (card instanceof VideoLiveCard) {
                    ((BaseVideoLiveCard) card).srcDocId = cardId;
                }
                if (clickListener != null) {
                    clickListener.onItemClick(video);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = videos.size();
        // Caps the rows at five, though all videos stay in the list.
        return size >= 5 ? 5 : size;
    }

    /**
     * Looks up the image, duration and title views once per row, so binding can reuse them.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        //大图
        public YdNetworkImageView image;
        //视频时长显示
        public TextView durationView;
        //标题
        public TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            image = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
            durationView = (TextView) itemView.findViewById(R.id.video_duration);
            titleView = (TextView) itemView.findViewById(R.id.video_title);
        }
    }
}
