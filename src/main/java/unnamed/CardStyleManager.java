package unnamed;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * Singleton that holds the new-style flag read from the UI experiment.
 */
public class CardStyleManager {
    private static final String TAG = CardStyleManager.class.getSimpleName();

    public static CardStyleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created on the first getInstance call, and the JVM's class initialization
     * makes that creation happen once.
     */
    static class SingletonHolder {
        static CardStyleManager INSTANCE = new CardStyleManager();
    }

    private boolean newStyleEnabled;


    private CardStyleManager() {
        // Read only once here; later experiment changes take effect only after
        // refreshNewStyleFlag.
        newStyleEnabled = ExperimentManager.getInstance().getExperiment(NewUiTestExperiment.class).isUiStyleFour();
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isNewStyleEnabled() {
        return newStyleEnabled;
    }


    /**
     * Inflates the card's layout into the given view group. Null groups and groups
     * without a context are ignored.
     * @param vgCard
     */
    public void inflateLayout(ViewGroup vgCard) {
        if (vgCard == null || vgCard.getContext() == null) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(vgCard.getContext());
        // StyleProvider is checked first. A group implementing both interfaces gets the provider's
        // layout, and onStyleApplied is not called. Other groups get nothing.
        if (vgCard instanceof StyleProvider) {
            final StyleProvider styleProvider = (StyleProvider) vgCard;
            layoutInflater.inflate(getStyleLayoutId(styleProvider), vgCard);

        } else if (vgCard instanceof StyleTarget) {
            StyleTarget styleTarget = (StyleTarget) vgCard;
            layoutInflater.inflate(styleTarget.getLayoutResId(), vgCard);
            styleTarget.onStyleApplied();
        }
    }

    @LayoutRes
    public int getStyleLayoutId(StyleProvider styleProvider) {
        // Always the new-style layout, whatever isNewStyleEnabled returns.
        return styleProvider.getNewStyleId();
    }

    /**
     * Walks down through single-child view groups and applies the horizontal padding
     * to the first view group that has more than one child.
     *
     * @param vRoot
     */
    public void applyPadding(View vRoot) {
        View vPadding = vRoot;
        // For example, FrameLayout > LinearLayout with 3 children puts the padding on the
        // LinearLayout. An empty group or a plain View gets no padding.
        while (vPadding instanceof ViewGroup) {
            int childCount = ((ViewGroup) vPadding).getChildCount();
            if (childCount > 1) {
                final Resources resources = vPadding.getContext().getResources();
                final int padding = resources.getDimensionPixelOffset(getPaddingDimenRes());

                // Only left and right change; top and bottom padding are kept.
                vPadding.setPadding(padding, vPadding.getPaddingTop(), padding, vPadding.getPaddingBottom());
                break;
            }

            if (childCount == 1) {
                vPadding = ((ViewGroup) vPadding).getChildAt(0);
            } else {
                break;
            }
        }
    }

    public @DimenRes int getPaddingDimenRes() {
        return R.dimen.news_list_padding_left_ns;
    }

    public void refreshNewStyleFlag() {
        this.newStyleEnabled = ExperimentManager.getInstance().getExperiment(NewUiTestExperiment.class).isUiStyleFour();
    }

    /**
     * Implemented by card view groups that provide their own layout for the new style.
     */
    public interface StyleProvider {
        @LayoutRes int getNewStyleId();
    }

    public interface StyleTarget {
        @LayoutRes int getLayoutResId();
        void onStyleApplied();
    }
}
