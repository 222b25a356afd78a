/*
 * Drives the favorites page. It passes load, refresh and load-more calls to the injected
 * MiguFavoriteRefreshPresenter, always with one FavoriteRequest built from the type string.
 * Results come back through the listener callbacks that the constructor registers on this object.
 * A successful refresh replaces allCards and turns editing on; a failed one turns editing off and
 * shows an error state. Deleting runs through a confirmation dialog, then deleteFavoritesUseCase,
 * then a list update, and finally clears each removed item's favorite flag in MiguHistoryStore.
 * setRefreshView must be called before any load error is handled, because handleLoadError reports
 * through refreshView.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CallbackObserver;
import unnamed.DislikeRequest;
import unnamed.DislikeUseCase;
import unnamed.FavoriteIdHolder;
import unnamed.FavoriteRequest;
import unnamed.MiguHistoryStore;
import unnamed.MiguTVPageFragment;
import unnamed.CardListResult2;
import unnamed.ResourceUtils;

public class MiguFavoritePresenter extends MiguBasePresenter implements RefreshPresenter.OnUpdateCompleteListener<Card, CardListResult2<Card>>, RefreshPresenter.OnRefreshCompleteListener<Card, CardListResult2<Card>> {
    private MiguFavoriteRefreshPresenter refreshPresenter;
    private RefreshView refreshView;

    /**
     * Public and never assigned in this class. It must be set before a delete is confirmed, or
     * deleteSelectedFavorites throws a NullPointerException when it calls execute.
     */
    public DislikeUseCase deleteFavoritesUseCase;
    /**
     * Built once per presenter, so every load, refresh, load-more and update call sends the same
     * request with the type given to the constructor.
     */
    private FavoriteRequest favoriteRequest;

    public MiguFavoritePresenter(MiguFavoriteRefreshPresenter presenter, String type) {
        this.refreshPresenter = presenter;
        this.favoriteRequest = new FavoriteRequest(type);
        // The casts register this object as all three completion listeners. Results from the
        // refresh presenter therefore arrive in the refresh, update and load-more callbacks of
        // this presenter.
        this.refreshPresenter.setOnLoadMoreCompleteListener((RefreshPresenter.OnLoadMoreCompleteListener) this);
        this.refreshPresenter.setOnRefreshCompleteListener((RefreshPresenter.OnRefreshCompleteListener) this);
        this.refreshPresenter.setOnUpdateCompleteListener((RefreshPresenter.OnUpdateCompleteListener) this);
    }

    @Override
    public void setRefreshView(RefreshView f) {
        // Both the refresh presenter and this class keep the same view; this class needs its own
        // reference to show errors.
        refreshPresenter.setView(f);
        refreshView = f;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void release() {
        refreshPresenter.release();
    }

    @Override
    public void reset() {

    }

    @Override
    public void loadData() {
        // load, refresh and loadMore differ only in which RefreshPresenter method receives the
        // shared request.
        refreshPresenter.load(favoriteRequest);
    }

    @Override
    public void handleLoadError(Throwable exception) {
        // The adapter is emptied first so that stale cards do not stay visible under the error
        // state.
        view.getAdapter().setData(Collections.emptyList(), false);
        // A null throwable is replaced with a NullDataException carrying the no-favorites tip, so
        // showError never receives null.
        if (exception == null) {
            exception = new NullDataException(view.getString(R.string.migu_no_favorite_tip));
        }
        refreshView.showError(exception);
        refreshView.finishLoading();
    }

    @Override
    public void refreshData() {
        refreshPresenter.refresh(favoriteRequest);
    }

    @Override
    public void loadMoreData() {
        refreshPresenter.loadMore(favoriteRequest);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void onUpdateSuccess(CardListResult2<Card> result) {
        // An update follows a delete and only swaps the card list. It leaves editable alone,
        // unlike onRefreshSuccess.
        allCards.clear();
        allCards.addAll(result.itemList);
    }

    @Override
    public void onUpdateFail(Throwable e) {

    }

    @Override
    public void onRefreshSuccess(CardListResult2<Card> result) {
        allCards.clear();
        allCards.addAll(result.itemList);
        // Editing is switched on only after a successful refresh, and updateEditMode then applies
        // the new flag.
        editable = true;
        updateEditMode();
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // Editing is switched off before the error is shown, so a failed refresh leaves nothing
        // that can be selected for deletion.
        editable = false;
        updateEditMode();
        handleLoadError(e);
    }

    @Override
    public void onDeleteClicked() {
        // The left button only dismisses the dialog. The right button dismisses it first and then
        // starts the deletion.
        SimpleDialog.OnButtonClickListener dialogListener = new SimpleDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightButtonClick(Dialog dialog) {
                dialog.dismiss();
                deleteSelectedFavorites();
            }
        };
        // The dialog needs an Activity context. If the view's context is not one, or the activity
        // is finishing, no dialog appears and nothing is deleted.
        Context context = view.getContext();
        // Ask for confirmation before deleting, only while the activity is still alive
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            SimpleDialog dialog = new SimpleDialog.Builder()
                    .setContent(ResourceUtils.getStringById(R.string.migu_delete_favorite_tip))
                    .setLeftButtonText(ResourceUtils.getStringById(R.string.cancel))
                    .setRightButtonText(ResourceUtils.getStringById(R.string.delete))
                    .setListener(dialogListener)
                    .create(context);
            // Guards against create returning no dialog.
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    private void deleteSelectedFavorites() {
        // Each selected card must implement FavoriteIdHolder, or the cast throws. The delete
        // request carries each card's favorite id, not its docid.
        List<Card> selectedItems = getSelectedCards();

        List<String> deletedItems = new ArrayList<>();
        int selectedCount = selectedItems.size();
        for (int i = 0; i < selectedCount; i++) {
            deletedItems.add(((FavoriteIdHolder) selectedItems.get(i)).getFavoriteId());
        }
        deleteFavoritesUseCase.execute(new DislikeRequest(deletedItems), new CallbackObserver<DislikeNewsBean>() {
            @Override
            public void onNext(DislikeNewsBean dislikeNewsBean) {
                // Edit mode is left only when the host is a MiguManagerActivity. The list is then
                // reloaded through update, whose result lands in onUpdateSuccess.
                if (view.getActivity() instanceof MiguManagerActivity) {
                    ((MiguManagerActivity) view.getActivity()).setIsInEditMode(false);
                }
                refreshPresenter.update(favoriteRequest);

                // Each removed entry's source_docid clears the matching flag in MiguHistoryStore.
                // In a MiguTVPageFragment, channels are keyed by their action, which is looked up
                // in allCards; every other view clears the movie flag by docid directly.
                ArrayList<DislikeNewsBean.DeletedItem> deleted = dislikeNewsBean.deleted;
                int size = deleted.size();
                for (int i = 0; i < size; i++) {
                    if (view instanceof MiguTVPageFragment) {
                        MiguHistoryStore.getInstance().setChannelFavorite(findActionByDocid(deleted.get(i).source_docid), false);
                    } else {
                        MiguHistoryStore.getInstance().setMovieFavorite(deleted.get(i).source_docid, false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    // Returns the channel action of the loaded card with the given docid, or "" if none matches
    private String findActionByDocid(String docid) {
        int count = allCards.size();
        for (int i = 0; i < count; i++) {
            // TextUtils.equals matches two null docids as well. A matched card must be a
            // MiguChannelCard, or the cast throws.
            if (TextUtils.equals(allCards.get(i).docid, docid)) {
                return ((MiguChannelCard) allCards.get(i)).mDisplayInfo.action;
            }
        }
        return "";
    }
}
