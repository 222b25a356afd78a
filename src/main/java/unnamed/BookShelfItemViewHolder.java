/*
 * Holds one bookshelf tile: the cover image, the book name and a check icon whose visibility and
 * state BookShelfAdapter.bindItem sets on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

@Deprecated
public class BookShelfItemViewHolder extends BaseRecyclerViewHolder {

    public YdNetworkImageView coverImage;
    private final ImageView checkIcon;
    public TextView nameText;

    public BookShelfItemViewHolder(View convertView) {
        super(convertView);
        coverImage = (YdNetworkImageView) findViewById(R.id.img_item_bookshelf_pic);
        checkIcon = (ImageView) findViewById(R.id.img_item_bookshelf_check);
        nameText = (TextView) findViewById(R.id.txt_item_bookshelf_name);
    }

    public void setCheckVisible(boolean visible) {
        checkIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the selected icon from VipIconHelper or the unchecked bookshelf drawable; visibility
     * is handled separately by setCheckVisible.
     */
    public void setChecked(boolean checked) {
        checkIcon.setImageDrawable(checked ? VipIconHelper.getCircularSelectedIcon() : ResourceUtils.getDrawableById(R.drawable.bookshelf_unchecked));
    }
}
