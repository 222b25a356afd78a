/*
 * Shows related audio albums as a three-column grid inside one list item. The constructor builds
 * the RecyclerView once, with a grid manager, a spacing decoration and an AlbumChildAdapter.
 * bindCard copies the card's album list into the adapter and refreshes it. Each child holder binds
 * cover, title and play count, and on click opens the album detail page and reports action 26.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class XimaRelatedViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private AlbumChildAdapter adapter;

    public XimaRelatedViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        YdRecyclerView recyclerView = itemView.findViewById(R.id.rv_list);
        // 去掉列表的默认焦点
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        // Dip spacing converted to pixels: 4 left, 6 top from the second row on, 4 right and 0
        // bottom.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dipToPx(4), DensityUtil.dipToPx(6), DensityUtil.dipToPx(4), 0));
        adapter = new AlbumChildAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void bindCard(XimaRelatedFakeCard card) {
        // 相关推荐至少6个才展示
        if (card == null) {
            return;
        }
        // Only a non-null list shorter than six returns early, leaving the grid showing its
        // earlier albums; a null list continues, and setAlbums then empties the grid.
        if (card.contentList != null && card.contentList.size() < 6) {
            return;
        }

        adapter.setAlbums(card.contentList);
        // The whole grid is redrawn, since the adapter replaces its entire list.
        adapter.notifyDataSetChanged();
    }

    static class AlbumChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<XiMaFMAlbumCard> albums = new ArrayList<>();
        private LayoutInflater inflater;

        public AlbumChildAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces instead of appending: the old entries are cleared and the given entries copied
         * in, so later changes to the caller's list don't reach the adapter until the next call.
         */
        public void setAlbums(List<XiMaFMAlbumCard> albums) {
            if (this.albums == null) {
                this.albums = new ArrayList<>();
            } else {
                this.albums.clear();
            }
            if (albums != null) {
                this.albums.addAll(albums);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_xima_fm_hot_audio_child, parent, false);
            return new AlbumChildViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AlbumChildViewHolder) {
                ((AlbumChildViewHolder) holder).bind(albums.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return albums == null ? 0 : albums.size();
        }
    }

    static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int topOffset;
        private int right;
        private int bottom;

        public SpacingItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.topOffset = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adapter positions 0 to 2 form the first row of the three-column grid and get no top
            // offset. Position 3, the first of the second row, and every later position get
            // topOffset.
            int top = parent.getChildAdapterPosition(view) > 2 ? topOffset : 0;
            outRect.set(left, top, right, bottom);
        }
    }

    @NBSInstrumented
    static class AlbumChildViewHolder extends BaseViewHolder2 implements View.OnClickListener {

        private YdNetworkImageView cover;
        private YdTextView playCountView;
        private YdTextView nameView;
        private XiMaFMAlbumCard album;

        public AlbumChildViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            // The cover id comes from the core module's R class; the other two ids come from this
            // module's.
            cover = rootView.findViewById(com.wellatro.core.R.id.image);
            nameView = rootView.findViewById(R.id.name);
            playCountView = rootView.findViewById(R.id.play_count);

            rootView.setOnClickListener(this);
        }

        public void bind(XiMaFMAlbumCard album) {
            if (album == null) {
                return;
            }

            this.album = album;

            cover.setImageUrl(album.image, 4, false);
            // A play number of zero or less hides the count. A positive one shows it formatted and
            // makes the view visible again if a reused holder had hidden it.
            if (album.playNumber <= 0) {
                playCountView.setVisibility(View.GONE);
            } else {
                playCountView.setVisibility(View.VISIBLE);
                playCountView.setText(TextFormatter.formatCount((long) album.playNumber));
            }

            nameView.setText(album.title);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v,this);
            // Unbound holders ignore clicks but still call the instrumentation exit.
            if (album == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Same launch and report as the vertical album holder: action source 13, page 302,
            // card 102.
            MediaReportElement mediaReportElement = MediaReportElement.newInstance().fromAudioCard(album)
                    .actionSrc(13);
            XimaRouterActivity.launchToAlbumDetailPage(rootView.getContext(), album.docid, album.cType,album,null,mediaReportElement);
            new UserActionReporter.ActionBuilder(26)
                    .setPage(302)
                    .setCard(102)
                    .setCtype(album.cType)
                    .setDocId(album.docid)
                    .setPageId(album.pageId)
                    .setChannelName(album.channelName)
                    .send();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

}
