/*
 * Turns four shortcut views in a row into calls on a ShortcutListener. Each view is found by id
 * and gets its own click handler, which wraps the call in click instrumentation enter and exit and
 * forwards to one listener method. The listener is fixed at construction and may be null, in which
 * case taps are still recorded but do nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;

public class ShortcutViewHolder extends RecyclerView.ViewHolder {
    /**
     * May be null; every handler checks it on each tap.
     */
    private final ShortcutListener listener;

    private final View appButton;
    private final View stockButton;
    private final View booksButton;
    private final View topicButton;

    public ShortcutViewHolder(View itemView, ShortcutListener listener) {
        super(itemView);
        this.listener = listener;
        // Each of the four ids must exist in itemView, since setOnClickListener is called on the
        // lookup result right away.
        appButton = itemView.findViewById(R.id.yingyonghao);
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enter and exit bracket every path, including the one where the listener is null.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener != null) {
                    ShortcutViewHolder.this.listener.onAppClicked();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        stockButton = itemView.findViewById(R.id.mystock);
        stockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener != null) {
                    ShortcutViewHolder.this.listener.onStockClicked();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        booksButton = itemView.findViewById(R.id.books);
        booksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener != null) {
                    ShortcutViewHolder.this.listener.onBooksClicked();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        topicButton = itemView.findViewById(R.id.topic);
        topicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (ShortcutViewHolder.this.listener != null) {
                    ShortcutViewHolder.this.listener.onTopicClicked();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * One method per shortcut view (app, stock, books and topic), each called from that view's
     * click handler.
     */
    public interface ShortcutListener {
        void onAppClicked();

        void onStockClicked();

        void onBooksClicked();

        void onTopicClicked();
    }
}
