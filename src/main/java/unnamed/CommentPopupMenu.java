package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.wellatro.news.R;
import com.wellatro.news.data.Comment;

/**
 * The menu of a comment, over the view it was opened on: reply and copy, then delete for the
 * user's own comment or report for another's. The chosen item's id goes to the listener.
 */
public class CommentPopupMenu {

    /**
     * Hears the item chosen for a comment: R.id.replyBtn, R.id.copyBtn, R.id.deleteBtn or
     * R.id.reportBtn.
     */
    public interface ActionListener {
        void onAction(int action, Comment comment);
    }

    private CommentPopupMenu() {
    }

    public static void show(View anchor, final Comment comment, boolean mine, final ActionListener listener) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(0, R.id.replyBtn, 0, R.string.comment_menu_reply);
        menu.getMenu().add(0, R.id.copyBtn, 1, R.string.comment_menu_copy);
        if (mine) {
            menu.getMenu().add(0, R.id.deleteBtn, 2, R.string.comment_menu_delete);
        } else {
            menu.getMenu().add(0, R.id.reportBtn, 2, R.string.comment_menu_report);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onAction(item.getItemId(), comment);
                return true;
            }
        });
        menu.show();
    }
}
