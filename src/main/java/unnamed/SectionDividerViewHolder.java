/*
 * Inflates the section-divider row layout into a holder with a null host and no binding of its
 * own.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class SectionDividerViewHolder extends BaseViewHolder3 {

    public SectionDividerViewHolder(@NonNull ViewGroup parent) {
        super(null, R.layout.card_news_item_section_divider, parent);
    }
}
