/*
 * Controls the tip shown when a news page has no content. It finds R.id.empty_tip in the host
 * fragment's view at construction, shows or hides it, and adjusts its top margin. A click reloads
 * news through the host when the network is connected and otherwise shows a toast.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.nightmode.widget.YdFrameLayout;

/**
 * 处理内容为空的情况
 */
@NBSInstrumented
public class RelatedEmptyTipHolder implements View.OnClickListener {
    /**
     * Fragment whose view holds the tip and whose loadNews runs on click.
     */
    private final NewsContentFragment host;
    // 空的描述
    private YdFrameLayout emptyTip;

    /**
     * host.getView() must be non-null here, so build this only after the fragment's view exists.
     */
    RelatedEmptyTipHolder(final NewsContentFragment host) {
        this.host = host;
        emptyTip = (YdFrameLayout) host.getView().findViewById(R.id.empty_tip);
        // Clicks are routed through ClickThrottle before reaching onClick.
        ClickThrottle.setOnClickListener(emptyTip, this);
    }

    public void showFor(Card card) {
        // Gallery styling is applied only for PictureGalleryCard while FeatureFlags.enabled is
        // false, and nothing here resets it. A later non-gallery showFor keeps the gallery
        // background.
        if (card instanceof PictureGalleryCard && !FeatureFlags.enabled) {
            emptyTip.setAttrFlags(1L);
            emptyTip.setBackgroundColor(ResourceUtils.getColorById(com.wellatro.news.R.color.picture_gallery_background));
        }
        emptyTip.setVisibility(View.VISIBLE);
    }

    public void hide() {
        emptyTip.setVisibility(View.GONE);
    }

    public void setTopMargin(int topMargin) {
        // The cast requires the tip's parent to use MarginLayoutParams. setLayoutParams is called
        // again so the new margin takes effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyTip.getLayoutParams();
        layoutParams.topMargin = topMargin;
        emptyTip.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Enter and exit calls bracket the whole handler, so both branches are measured.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        if (NetTypeUtil.isConnected()) {
            // The reload starts before the tip hides, so the tip is not visible while loading.
            host.loadNews();
            hide();
        } else {
            ToastUtil2.showToast(v.getContext(), "网络连接失败，请稍后重试");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
