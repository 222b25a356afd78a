/*
 * Handles ad card callbacks for a feed page that refreshes through an IRefreshPagePresenter. A
 * click records the ad with FloatingAdManager. When a presenter was given, the click also runs an
 * AdCardUseCase built from the presenter's repository and refreshes the page on each emitted
 * result. canShow hides ad cards when the handler's context is SearchResultPageActivity. An
 * exposure opens a share bottom sheet for the ad when the context is a FragmentActivity, and
 * countdown events are ignored.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 卡片的一系列行为
 */
public class AdActionHandler2 implements AdCardListener {

    /**
     * Decides canShow and, when it is a FragmentActivity, supplies the fragment manager for the
     * share sheet.
     */
    private final Context context;
    /**
     * May be null; onCardClick then only records the ad and skips the refresh.
     */
    private final IRefreshPagePresenter<Card> presenter;

    public AdActionHandler2(Context context, IRefreshPagePresenter<Card> presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onCardClick(View view, AdvertisementCard card) {
        // Runs before the presenter check, so the ad is recorded even when no refresh follows.
        FloatingAdManager.getInstance().recordDeletedAd(card);
        if (presenter != null) {
            // A fresh use case is built for each click, with RxJava's io scheduler and Android's
            // main-thread scheduler.
            AdCardUseCase refreshUseCase = new AdCardUseCase(presenter.getRepository(),
                    Schedulers.io(), AndroidSchedulers.mainThread());
            refreshUseCase.execute(AdCardUseCase.Params.from(card),
                    new ResultObserver<ResponseData>() {
                        @Override
                        public void onNext(ResponseData output) {
                            // Only onNext is overridden here, so each emitted response triggers
                            // one page refresh.
                            presenter.refreshData();
                        }
                    });
        }
    }

    @Override
    public void onCountdown(int index, long countdownTime) {
        
    }

    @Override
    public boolean canShow() {
        // False only when the context is a SearchResultPageActivity or a subclass of it.
        return !(context instanceof SearchResultPageActivity);
    }

    @Override
    public void onCardExposed(AdvertisementCard card) {
        if(context instanceof FragmentActivity){
            String url = card.url;
            // Falls back to the summary when the title is null or empty.
            String title = TextUtils.isEmpty(card.title) ? card.summary : card.title;
            String content = "";
            WebAdShareDataAdapter shareData = new WebAdShareDataAdapter(title, content, url, card.image,card);
            ShareBottomSheetDialogFragment shareDialog = ShareBottomSheetDialogFragment.newInstance(
                    new ShareBottomSheetDialogFragment.ShareArgsBuilder()
                            .setShareDataAdapter(shareData));
            // A context that is not a FragmentActivity skips the whole block and shows nothing.
            shareDialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }
}
