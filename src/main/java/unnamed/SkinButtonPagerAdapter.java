/*
 * Pager adapter that shows one skin button per name in the list it is given. Each page is inflated
 * from a layout, filled from the SkinItem that SkinHelper.createSkinItem builds for that name, and
 * added to the container. The page view itself is the key object, so isViewFromObject compares by
 * identity and destroyItem removes the object as a View.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class SkinButtonPagerAdapter extends PagerAdapter {
    /**
     * The constructor keeps the given list as is, so getCount follows later changes to it. The
     * pager still needs notifyDataSetChanged before it notices those changes.
     */
    private final List<String> skinNames;

    public SkinButtonPagerAdapter(List<String> skinNames) {
        this.skinNames = skinNames;
    }

    @Override
    public int getCount() {
        return skinNames.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching and then added explicitly below, because instantiateItem is
        // where a PagerAdapter adds its page to the container.
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.skin_button_item, container, false);

        YdNetworkImageView skinImageView = itemView.findViewById(R.id.skin_image);
        YdTextView skinNameView = itemView.findViewById(R.id.skin_name);

        // 创建 SkinItem 以获取图片 URL
        SkinItem skinItem = SkinHelper.createSkinItem(skinNames.get(position));

        // 加载图片
        skinImageView.setImageUrl(skinItem.getImageUrl())
                .setImageSize(0)
                .setCustomized(true)
                .build();

        // 设置皮肤名称
        skinNameView.setText(skinItem.getName());

        skinImageView.setDefaultImageResId(0);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
