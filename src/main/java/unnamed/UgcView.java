/*
 * Callbacks a UGC view implements: loading and error states, edit and delete-mode controls, delete
 * results, and the joke card list it shows and reports back.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.util.List;

public interface UgcView {
    void showLoading();
    void hideLoading();
    void showNono();
    void showError(String error);
    void initView();
    void showEdit();
    void showCancel();
    void showButtomCanDelete();
    void showButtomCannotDelete();
    void onUGCDeleteSuccess();
    void onUGCDeleteFail();
    void showUGCList(List<UgcJokeCard> data);
    List<UgcJokeCard> getJokeCardList();
    boolean getLocalListState();
}
