/*
 * Shows a gallery card in a ViewPager, one full-size page per picture, with a caption overlaid at
 * the bottom reading "n/total  description". When related cards are set, one extra last page lists
 * their titles, and a tap on a title goes to the presenter. A tap on a picture flips barsVisible,
 * which drives the fragment's footer, the top bar's resume or pause, and the caption. setNewsData
 * and setCards each rebuild every page, because the adapter reports all old pages as gone.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.toolbar.ContentViewToolBarPresenter;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.v2.contentfragment.bottombar.NewsBottomBarLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseGalleryFragment;
import unnamed.CardWrapper;

/**
 * A picture gallery page by page: each picture of the card with its caption below; after the last
 * picture, the related galleries, which open through the presenter. A tap on a picture shows or
 * hides the top and bottom bars.
 */
public class PictureGalleryView extends FrameLayout {
    private final ViewPager pager;
    private final TextView captionView;
    private final GalleryAdapter adapter = new GalleryAdapter();
    private ContentViewToolBarPresenter topBar;
    private NewsBottomBarLayout bottomBar;
    private BaseGalleryFragment fragment;
    private NewsRelatedContract.Presenter presenter;
    private PictureGalleryCard card;
    private final List<Card> relatedCards = new ArrayList<>();
    /**
     * Starts true: bars and caption are shown until the first tap on a picture.
     */
    private boolean barsVisible = true;

    public PictureGalleryView(Context context) {
        this(context, null);
    }

    public PictureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        // Added before the caption so the caption draws on top of the pictures.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        captionView = new TextView(context);
        captionView.setTextColor(Color.WHITE);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp in pixels for this screen; at a density of 2.0 that is 24 px, the cast dropping
        // any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        captionView.setPadding(padding, padding, padding, padding);
        addView(captionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the caption in step with swipes; on the related page it is hidden.
                showCaption(position);
            }
        });
    }

    public void setTopBar(ContentViewToolBarPresenter topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(NewsBottomBarLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** Shows the card's pictures from the first; the fragment shows and hides the bottom bar. */
    public void setNewsData(PictureGalleryCard card, BaseGalleryFragment fragment) {
        this.card = card;
        this.fragment = fragment;
        // Rebuilds all pages for the new card, since getItemPosition drops every old page.
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        // Set directly rather than waiting for onPageSelected, which ViewPager skips when the
        // current page is already 0.
        showCaption(0);
    }

    /** The related galleries, shown after the last picture. */
    public void setCards(List<CardWrapper<Card>> cards) {
        // Null wrappers and null cards are skipped; a null or empty input leaves the list empty,
        // which removes the related page.
        relatedCards.clear();
        if (cards != null) {
            for (CardWrapper<Card> wrapper : cards) {
                if (wrapper != null && wrapper.card != null) {
                    relatedCards.add(wrapper.card);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int pictureCount() {
        // A missing card or items array counts as no pictures, which also keeps showCaption and
        // getCount from touching a null card.
        return card == null || card.gallery_items == null ? 0 : card.gallery_items.length;
    }

    private void showCaption(int position) {
        // The bound check comes first, so a position past the pictures, such as the related page,
        // never indexes gallery_items.
        if (position < pictureCount() && card.gallery_items[position] != null) {
            // Numbers from 1: position 2 of 5 pictures reads "3/5" followed by two spaces and the
            // description.
            captionView.setText((position + 1) + "/" + pictureCount() + "  " + card.gallery_items[position].description);
            captionView.setVisibility(barsVisible ? View.VISIBLE : View.GONE);
        } else {
            captionView.setVisibility(View.GONE);
        }
    }

    private void toggleBars() {
        barsVisible = !barsVisible;
        if (fragment != null) {
            fragment.setFooterVisible(barsVisible);
        }
        if (topBar != null) {
            if (barsVisible) {
                topBar.resume();
            } else {
                topBar.pause();
            }
        }
        // Refreshes the caption of the page on screen so it follows the new flag.
        showCaption(pager.getCurrentItem());
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per picture plus one for the related list when it has cards: 5 pictures and
            // 2 related cards give 6 pages, the list at position 5.
            return pictureCount() + (relatedCards.isEmpty() ? 0 : 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // test.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as gone after a data change, so the pager builds all pages again
            // from the new data.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions below pictureCount() are pictures; any higher position is the related
            // list.
            View page = position < pictureCount() ? createPicturePage(container.getContext(), position)
                    : createRelatedPage(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private View createPicturePage(Context context, int position) {
            YdNetworkImageView image = new YdNetworkImageView(context);
            PictureGalleryCard.ImageEntry entry = card.gallery_items[position];
            // A null entry gives a page with no image that still toggles the bars on tap.
            if (entry != null) {
                image.setImageUrl(entry.image).build();
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleBars();
                }
            });
            return image;
        }

        private View createRelatedPage(Context context) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setGravity(Gravity.CENTER);
            for (final Card related : relatedCards) {
                TextView title = new TextView(context);
                title.setTextColor(Color.WHITE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setGravity(Gravity.CENTER);
                title.setText(related.title);
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no presenter set, the titles show but a tap on them does nothing.
                        if (presenter != null) {
                            presenter.onCardClicked(related);
                        }
                    }
                });
                list.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return list;
        }
    }
}
