/*
 * Runnable that sets the pager's scroll state to 0 through updateScrollState and then, only if
 * hasPendingUpdate is set, clears that flag through updatePendingState.
 */
package com.torbedor.iReader.View.box;

class IreaderViewPagerScrollTask implements Runnable {
      final IreaderViewPager pager;

      IreaderViewPagerScrollTask(IreaderViewPager ireaderviewpager)
      {
        pager = ireaderviewpager;
      }

      @Override
      public void run()
      {
        IreaderViewPager.updateScrollState(pager, 0);
        if(pager.hasPendingUpdate)
        {
          IreaderViewPager.updatePendingState(pager, false);
          return;
        } else
        {
          return;
        }
      }
}
