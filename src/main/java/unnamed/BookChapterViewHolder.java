/*
 * Holds one chapter row: the row's root view, which takes clicks, and the text view that shows the
 * chapter name.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * 书籍章节列表项的holder。在{@link BookChapterListAdapter}中使用。
 */
@Deprecated
public class BookChapterViewHolder extends BaseRecyclerViewHolder {

    public YdTextView indexText;
    public View itemView;

    public BookChapterViewHolder(View convertView) {
        super(convertView);
        itemView = convertView;
        indexText = (YdTextView) findViewById(R.id.txt_item_bookinfo_index);
    }
}
