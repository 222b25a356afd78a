/*
 * Shows a book's chapter list in a RecyclerView as an optional title row, added by addIndexTitle,
 * followed by pages of chapters appended by setChapters. Each row shows the trimmed chapter name.
 * Only NORMAL chapters get a click listener, which opens the chapter URL in the in-app web view,
 * sends a read report and logs an analytics event. sourceType, bookId and bookName are used only
 * in those reports, so setBookName must run before clicks, or the reports carry a null name.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.novel.BookInfoData;

import java.util.HashMap;
import java.util.List;

//目录列表Adapter
@Deprecated
public class BookChapterListAdapter extends BaseRecyclerAdapter<BookInfoData.ChaptersEntity.ChapterItem, BaseRecyclerViewHolder> {

    private final int sourceType;
    private final String bookId;
    private String bookName;

    public BookChapterListAdapter(Context context, int itemLayoutId, int sourceType, String bookId) {
        super(context, itemLayoutId);
        this.sourceType = sourceType;
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Adds a page of chapters after the rows already shown (the index title and earlier pages).
     */
    public void setChapters(List<BookInfoData.ChaptersEntity.ChapterItem> chapters) {
        // Appends without clearing, so passing the same page twice shows those chapters twice;
        // then the whole list is redrawn.
        items.addAll(chapters);
        notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerViewHolder createHolder(View itemView, int viewType) {
        return newChapterHolder(itemView, viewType);
    }

    /**
     * Hook for a subclass to supply another holder; bindHolder casts the result to
     * BookChapterViewHolder.
     */
    protected BookChapterViewHolder newChapterHolder(View itemView, int viewType) {
        return new BookChapterViewHolder(itemView);
    }

    @Override
    protected void bindHolder(BaseRecyclerViewHolder rawHolder, final int position) {
        BookChapterViewHolder holder = (BookChapterViewHolder) rawHolder;
        bindChapter(holder, position);
    }

    protected void bindChapter(BookChapterViewHolder holder, final int position) {

        final BookInfoData.ChaptersEntity.ChapterItem item
                = items.get(position);

        // chapterName must be non-null on every row, the title row included.
        holder.indexText.setText(item.chapterName.trim());

        if (item.type == BookInfoData.ChapterType.NORMAL) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
                            .url(item.url)
                            .toolbarType("top")
                            .title(item.chapterName.trim()));

                    new UserActionReporter.ActionBuilder(801)
                            .setPage(sourceType)
                            .setCard(92)
                            .setActionId("ReadNow")
                            .setDocId(bookId)
                            .setWord(bookName)
                            .send();

                    HashMap<String, String> m = new HashMap<>();
                    m.put("bookname", bookName);
                    Analytics.trackEvent(context, "ReadBookContent", m);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Holders are recycled, so without this a title row reusing a chapter row's holder
            // would still open that chapter when tapped.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Adds the row without notifying the view. Call it before setChapters, whose
     * notifyDataSetChanged then shows it at position 0. For 12 chapters the title holds the number
     * 12.
     */
    public void addIndexTitle(int totalChapters) {
        BookInfoData.ChaptersEntity.ChapterItem item = new BookInfoData.ChaptersEntity.ChapterItem();
        item.type = BookInfoData.ChapterType.TITLE_INDEX;
        item.chapterName = "目录 共" + totalChapters + "章";
        items.add(item);
    }
}
