/*
 * Shows a comic album's detail page: the activity builds a module from the launch intent, gets its
 * presenter injected from a component and attaches itself as that presenter's view. The presenter
 * loads the album and calls back into setComicDetail, onErrorOrEmpty and the favorite and history
 * setters. setComicDetail adds a header fragment and swaps the content container from the loading
 * or error fragment to the content fragment. Scrolling the app bar fades the header and toggles
 * the title, back icon tint and status bar style. The nested builder writes the extras parseIntent
 * reads, and time spent resumed is summed across pauses and reported on destroy when the page was
 * opened from reading history.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionReporter;
import unnamed.AppBarOffsetListener;
import unnamed.CardHistoryManager;
import unnamed.BaseFragment2;
import unnamed.StatusBarUtil;
import unnamed.CommentDetailHelper;
import unnamed.Analytics;
import unnamed.ComicContentFragment;
import unnamed.ComicAlbumComponent;
import unnamed.ComicAlbumModule;
import unnamed.ComicAlbumHeaderFragment;
import unnamed.ComicReadingHistoryManager;
import unnamed.NetworkServiceFacade;
import unnamed.ResourceUtils;
import unnamed.NightModeManager;
import unnamed.PageEnumProvider;
import unnamed.ErrorFragment;
import unnamed.LoadingFragment;

public class ComicAlbumDetailActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, IPresenter.IView, CommentDetailHelper.SendFinishListener, ComicReadingHistoryManager.ReadingHistoryListener {
    private ComicAlbum album;
    private Toolbar toolbar;
    private YdImageView backButton;
    private YdTextView titleView;
    private TextWithImageView historyView;
    private TextWithImageView favoriteView;
    private ConstraintLayout bottomContainer;
    private AppBarLayout appBarLayout;
    private YdFrameLayout headerLayout;
    /**
     * True only while the header is collapsed and the title is shown; isLightStatusBar returns it,
     * so the status bar style follows the collapse state.
     */
    private boolean titleShown;
    private BaseFragment2 contentFragment;
    private BaseFragment2 headerFragment;
    private LoadingFragment loadingFragment;
    private ErrorFragment errorFragment;
    /**
     * Mark of the last resume or pause; the span from it to now is reading time not yet added to
     * readingDuration.
     */
    private long resumeTimeMillis;
    private long readingDuration;
    /**
     * Read from the comic_detail_set_default extra, which the builder's scrollToLatest sets, and
     * handed to the content fragment when it is created.
     */
    private boolean setDefaultFlag;
    private View favoriteFrameLayout;
    private View favoriteProgress;
    private String title;

    /**
     * Filled by pageComponent.inject in initPresenter, so it is null before that call.
     */
    public ComicDetailPagePresenter presenter;
    private ComicAlbumComponent pageComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent must run first: it sets album, mSourceType, setDefaultFlag and title, and
        // builds the module the component needs.
        ComicAlbumModule module = parseIntent(getIntent());
        initPresenter(module);
        super.mFitSystemWindows = false;
        setContentView(R.layout.comic_detail_layout);
        initBottomViews();
        // initAppBar must come before initToolbar, because initToolbar reads headerLayout, which
        // is looked up here, to shift it below the status bar.
        initAppBar();
        initToolbar();
        // Puts the loading fragment in the content container; every later showFragment call
        // replaces whatever is there.
        initLoadingAndError();
        Analytics.track(this, "pageComicDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new reading span; onPause and reportReadingDuration both measure from this
        // mark.
        resumeTimeMillis = System.currentTimeMillis();
        // Card type 8 is the same type the builder passes to recordCard.
        CardHistoryManager.getInstance().setCardType(8);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: resumed at 1000 ms and paused at 4000 ms adds 3000 ms to readingDuration and
        // moves the mark to 4000.
        long time = System.currentTimeMillis();
        // Adds the span and moves the mark, so the report on destroy does not add it again.
        readingDuration += time - resumeTimeMillis;
        resumeTimeMillis = time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports with presenter.getComicAlbum(), which stays null unless a fetch delivered a
        // non-null album.
        reportReadingDuration();
    }

    /**
     * Adds the time since the last resume or pause, sends the total, then resets both fields so a
     * later call starts from zero.
     */
    private void reportReadingDuration() {
        // only reported when opened from the reading history
        if (mSourceType != 1) {
            return;
        }
        long finalTime = System.currentTimeMillis();
        // Example: after a pause at 4000 ms moved the mark, a destroy at 4500 ms adds only 500 ms,
        // not the span already counted.
        readingDuration += finalTime - resumeTimeMillis;
        ActionReporter reporter = new ActionReporter(null);
        reporter
                .report(presenter.getComicAlbum(), 0, readingDuration);
        reporter.send();
        resumeTimeMillis = finalTime;
        readingDuration = 0;
    }

    @Override
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    protected boolean isLightStatusBar() {
        // The app bar listener sets titleShown before it calls refreshStatusBar, so this value
        // already matches the new collapse state when the bar is refreshed.
        return titleShown;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /** The page's layout holds its own toolbar. */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }

    public ComicAlbumComponent getComicDetailPageComponent() {
        // Returns the component built in initPresenter; null if onCreate has not reached that
        // call.
        return pageComponent;
    }

    private ComicAlbumModule parseIntent(Intent intent) {
        // The builder's launch always puts this extra; album.docid is read below without a null
        // check, so it must hold an album.
        album = (ComicAlbum) intent.getSerializableExtra("comic_album");
        int sourceType = intent.getIntExtra("source_type", 0);
        // reportReadingDuration reads it: 1 is the reading history.
        mSourceType = sourceType;
        // -1, the builder's default, means no chapter position was given.
        final int SourcePageType = intent.getIntExtra("comic_force_chapter_order_num", -1);
        RefreshData refreshData = RefreshData
                .fromComicDetail(album.docid, sourceType, SourcePageType);
        setDefaultFlag = intent.getBooleanExtra("comic_detail_set_default", false);
        // The builder never writes a title extra, so title is null unless another caller sets it,
        // and initToolbar then leaves the title view as laid out.
        title = intent.getStringExtra("title");
        return new ComicAlbumModule(refreshData, this);
    }

    private void initPresenter(ComicAlbumModule pageModule) {
        // The component is built from the module, which carries the refresh data and this
        // activity, and injects the public presenter field.
        pageComponent = NetworkServiceFacade.getInstance().comicAlbumComponent(pageModule);
        pageComponent.inject(this);
        getLifecycle().addObserver(presenter);
        // attachView also makes this activity the reading-history listener, so
        // updateCurrentReadingHistory reaches setReadingHistory.
        presenter.attachView(this);
    }

    private void initBottomViews() {
        bottomContainer = findViewById(R.id.bottom_container);
        favoriteView = findViewById(R.id.comic_favorite);
        favoriteView.setOnClickListener(this);
        favoriteView.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        favoriteFrameLayout = findViewById(R.id.comic_favorite_frame_layout);
        favoriteProgress = findViewById(R.id.favorite_progress);
        historyView = findViewById(R.id.comic_history);
        historyView.setOnClickListener(this);
        historyView.getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The bottom bar stays hidden until a fetch returns a non-null album and the presenter
        // enables it.
        setFavoriteAndContinueToReadBtnEnable(false);
    }

    private void initToolbar() {
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        // White suits the expanded header; the app bar listener switches between this and a darker
        // tint as the header collapses.
        backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // With a translucent status bar the toolbar grows and the header moves down by the bar
        // height so neither sits under the bar; for example, a 56 px toolbar with a 24 px bar
        // becomes 80 px.
        if (StatusBarUtil.isTranslucentEnabled()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarLayoutParams.height += statusBarHeight;
            toolbar.setLayoutParams(toolbarLayoutParams);
            CollapsingToolbarLayout.LayoutParams headerLayoutParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
            headerLayoutParams.topMargin += statusBarHeight;
            headerLayout.setLayoutParams(headerLayoutParams);
        }
    }

    private void initAppBar() {
        headerLayout = findViewById(R.id.headerLayout);
        appBarLayout = findViewById(R.id.appBarLayout);
        // The listener receives the offset as a fraction; this code treats 0 as collapsed and uses
        // the fraction as the header view's alpha, so the header fades as it collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetFraction(float fraction) {
                // The header fragment exists only after setComicDetail, and its view only once it
                // is created, so both are checked.
                if (headerFragment != null && headerFragment.getView() != null) {
                    headerFragment.getView().setAlpha(fraction);
                }
                // a fraction of 0 means the header is fully collapsed
                if (fraction == 0 && headerFragment != null) {
                    titleView.setVisibility(View.VISIBLE);
                    titleShown = true;
                    refreshStatusBar(NightModeManager.getInstance().isNightMode());
                    backButton.setColorFilter(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode() ? R.color.black_919191 : R.color.gray_5a5a5a));
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                    titleShown = false;
                    refreshStatusBar(NightModeManager.getInstance().isNightMode());
                    backButton.setColorFilter(getResources().getColor(R.color.white_d8d8d8));
                }
            }
        });
    }

    private void initLoadingAndError() {
        loadingFragment = LoadingFragment.newInstance();
        errorFragment = ErrorFragment.newInstance();
        // Retry shows the loading fragment again before reloading; the presenter's callbacks then
        // swap in the content or the error again.
        errorFragment.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoading();
                presenter.loadComicAlbum();
            }
        });
        // commitAllowingStateLoss, used by each fragment commit here, does not throw when state is
        // already saved, but the change can be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, loadingFragment)
                .commitAllowingStateLoss();
    }

    public void onLoading() {
        showFragment(loadingFragment);
    }

    /**
     * The presenter passes true from its onError to show the network error, and false when the
     * fetch returned no album to show the empty state.
     */
    public void onErrorOrEmpty(boolean error) {
        showFragment(errorFragment);
        if (error) {
            errorFragment.showNetworkError();
        } else {
            errorFragment.showEmpty();
        }
    }

    @Override
    public Context context() {
        return this;
    }

    /**
     * Called with the loaded album's flag and again on each FavoriteChangedEvent; it brings back
     * the button that onClick hid behind the progress view and re-enables its frame.
     */
    public void setFavoriteBtn(boolean isFavorite) {
        if (isFavorite) {
            favoriteView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_favorite_nt : R.drawable.comic_favorite);
            favoriteView.setText(R.string.comic_favorit);
            favoriteView.setTextColor(NightModeManager.getInstance().isNightMode() ? ResourceUtils.getColorById(R.color.subTitle_dark_text_nt) : ResourceUtils.getColorById(R.color.subTitle_dark_text));
        } else {
            favoriteView.setImageResource(NightModeManager.getInstance().isNightMode() ? R.drawable.comic_unfavorite_nt : R.drawable.comic_unfavorite);
            favoriteView.setText(R.string.comic_unfavorite);
            favoriteView.setTextColor(NightModeManager.getInstance().isNightMode() ? ResourceUtils.getColorById(R.color.summary_text_nt) : ResourceUtils.getColorById(R.color.summary_text));
        }
        favoriteView.setVisibility(View.VISIBLE);
        favoriteProgress.setVisibility(View.GONE);
        favoriteFrameLayout.setEnabled(true);

        // onClick reads this flag to choose between adding and removing the favorite.
        album.isLike = isFavorite;
    }

    public void setReadingHistory(boolean isReading, int chapterNum) {
        if (isReading) {
            // chapterNum fills the format argument of comic_continue_to_read.
            historyView.setText(String.format(ResourceUtils.getStringById(R.string.comic_continue_to_read), chapterNum));
        } else {
            historyView.setText(R.string.comic_no_history);
        }
    }

    public void setReadingHistoryRemoved() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        historyView.setImageResource(isNightMode ? R.drawable.comic_detail_removed_nt : R.drawable.comic_detail_removed);
        historyView.setText(ResourceUtils.getStringById(R.string.comic_is_removed));
        historyView.setBackgroundColor(ResourceUtils.getColorById(isNightMode ? R.color.divider_wide_bg_nt : R.color.divider_wide_bg));
        historyView.setTextColor(ResourceUtils.getColorById(isNightMode ? R.color.divider_dark_bg_nt : R.color.divider_dark_bg));
        // Clearing the listener keeps clicks on a removed album from opening the reader; the
        // presenter also skips history updates for removed albums, so this state stays.
        historyView.setOnClickListener(null);
    }

    public void setComicDetail(ComicAlbum album) {
        // The fetched album replaces the one from the intent, so the tracking fields it came with
        // are copied over first.
        if (this.album != null) {
            // carry over the tracking fields of the album the page was opened with
            album.groupFromId = this.album.groupFromId;
            album.groupId = this.album.groupId;
            album.channelFromId = this.album.channelFromId;
            album.channelId = this.album.channelId;
            album.impId = this.album.impId;
            album.pageId = this.album.pageId;
        }
        titleView.setText(album.title);
        this.album = album;
        setFavoriteBtn(this.album.isLike);
        // The header is added to header_container, while the content replaces the loading or error
        // fragment in content_container.
        loadHeaderFragment(album);
        loadContentFragment(album);
    }


    private void loadHeaderFragment(ComicAlbum album) {
        headerFragment = ComicAlbumHeaderFragment.newInstance(album);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.header_container, headerFragment)
                .commitAllowingStateLoss();
    }

    private void loadContentFragment(ComicAlbum album) {
        contentFragment = ComicContentFragment.newInstance(album, setDefaultFlag);
        showFragment(contentFragment);
    }

    private void showFragment(BaseFragment2 fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Returns the page id of the content fragment's page provider, or 0 when there is no content
     * fragment or its provider has no page id; the history click sends it with its report.
     */
    private int getContentPageEnumId() {
        if (contentFragment instanceof ComicContentFragment) {
            ComicContentFragment content = (ComicContentFragment) contentFragment;
            if (content.getPageProvider() instanceof PageEnumProvider) {
                return ((PageEnumProvider) content.getPageProvider()).getPageEnumId();
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            // While a favorite request runs, the button is swapped for a progress view and its
            // frame disabled; setFavoriteBtn, reached through the FavoriteChangedEvent posted on
            // success or error, restores them.
            case R.id.comic_favorite:
                if (album != null) {
                    favoriteFrameLayout.setEnabled(false);
                    favoriteView.setVisibility(View.GONE);
                    favoriteProgress.setVisibility(View.VISIBLE);
                    // A liked album is removed from favorites, any other is added.
                    if (album.isLike) {
                        presenter.removeFavorite();
                    } else {
                        presenter.addFavorite();
                    }
                }
                break;
            case R.id.comic_history:
                presenter.onReadingHistoryClick(getContentPageEnumId());
                break;
        }
    }

    @Override
    public void onSendFinish(Intent intent) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out-right exit animation with no enter animation for the page below.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public ComicDetailPagePresenter getPagePresenter() {
        return presenter;
    }

    public void setFavoriteAndContinueToReadBtnEnable(boolean enable) {
        if (enable) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCurrentReadingHistory(boolean isReading, int chapterNum) {
        setReadingHistory(isReading, chapterNum);
    }

    /**
     * Collects launch options and turns them into the extras parseIntent reads: comic_album,
     * comic_detail_set_default, comic_force_chapter_order_num, and source_type, which is 1 when
     * the page is opened from reading history and 0 otherwise.
     */
    public static final class ComicAlbumDetailBuilder {
        private Context context;
        private ComicAlbum album;
        private boolean defaultSet = false;
        private boolean fromReadingHistory;
        /**
         * -1 means no forced chapter, the same default parseIntent uses.
         */
        private int chapterOrderNum = -1;
        private int reportType;
        private int reportSubType = -1;
        /**
         * Set by fromBottombar; launch records the card only when it is true.
         */
        private boolean reportEnabled;

        public ComicAlbumDetailBuilder(Context context) {
            this.context = context;
        }

        public ComicAlbumDetailBuilder album(ComicAlbum album) {
            this.album = album;
            return this;
        }

        public ComicAlbumDetailBuilder scrollToLatest(boolean setDefault) {
            this.defaultSet = setDefault;
            return this;
        }

        public ComicAlbumDetailBuilder fromReadHistory(boolean fromReadingHistory) {
            this.fromReadingHistory = fromReadingHistory;
            return this;
        }

        public ComicAlbumDetailBuilder backWhere(int reportType) {
            this.reportType = reportType;
            return this;
        }

        public ComicAlbumDetailBuilder setReportSubType(int reportSubType) {
            this.reportSubType = reportSubType;
            return this;
        }

        public ComicAlbumDetailBuilder fromBottombar(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        public ComicAlbumDetailBuilder positionFromRead(int chapterOrderNum) {
            this.chapterOrderNum = chapterOrderNum;
            return this;
        }

        public void launch() {
            // Records the album as card type 8, the type onResume sets, with the report type and
            // subtype, before starting the page.
            if (reportEnabled) {
                CardHistoryManager.getInstance().recordCard(4,
                        8, album, reportType, reportSubType);
            }
            Intent intent = new Intent(context, ComicAlbumDetailActivity.class);
            intent.putExtra("comic_album", album);
            intent.putExtra("comic_detail_set_default", defaultSet);
            intent.putExtra("comic_force_chapter_order_num", chapterOrderNum);
            intent.putExtra("source_type", fromReadingHistory ? 1 : 0);
            context.startActivity(intent);
        }
    }

    @Override
    public int getPageEnumId() {
        return 5027;
    }
}
