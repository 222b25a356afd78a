/*
 * Pool of frame layout params; ITEM_SIZE is 256dp converted to pixels.
 */
package unnamed;

import android.widget.FrameLayout;

public class PraiseLayoutParams extends BaseItemPool<FrameLayout.LayoutParams> {

  static final int ITEM_SIZE = DensityUtil.dp2px(256.0F);

}
