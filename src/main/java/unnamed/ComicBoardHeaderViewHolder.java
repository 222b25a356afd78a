/*
 * Builds the whole row in code: a horizontal LinearLayout holding three equal columns, each with a
 * 136 dp cover above a title. bind stores the album and lets the handler pick the album for each
 * column. onClick uses the column's tag to ask the same handler to open that album. bind must run
 * before a tap, because onClick reads the stored album.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The head of a board: its first albums side by side, each with cover and title. A tap opens that
 * album.
 */
public class ComicBoardHeaderViewHolder extends AdBaseViewHolder implements View.OnClickListener {
    private static final int COLUMNS = 3;
    private final ComicComplexListHandler handler;
    private final YdNetworkImageView[] covers = new YdNetworkImageView[COLUMNS];
    private final TextView[] titles = new TextView[COLUMNS];
    private final View[] columns = new View[COLUMNS];
    private ComicComplexListAlbum album;

    public ComicBoardHeaderViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        // Each holder gets its own handler, made from the parent's context.
        handler = ComicComplexListHandler.create(parent.getContext());
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtil.dp2px(15);
        root.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < COLUMNS; i++) {
            LinearLayout column = new LinearLayout(parent.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            covers[i] = new YdNetworkImageView(parent.getContext());
            column.addView(covers[i], new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(136)));
            titles[i] = new TextView(parent.getContext());
            column.addView(titles[i]);
            // The tag holds the column index, 0 to 2. onClick casts it back to Integer.
            column.setTag(i);
            column.setOnClickListener(this);
            columns[i] = column;
            // A width of 0 with weight 1 splits the space left after the 15 dp padding into three
            // equal columns.
            root.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void bind(ComicComplexListAlbum album, AdCardPresenter helper) {
        this.album = album;
        // The helper is bound to the handler before any getAlbumAt call in this bind.
        handler.bind(helper);
        for (int i = 0; i < COLUMNS; i++) {
            ComicAlbum content = handler.getAlbumAt(album, i);
            // INVISIBLE, not GONE, keeps an empty column's share of the width. With two albums,
            // for example, they still take a third each instead of stretching to halves.
            columns[i].setVisibility(content != null ? View.VISIBLE : View.INVISIBLE);
            if (content != null) {
                titles[i].setText(content.title);
                // setImageUrl returns a builder, and build() starts the load.
                covers[i].setImageUrl(content.coverV).build();
            }
        }
    }

    @Override
    public void onClick(View v) {
        handler.openAlbumAt(album, (Integer) v.getTag());
    }
}
