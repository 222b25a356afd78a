/*
 * Binds a comic album to the info card on its detail page: a summary that can be expanded or
 * collapsed, heat and comment counts, finished or serializing state, update time, the newest
 * chapter's image and title, and the source app's icon and name. bind fills the views from the
 * album each time the holder is used. Clicks go through onClick, which either flips the summary's
 * expand state or calls the chapter handler to open the latest chapter, open the source scheme and
 * report events. The expand flag, the time of the last toggle and the original source text colors
 * are kept across binds. Those colors let a later bind undo the grey style used for removed
 * content.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class ComicAlbumInfoViewHolder extends BaseViewHolder4<ComicAlbum, ComicDetailChapterHandler>
        implements View.OnClickListener {

    private TextView summaryText;
    private ImageView collapseIcon;
    private TextView collapseText;
    private TextView heatText;
    private TextView commentCountText;

    private YdNetworkImageView newestChapterImage;

    private TextView finishText;
    private TextView updateTimeText;
    private TextView chapterText;
    private TextView readButton;

    private YdNetworkImageView sourceIcon;
    private TextView sourceNameText;
    private TextView sourceTagText;
    /**
     * The layout's own colors, captured once in initViews, so bind can restore them after a
     * removed chapter has greyed the texts out.
     */
    private ColorStateList sourceNameColors;
    private ColorStateList sourceTagColors;

    /**
     * When true, the summary is capped at 3 lines and the control shows the expand icon and text.
     * When false, the cap is removed. bind never resets this flag, so the holder keeps its last
     * state when it binds another album.
     */
    private boolean expanded = true;

    /**
     * Time of the last accepted toggle, used to ignore a second toggle within 500ms.
     */
    private long lastToggleTime;

    public ComicAlbumInfoViewHolder(ViewGroup parent, ComicDetailChapterHandler chapterHandler) {
        super(parent, R.layout.comic_detail_album_info, chapterHandler);
        initViews();
    }

    private void initViews() {
        summaryText = (TextView) findView(R.id.comic_detail_info);
        collapseIcon = (ImageView) findView(R.id.comic_detail_info_collapse_icon);
        collapseText = (TextView) findView(R.id.comic_detail_info_collapse);
        heatText = (TextView) findView(R.id.comic_detail_info_heat);
        commentCountText = (TextView) findView(R.id.comic_detail_info_comment);

        newestChapterImage = (YdNetworkImageView) findView(R.id.comic_detail_info_image);

        finishText = (TextView) findView(R.id.comic_detail_info_finish);
        updateTimeText = (TextView) findView(R.id.comic_detail_info_update);
        chapterText = (TextView) findView(R.id.comic_detail_info_chapter);
        readButton = (TextView) findView(R.id.comic_detail_info_read);

        sourceIcon = (YdNetworkImageView) findView(R.id.comic_detail_info_source_icon);
        sourceNameText = (TextView) findView(R.id.comic_detail_info_source);
        sourceTagText = (TextView) findView(R.id.comic_detail_info_source_tag);
        sourceNameColors = sourceNameText.getTextColors();
        sourceTagColors = sourceTagText.getTextColors();

        collapseText.setOnClickListener(this);
        // These listeners are the baseline. bind later detaches some of them for removed chapters
        // or for albums with no newest chapter, and reattaches them otherwise.
        setClickListeners(collapseText, collapseIcon, sourceNameText, sourceIcon, readButton,
                findView(R.id.comic_detail_info_click), findView(R.id.comic_detail_info_source_tag));
    }

    @Override
    public void bind(ComicAlbum album, @Nullable AdCardPresenter presenter) {
        super.bind(album, presenter);

        String summary = album.summary;
        summaryText.setText(summary);

        // 计算文字是否超过3行
        Rect textSize = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(summaryText.getTextSize());
        textPaint.getTextBounds(summary, 0, summary.length(), textSize);
        // Estimates the line count by measuring the summary as a single line and dividing by
        // screen width minus 30dp. For example, at 3px per dp on a 1080px screen the width is
        // 990px: 2000px of text gives ceil(2.02)=3, so the toggle is hidden, and 3000px gives 4,
        // so it is shown. Explicit line breaks and word wrapping are ignored. An empty summary
        // gives 0 lines, and a null summary throws at length().
        int measuredWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(30.0F);
        int lineCount = (int) Math.ceil((float)textSize.width() / measuredWidth);
        if (lineCount <= 3) {
            collapseIcon.setVisibility(View.GONE);
            collapseText.setVisibility(View.GONE);
        } else {
            collapseIcon.setVisibility(View.VISIBLE);
            collapseText.setVisibility(View.VISIBLE);
        }

        heatText.setText(formatString(R.string.comic_detail_info_heat, album.popularity));
        // A count of zero or less is passed as an empty string, so the format shows no number.
        commentCountText.setText(formatString(R.string.comic_detail_info_comment,
                album.commentCount > 0 ? String.valueOf(album.commentCount) : ""));
        // Applies the current expanded flag, which may be left over from an earlier bind.
        updateExpandState();

        finishText.setText(formatString(album.isAlbumFinished() ? R.string.comic_finish :
                R.string.comic_serialize));
        updateTimeText.setText(formatString(R.string.comic_update_time, album.updateTime));

        if (album.newestChapter != null) {
            // An empty image string loads a resource id of 0 instead of any URL.
            if (StringUtils.isEmpty(album.newestChapter.image)) {
                newestChapterImage.withImageResource(0).build();
            } else if (VipIconHelper.isImageUrl(album.newestChapter.image)) {
                newestChapterImage
                        .withImageUrl(album.newestChapter.image)
                        .withImageSize(DensityUtil.dpToPx(99.0F), DensityUtil.dpToPx(56.0F))
                        .withImageType(5)
                        .withDirectUrl(false)
                        .build();
            } else {
                newestChapterImage
                        .withImageUrl(album.newestChapter.image)
                        .withDirectUrl(true)
                        .build();
            }
            chapterText.setVisibility(View.VISIBLE);
            // The format is given the chapter's order number and then its title.
            chapterText.setText(formatString(R.string.comic_chapter_num_name,
                    album.newestChapter.orderNum, album.newestChapter.title));

            // A removed chapter or album greys out the texts and detaches listeners. Otherwise bind
            // restores the normal colors, the read button and the listeners.
            if (isNewestRemoved()) {
                applyRemovedStyle();
            } else {
                updateChapterColor();
                sourceNameText.setTextColor(sourceNameColors);
                sourceTagText.setTextColor(sourceTagColors);
                readButton.setVisibility(View.VISIBLE);
                setClickListeners(readButton, sourceIcon, sourceNameText, sourceTagText,
                        findView(R.id.comic_detail_info_click));
            }
        } else {
            // With no newest chapter, only the read button and the chapter click area lose their
            // listeners. Read button visibility and the source colors are left as the previous
            // bind set them.
            chapterText.setVisibility(View.GONE);
            findView(R.id.comic_detail_info_read).setOnClickListener(null);
            findView(R.id.comic_detail_info_click).setOnClickListener(null);
        }

        // The source icon is always loaded as a direct URL. The name is hidden when fromAppName is
        // empty.
        sourceIcon.withImageUrl(album.fromIcon).withDirectUrl(true).build();
        if (!StringUtils.isEmpty(album.fromAppName)) {
            sourceNameText.setVisibility(View.VISIBLE);
            sourceNameText.setText(album.fromAppName);
        } else {
            sourceNameText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.comic_detail_info_collapse_icon:
            case R.id.comic_detail_info_collapse:
                long current = System.currentTimeMillis();
                // Debounces the toggle. If the last toggle was at t=1000, a click at 1300 (300ms
                // later) is ignored and a click at 1600 (600ms later) flips the state.
                if (current - lastToggleTime > 500) {
                    lastToggleTime = current;
                    expanded = !expanded;
                    updateExpandState();
                }
                break;
            case R.id.comic_detail_info_read:
                // The read button reports exposure, while the chapter area opens the same chapter
                // but reports a chapter click.
                handler.openLatestChapter(item.newestChapter, item);
                handler.reportExposure(item);
                break;
            case R.id.comic_detail_info_click:
                handler.openLatestChapter(item.newestChapter, item);
                handler.reportChapterClick(item);
                break;
            case R.id.comic_detail_info_source_icon:
            case R.id.comic_detail_info_source_tag:
            case R.id.comic_detail_info_source:
                // The source views keep their listeners even when the album has no newest chapter,
                // because only the read button and the chapter area are cleared in that case.
                handler.openFromScheme(item);
                handler.reportChapterClick(item);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateExpandState() {
        // Changing maxLines alone does not resize the card, so requestLayout is called at the end
        // to make the item measure again.
        summaryText.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
        collapseIcon.setImageDrawable(getContext().getDrawable(
                expanded ? R.drawable.comic_detail_info_expand_icon :
                        R.drawable.comic_detail_info_collapse_icon));
        collapseText.setText(formatString(expanded ? R.string.comic_detail_info_expand :
                R.string.comic_detail_info_collapse));

        itemView.requestLayout();
    }

    private String formatString(@StringRes int id, Object... args) {
        // The varargs are passed on as one array to getString, which fills the resource's format
        // placeholders.
        return getContext().getString(id, args);
    }

    private void updateChapterColor() {
        // The color is resolved for the night mode in force at call time.
        chapterText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                ? com.wellatro.ad.R.color.title_text_nt : com.wellatro.ad.R.color.title_text));
    }

    /**
     * The texts are greyed out and the chapter and source listeners are removed, but the collapse
     * controls keep their listeners. The read button is also hidden.
     */
    private void applyRemovedStyle() {
        chapterText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                ? com.wellatro.ad.R.color.divider_dark_bg_nt : com.wellatro.ad.R.color.divider_dark_bg));
        sourceTagText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                ? com.wellatro.ad.R.color.divider_dark_bg_nt : com.wellatro.ad.R.color.divider_dark_bg));
        sourceNameText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                ? com.wellatro.ad.R.color.divider_dark_bg_nt : com.wellatro.ad.R.color.divider_dark_bg));
        readButton.setOnClickListener(null);
        sourceIcon.setOnClickListener(null);
        sourceNameText.setOnClickListener(null);
        sourceTagText.setOnClickListener(null);
        findView(R.id.comic_detail_info_click).setOnClickListener(null);
        readButton.setVisibility(View.GONE);
    }

    private boolean isNewestRemoved() {
        // Only called inside bind's non-null newestChapter branch, because newestChapter is
        // dereferenced here. The chapter counts as removed when either it or the whole album is
        // removed.
        return (item.newestChapter.isRemoved || item.isRemoved);
    }

    private void setClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }
}
