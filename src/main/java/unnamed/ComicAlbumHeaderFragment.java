/*
 * Shows a comic album's header: the title, an author line, a wide cover image and a horizontal row
 * of tag chips. newInstance stores the album in the fragment arguments under "comic_album".
 * onCreateView inflates the layout, caches the views and sets up the tag list. onViewCreated then
 * reads the album back from the arguments and binds it, so binding relies on the views that
 * onCreateView has just cached. Tags are shown through a nested adapter with a single view type,
 * and each row is a holder that inflates one tag layout.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class ComicAlbumHeaderFragment extends BaseFragment2 {

    private ComicAlbum album;

    private YdTextView titleView;

    private YdTextView authorView;

    private YdNetworkImageView coverView;

    private RecyclerView tagList;

    /**
     * putSerializable means ComicAlbum has to be Serializable. Fragment arguments are kept when
     * the fragment is recreated, so the album can be read again after that.
     */
    public static ComicAlbumHeaderFragment newInstance(ComicAlbum album) {
        ComicAlbumHeaderFragment fragment = new ComicAlbumHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comic_album", album);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the returned root
        // is what the framework attaches.
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.comic_detail_album_header_extand,
                container, false);
        titleView = (YdTextView) view.findViewById(R.id.comic_title);
        authorView = (YdTextView) view.findViewById(R.id.comic_author);
        coverView = (YdNetworkImageView) view.findViewById(R.id.album_cover);
        tagList = (RecyclerView) view.findViewById(R.id.tag_list);
        // Tags run left to right in one row and are not reversed.
        tagList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The spacing is given as 6dp converted to pixels for the screen density, and the other
        // two arguments are 0.
        tagList.addItemDecoration(new SpacingItemDecoration(DensityUtil.dpToPx(6.0F), 0, 0));
        return view;
    }

    /**
     * A fragment built without newInstance has no arguments, so bundle is null here and the next
     * line throws.
     */
    private void loadAlbum() {
        Bundle bundle = getArguments();
        album = (ComicAlbum) bundle.getSerializable("comic_album");
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindAlbum();
    }

    /**
     * Runs from onViewCreated, after onCreateView has set every view field that is used here. The
     * cover is requested at full screen width by 194dp in pixels. The author text is a fixed label
     * joined to authorInfo.
     */
    private void bindAlbum() {
        loadAlbum();
        titleView.setText(album.title);
        authorView.setText("作者:"+album.authorInfo);
        coverView.withImageUrl(album.coverH)
                .withImageSize(DensityUtil.getScreenWidth(), DensityUtil.dpToPx(194.0F))
                .withImageType(5)
                .withDirectUrl(false)
                .build();

        // A new adapter is made on every bind. A null albumTags gives zero rows, because
        // getItemCount checks for null.
        TagAdapter adapter = new TagAdapter(album.albumTags);
        tagList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the raw RecyclerView.Adapter type, so onBindViewHolder has to cast the holder itself.
     */
    static class TagAdapter extends RecyclerView.Adapter {

        private List<String> tags;

        public TagAdapter(List<String> tags) {
            this.tags = tags;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row has type 0, so every holder that is recycled can be reused for any tag.
            return 0;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTagViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates TagViewHolder.
            bindTagViewHolder((TagViewHolder)holder, position);
        }

        @NonNull
        public TagViewHolder createTagViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            TagViewHolder viewHolder = new TagViewHolder(parent);
            return viewHolder;
        }

        public void bindTagViewHolder(@NonNull TagViewHolder holder, int position) {
            holder.setTagText(tags.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so bindTagViewHolder is never called with a null list.
            return tags == null ? 0 : tags.size();
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView tagText;

        public TagViewHolder(ViewGroup parent) {
            // The parent supplies the context and layout params, but the row is not attached here;
            // RecyclerView attaches it itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comic_detail_header_tag_layout,
                    parent, false));
            tagText = (TextView)itemView.findViewById(R.id.comic_tag);
        }

        public void setTagText(String tag) {
            tagText.setText(tag);
        }
    }
}
