package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows of the gallery folder popup: each folder's cover, name and count, with a check mark on
 * the selected folder.
 */
public class GalleryFolderAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<GalleryFolder> folders = new ArrayList<>();
    private String selectedPath;

    /**
     * @param layoutId     the row layout
     * @param selectedPath the path of the folder selected at first
     * @param itemType     what the gallery lists (273 pictures, 289 videos)
     */
    public GalleryFolderAdapter(Context context, int layoutId, String selectedPath, int itemType) {
        this.context = context;
        this.layoutId = layoutId;
        this.selectedPath = selectedPath;
    }

    public void setData(Collection<GalleryFolder> data) {
        folders.clear();
        folders.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectedPath(String path) {
        selectedPath = path;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new FolderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        GalleryFolder folder = folders.get(position);
        holder.image.setImageURI(folder.getCoverUri());
        holder.folderName.setText(folder.getName());
        holder.setCount(folder.getImageCount());
        holder.setChecked(TextUtils.equals(folder.getPath(), selectedPath));
        return convertView;
    }
}
