/*
 * One row of a comic chapter catalog: a cover image, the chapter number and title, and its update
 * time. The row is painted in a special color when it is the selected chapter. bind fills the row
 * and, if the handler reports that a chapter is selected, compares the handler's order number with
 * this chapter's. Otherwise it uses the plain colors. A click on a chapter that is not removed
 * tells the handler, selects the chapter and highlights the row at once. Removed chapters use a
 * muted color, are never highlighted, and show a toast when clicked.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class ComicCatalogViewHolder extends BaseViewHolder4<ComicChapter, ComicCatalogChapterHandler>
        implements View.OnClickListener {

    private YdNetworkImageView coverImage;
    private TextView titleText;
    private TextView updateText;

    /**
     * The highlight state last painted. updateSelection repaints only when this changes.
     */
    private boolean selected;
    public ComicCatalogViewHolder(ViewGroup parent, ComicCatalogChapterHandler chapterHandler) {
        super(parent, R.layout.comic_catalog_item, chapterHandler);
        initViews();
    }

    private void initViews() {
        coverImage = (YdNetworkImageView) findView(R.id.comic_catalog_item_image);
        titleText = (TextView) findView(R.id.comic_catalog_item_chapter);
        updateText = (TextView) findView(R.id.comic_catalog_item_update);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ComicChapter chapter, @Nullable AdCardPresenter presenter) {
        super.bind(chapter, presenter);
        // Values that isImageUrl accepts are requested at 126x71dp with image type 5. Anything
        // else is loaded as a direct URL with no size.
        if (VipIconHelper.isImageUrl(chapter.image)) {
            coverImage.withImageUrl(chapter.image)
                    .withImageSize(DensityUtil.dpToPx(126.0F), DensityUtil.dpToPx(71.0F))
                    .withImageType(5)
                    .withDirectUrl(false)
                    .build();
        } else {
            coverImage.withImageUrl(chapter.image)
                    .withDirectUrl(true)
                    .build();
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText(formatString(R.string.comic_chapter_num_name, chapter.orderNum, chapter.title));
        updateText.setText(chapter.updateTime);

        // When a selection exists, colors are only repainted if the match differs from the
        // selected flag. Otherwise the row keeps the colors already on its views.
        if (handler.isChapterSelected()) {
            updateSelection(handler.getChapterOrderNum());
        } else {
            updateTitleColor();
            updateUpdateTextColor();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // For a removed chapter, the instrumentation exit is called before the early return so it
        // stays paired with the enter call.
        if (isRemoved()) {
            ToastUtil2.show(R.string.comic_is_removed_hint, false);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Only this row is repainted here. Other rows change only when something calls their
        // updateSelection.
        handler.onChapterClick(item);
        handler.selectChapter(item);
        // Highlights this row at once and records it in the selected field, so a later
        // updateSelection compares against the applied value.
        selected = true;
        updateTitleHighlight(true);
        updateUpdateTextHighlight(true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private String formatString(@StringRes int id, Object... args) {
        return getContext().getString(id, args);
    }

    private boolean isRemoved() {
        return item.isRemoved;
    }

    private void updateTitleColor() {
        if (isRemoved()) {
            titleText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                    ? com.wellatro.ad.R.color.divider_dark_bg_nt : com.wellatro.ad.R.color.divider_dark_bg));
        } else {
            titleText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                    ? com.wellatro.ad.R.color.title_text_nt : com.wellatro.ad.R.color.title_text));
        }
    }

    public void updateSelection(int orderNum) {
        // Example: with item.orderNum 5, a call with 5 sets selected and highlights. A second call
        // with 5 does nothing, and a call with 6 clears the highlight.
        boolean shouldSelected = orderNum == item.orderNum;
        if (shouldSelected != selected) {
            selected = shouldSelected;
            updateTitleHighlight(selected);
            updateUpdateTextHighlight(selected);
        }
    }

    private void updateTitleHighlight(boolean highlight) {
        // A removed chapter falls through to the muted color even when asked to highlight.
        if (highlight && !isRemoved()) {
            titleText.setTextColor(ResourceUtils.getColorById(R.color.comic_special));
        } else {
            updateTitleColor();
        }
    }

    private void updateUpdateTextColor() {
        if (isRemoved()) {
            updateText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                    ? com.wellatro.ad.R.color.divider_dark_bg_nt : com.wellatro.ad.R.color.divider_dark_bg));
        } else {
            updateText.setTextColor(ResourceUtils.getColorById(NightModeManager.getInstance().isNightMode()
                    ? com.wellatro.ad.R.color.subTitle_dark_text_nt : com.wellatro.ad.R.color.subTitle_dark_text));
        }
    }

    private void updateUpdateTextHighlight(boolean highlight) {
        if (highlight && !isRemoved()) {
            updateText.setTextColor(ResourceUtils.getColorById(R.color.comic_special));
        } else {
            updateUpdateTextColor();
        }
    }
}
