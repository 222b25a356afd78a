/*
 * Makes a pager look endless by reporting a very large page count and folding each pager position
 * back onto the real items with a modulo. Subclasses therefore only create and destroy items at
 * real positions 0 to getRealCount()-1.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class InfiniteLoopPagerAdapter extends PagerAdapter {

  public abstract int getRealCount();
  public abstract Object createRealItem(ViewGroup container, int position);
  public abstract void destroyRealItem(ViewGroup container, int position, Object object);

  public int toRealPosition(int position) {
    // Example: with 3 real items, position 7 maps to 1. A real count of 0 maps every position to 0
    // instead of dividing by zero.
    return getRealCount() != 0 ? position % getRealCount()  : 0;
  }

  @Override
  public int getCount() {
    if(getRealCount() <= 0){
      return 0;
    } else if (getRealCount() == 1) {
      return 1;
    } else{
      return 1000000 * getRealCount();
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final int realPosition = toRealPosition(position);
    return createRealItem(container, realPosition);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    final int realPosition = toRealPosition(position);
    destroyRealItem(container, realPosition, object);
  }
}
