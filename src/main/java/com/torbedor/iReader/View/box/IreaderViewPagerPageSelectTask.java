/*
 * Runnable that reports the pager's currentPage to its pageChangeListener, reading the page when
 * it runs rather than when it was built, and doing nothing without a listener.
 */
package com.torbedor.iReader.View.box;

 class IreaderViewPagerPageSelectTask implements Runnable {
      final IreaderViewPager pager;

      IreaderViewPagerPageSelectTask(IreaderViewPager ireaderviewpager)
      {
        pager = ireaderviewpager;
      }

      @Override
      public void run()
      {
        if(pager.pageChangeListener != null)
          pager.pageChangeListener.onPageSelected(pager.currentPage);
      }
}
