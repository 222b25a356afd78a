/*
 * Keeps its own list of the post's media items and shows them as grid cells, followed by one add
 * cell while hasAddCell allows it. setData refills that list, and getCount and getView read it
 * along with mediaType and maxCount. Tapping the add cell reports an action and opens the gallery
 * wall for the free slots. Tapping an item's delete view removes the item, tells the publishing
 * activity and redraws the grid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures (or the one video) of a post being written, in a grid. While there is room, an
 * extra cell at the end opens the gallery for more pictures. Each item shows whether it is still
 * uploading or failed, and can be removed.
 * <p>
 * Media types: 257 nothing picked yet, 273 pictures, 289 a video.
 */
public class PicturesAdapter extends BaseAdapter {
    private final Context context;
    private final int itemLayoutId;
    private final int pageEnumId;
    private final boolean canAdd;
    private final List<TuWenPublishData> items = new ArrayList<>();
    private int mediaType = 257;
    private int maxCount = 9;

    public PicturesAdapter(Context context, int itemLayoutId, int pageEnumId, boolean canAdd) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.pageEnumId = pageEnumId;
        this.canAdd = canAdd;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The entries are copied, so later changes to the caller's list do not reach the grid until
     * setData is called again. A null list empties the grid.
     */
    public void setData(List<TuWenPublishData> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * For example, four pictures with the default maximum of nine give a count of five, while nine
     * pictures give no add cell.
     */
    private boolean hasAddCell() {
        return canAdd && mediaType != 289 && items.size() < maxCount;
    }

    @Override
    public int getCount() {
        return items.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no data item, so its position yields null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are recycled, so both branches set every visibility and listener they use rather
        // than relying on a fresh layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        ImageView imageView = view.findViewById(R.id.ugc_publish_image);
        View deleteView = view.findViewById(R.id.ugc_publish_delete);
        View progressView = view.findViewById(R.id.ugc_publish_progress);
        View failedView = view.findViewById(R.id.ugc_publish_failed);
        if (position >= items.size()) {
            // the cell that adds pictures
            Glide.with(context).clear(imageView);
            // The clear above cancels any pending image load that could otherwise overwrite this
            // icon on a recycled view.
            imageView.setImageResource(R.drawable.ugc_publish_add);
            deleteView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            failedView.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery();
                }
            });
            return view;
        }
        final TuWenPublishData item = items.get(position);
        Glide.with(context).load(item.uri).into(imageView);
        deleteView.setVisibility(View.VISIBLE);
        progressView.setVisibility(item.status == TuWenPublishData.Status.STATUS_UPLOADING ? View.VISIBLE : View.GONE);
        failedView.setVisibility(item.status == TuWenPublishData.Status.STATUS_UPLOAD_ERR ? View.VISIBLE : View.GONE);
        // Removes the add-cell click that a recycled view may still carry.
        view.setOnClickListener(null);
        // The listener holds the item rather than its position, so the right entry is removed even
        // after the list shifts.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(item);
            }
        });
        return view;
    }

    private void openGallery() {
        // Without an Activity, nothing is launched and the action is not reported either.
        if (!(context instanceof Activity)) {
            return;
        }
        new UserActionReporter.ActionBuilder(801)
                .setPage(pageEnumId)
                .setCard(0)
                .setActionId("AddPic")
                .send();
        // Only the free slots are offered, so a maximum of nine with four items picked asks for
        // five.
        GalleryWallActivity.launchGalleryWall((Activity) context, 273, maxCount - items.size(),
                BasePublishActivity.REQUEST_CODE_SELECT_PICTURE);
    }

    private void remove(TuWenPublishData item) {
        items.remove(item);
        // Other contexts are not notified of the removal.
        if (context instanceof BasePublishActivity) {
            ((BasePublishActivity) context).handleDeleteSuccess(item);
        }
        // With everything removed, pictures or a video may be picked again.
        if (items.isEmpty()) {
            mediaType = 257;
            maxCount = 9;
        }
        notifyDataSetChanged();
    }
}
