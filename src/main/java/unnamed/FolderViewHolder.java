/*
 * Binds one row of a gallery folder list. The constructor looks up the cover image, folder name,
 * count and check-mark views from the item layout once, and callers then fill the count and
 * selection state through the setters.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.SquareImageView;

public class FolderViewHolder extends BaseRecyclerViewHolder {
    public SquareImageView image;
    public TextView folderName;
    private final TextView countView;
    private final ImageView checkView;

    public FolderViewHolder(View itemView) {
        super(itemView);
        image = (SquareImageView) findView(R.id.img_item_gallerywall_popup_pic);
        folderName = (TextView) findView(R.id.txt_item_gallerywall_popup_foldername);
        countView = (TextView) findView(R.id.txt_item_gallerywall_popup_foldercount);
        checkView = (ImageView) findView(R.id.img_item_gallerywall_popup_check);
    }

    public void setCount(int count) {
        String countString;
        countString = String.valueOf(count);
        countView.setText(countString);
    }

    /**
     * True shows the circular selected icon from VipIconHelper and false shows the plain check
     * drawable, so the view always holds one of two images.
     */
    public void setChecked(boolean isShow) {
        checkView.setImageDrawable(isShow ? VipIconHelper.getCircularSelectedIcon() : ResourceUtils.getDrawableById(R.drawable.check));
    }
}
