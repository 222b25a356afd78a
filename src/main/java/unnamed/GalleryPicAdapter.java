/*
 * Shows a folder's entries in a grid and tracks which ones the user picked. pics holds the
 * folder's entries, and checkedPics holds the picked ones in the order they were picked. getView
 * binds each cell and routes taps to checkPic or uncheckPic. Those two methods keep every picked
 * entry's index equal to its position in checkedPics, then call onSelectionChanged, which redraws
 * the grid and reports the new count to the optional listener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures (or videos) of a gallery folder in a grid, picked by tapping. The entry without a
 * uri is the cell that takes a photo. A picked entry shows its place in the selection; at most
 * maxCount can be picked. The index of a picked entry is its place in the selection.
 */
public class GalleryPicAdapter extends BaseAdapter {

    public interface OnPicSelectListener {
        void onCountChanged(int count);

        /** The photo cell was tapped. */
        void onAddClick();
    }

    private final Context context;
    private final int itemLayoutId;
    private final int maxCount;
    private final List<GalleryImage> pics = new ArrayList<>();
    /**
     * Order matters here: the number shown on a cell is its position in this list plus one.
     */
    private final List<GalleryImage> checkedPics = new ArrayList<>();
    private OnPicSelectListener listener;

    public GalleryPicAdapter(Context context, int itemLayoutId, int maxCount) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.maxCount = maxCount;
    }

    public void setOnPicSelectListener(OnPicSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces only the grid's entries, so picks made in another folder stay in checkedPics. A
     * null list gives an empty grid.
     */
    public void setData(List<GalleryImage> data) {
        pics.clear();
        if (data != null) {
            pics.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The picked entries in the order they were picked; callers may add to it.
     */
    public List<GalleryImage> getCheckedPics() {
        return checkedPics;
    }

    public GalleryImage findPicByUri(Uri uri) {
        return findByUri(pics, uri);
    }

    public GalleryImage findCheckedPicByUri(Uri uri) {
        return findByUri(checkedPics, uri);
    }

    /**
     * Returns the first entry whose uri equals the given one, or null when none does. The photo
     * cell has no uri, so it never matches.
     */
    private static GalleryImage findByUri(List<GalleryImage> list, Uri uri) {
        for (GalleryImage image : list) {
            if (image.uri != null && image.uri.equals(uri)) {
                return image;
            }
        }
        return null;
    }

    /**
     * Adds the entry at the end of the selection, unless it is picked already or the selection is
     * full.
     */
    public void checkPic(GalleryImage image) {
        // A full selection is ignored silently here. The tap handler in getView checks the limit
        // first so it can tell the user.
        if (checkedPics.contains(image) || checkedPics.size() >= maxCount) {
            return;
        }
        // The new entry takes the next free position: with two picked, it gets index 2 and shows
        // "3".
        image.index = checkedPics.size();
        checkedPics.add(image);
        onSelectionChanged();
    }

    public void uncheckPic(GalleryImage image) {
        // Renumbers only when something was actually removed. Removing b from [a, b, c] leaves a
        // at 0 and c at 1, so the numbers on the cells close the gap.
        if (checkedPics.remove(image)) {
            image.index = -1;
            for (int i = 0; i < checkedPics.size(); i++) {
                checkedPics.get(i).index = i;
            }
            onSelectionChanged();
        }
    }

    /**
     * The redraw is what refreshes the numbers on cells whose index changed, not just on the
     * tapped cell.
     */
    private void onSelectionChanged() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCountChanged(checkedPics.size());
        }
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every cell state set below must be set again on
        // each bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        ImageView imageView = view.findViewById(R.id.gallerywall_pic_image);
        TextView checkView = view.findViewById(R.id.gallerywall_pic_check);
        final GalleryImage image = pics.get(position);
        if (image.uri == null) {
            // Clearing stops a load still pending from the cell's earlier use from replacing the
            // camera icon.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.gallerywall_camera);
            checkView.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            return view;
        }
        Glide.with(context).load(image.uri).into(imageView);
        // The position is captured when the cell is bound. Every selection change redraws the
        // grid, so the tap handler sees a current value.
        final int checkedIndex = checkedPics.indexOf(image);
        checkView.setVisibility(View.VISIBLE);
        checkView.setSelected(checkedIndex >= 0);
        checkView.setText(checkedIndex >= 0 ? String.valueOf(checkedIndex + 1) : "");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedIndex >= 0) {
                    uncheckPic(image);
                } else if (checkedPics.size() >= maxCount) {
                    ToastUtil2.show("最多选择" + maxCount + "个", false);
                } else {
                    checkPic(image);
                }
            }
        });
        return view;
    }
}
