/*
 * Header holder with a "gone" layout whose bind ignores the header item, so no title, icon or
 * divider data is applied.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.R;

public class HiddenViewHolder extends TitleIconViewHolder {

    public HiddenViewHolder(ViewGroup parent) {
        super(parent, R.layout.comment_layout_gone);
    }

    @Override
    public void bind(CommentHeaderItem item) {
    }
}
